/*
 * WebView that asks its parent not to intercept before dispatching each touch event.
 */
package com.drariza.teachersclass.modular.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * 放在滚动布局中的 WebView: 触摸时不让父布局拦截事件, 网页内容可以自己滚动.
 */
public class DisInterceptWebView extends WebView {

    public DisInterceptWebView(Context context) {
        super(context);
    }

    public DisInterceptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            // The request is repeated for every event because a parent clears it when a new
            // gesture starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
