/*
 * Callback for taps and long taps on a child view inside a home list item.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.view.View;

public interface HomeItemChildClickListener {
    void onItemChildClick(View view, int position, Object o);

    void onItemChildLongClick(View view, int position, Object o);
}
