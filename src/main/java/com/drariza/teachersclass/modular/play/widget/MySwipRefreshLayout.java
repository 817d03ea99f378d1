/*
 * Subclass of SwipeRefreshLayout that adds nothing; both constructors pass straight to the
 * parent's, so it behaves like the library widget.
 */
package com.drariza.teachersclass.modular.play.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MySwipRefreshLayout extends SwipeRefreshLayout {

    public MySwipRefreshLayout(Context context) {
        super(context);
    }

    public MySwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
