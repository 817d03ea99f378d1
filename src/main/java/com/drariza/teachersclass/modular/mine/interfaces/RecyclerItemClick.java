/*
 * Callback for a tap on a list item, given its view and position.
 */
package com.drariza.teachersclass.modular.mine.interfaces;

import android.view.View;

/**
 * RecyclerView 的item点击监听
 */

public interface RecyclerItemClick {
    void onItemClick(View view,int position);
}
