/*
 * A GridLayoutManager that reports no vertical scrolling, so an outer container does the
 * scrolling.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不能竖向滚动的 GridLayoutManager，用于嵌在首页 ScrollView 里的宫格（由外层滚动）。
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false stops the RecyclerView from taking vertical drags itself.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
