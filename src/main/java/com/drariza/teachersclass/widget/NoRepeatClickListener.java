/*
 * Debounces clicks by forwarding to onNoRepeatClick only when more than clickDelayTime
 * milliseconds have passed since the last forwarded click.
 */
package com.drariza.teachersclass.widget;

import android.view.View;

public abstract class NoRepeatClickListener implements View.OnClickListener {
    public static final String TAG = "NoRepeatClickListener";

    private int clickDelayTime = 1000;// 间隔时间，如果在这个时间内持续触发点击事件，就屏蔽掉

    private long lastClickTime = 0;

    public void setClickDelayTime(int clickDelayTime) {
        this.clickDelayTime = clickDelayTime;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // With the default 1000, a forwarded click at 5000 drops clicks at 5800 and 6000, and lets
        // one at 6001 through; dropped clicks do not move lastClickTime.
        if (currentTime - lastClickTime > clickDelayTime) {
            lastClickTime = currentTime;
            onNoRepeatClick(v);
        }
    }
    protected abstract void onNoRepeatClick(View view);
}
