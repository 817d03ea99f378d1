/*
 * LinearLayout that takes every touch event away from its child views.
 */
package com.drariza.teachersclass.modular.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 写评论的输入条: 子控件 (输入提示) 不接收触摸, 点击整条都交给本控件的 OnClickListener.
 */

public class EditLinearLayout extends LinearLayout {

    public EditLinearLayout(Context context) {
        super(context);
    }

    public EditLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event sends the whole gesture to this layout's own
        // onTouchEvent. Child views never see these touches, so a click listener set on the layout
        // handles taps anywhere on it.
        return true;
    }
}
