/*
 * Callback given a list row's view holder and position; the gift screens use the position to index
 * their own list.
 */
package com.drariza.teachersclass.modular.mine.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 的item的view点击监听
 */

public interface RecyclerItemViewClick {
    void onItemViewClick(RecyclerView.ViewHolder viewHolder, int position);
}
