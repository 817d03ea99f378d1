/*
 * Gives grid items equal gaps between columns and a top gap on every row but the first.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 宫格条目间距：列与列之间留 space，行与行之间留 space（第一行上方和两侧不留）。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;

    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position means the view has no adapter position, so no offsets are set.
        if (position < 0) {
            return;
        }
        // With space 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Each item loses 20 px, so the column widths stay equal.
        int column = position % spanCount;
        // 每列分到相同的宽度：左边 column*space/spanCount，右边 space-(column+1)*space/spanCount
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only items after the first spanCount positions get a top gap; this assumes every item
        // takes one span.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
