/*
 * A LinearLayoutManager that reports no vertical scrolling, leaving vertical scrolling to an outer
 * container.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不能竖向滚动的 LinearLayoutManager，用于嵌在首页 ScrollView 里的列表（由外层滚动）。
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false hands vertical drags to the outer scrolling parent.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
