/*
 * Callback for a long press on a list item, given its view and position.
 */
package com.drariza.teachersclass.modular.mine.interfaces;

import android.view.View;

/**
 * RecyclerView 的item长按监听
 */

public interface RecyclerItemLongClick {
    void onItemLongClick(View view, int position);
}
