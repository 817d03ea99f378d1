/*
 * On every scroll change, this ScrollView posts the vertical offset as an EVENT_TYPE_SCROLL event.
 * If a listener is set, it then checks whether the offset is at the top or at the bottom of its
 * first child. The top and bottom checks are separate, so both can fire on one change.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

/**
 * 首页 ScrollView：滚动时通过 EventBus 发出滚动位置（EVENT_TYPE_SCROLL，Integer），
 * 滚到顶部 / 底部时回调监听器。
 */
public class ObserveScrollView extends ScrollView {

    private ObserveScrollChangeListener listener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ObserveScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The event is posted before the listener check, so subscribers get every offset even when
        // no listener is set.
        EventBusUtil.post(new BaseEventEntity<Integer>(EventTypeEnum.EVENT_TYPE_SCROLL, t));
        if (listener == null) {
            return;
        }
        // Fires on every change while the offset is at or above zero, not just once on arrival.
        if (t <= 0) {
            listener.onScrollChangeToTop();
        }
        View child = getChildAt(0);
        // The bottom is reached when the offset plus the visible height covers the child's
        // measured height; for example, t 1200 with height 800 against a 2000-tall child fires. It
        // repeats on each change while that stays true.
        if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            listener.onScrollChangeToBottom();
        }
    }

    /**
     * 滚动到顶部 / 底部的监听
     */
    public interface ObserveScrollChangeListener {
        void onScrollChangeToTop();

        void onScrollChangeToBottom();
    }
}
