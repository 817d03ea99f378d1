/*
 * Callback for item taps and long taps, with T inferred per call.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.view.View;

public interface HomeItemClickListener {
    <T> void onItemClick(View view, T o, int position);

    <T> void onItemLongClick(View view, T o, int position);
}
