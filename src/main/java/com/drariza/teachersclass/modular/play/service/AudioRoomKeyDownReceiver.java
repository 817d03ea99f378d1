/*
 * Turns system-dialog-close broadcasts into a callback. When the reason extra is homekey or
 * recentapps and a HomeBack listener is set, it calls homeBack once.
 */
package com.drariza.teachersclass.modular.play.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 直播间 Home 键 / 最近任务键广播 (ACTION_CLOSE_SYSTEM_DIALOGS): 通知直播间停止语音播放.
 */

public class AudioRoomKeyDownReceiver extends BroadcastReceiver {

    private HomeBack homeBack;

    public void setHomeBack(HomeBack homeBack) {
        this.homeBack = homeBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            // The null check means a broadcast that arrives before setHomeBack is ignored; any
            // other reason is ignored as well.
            if (("homekey".equals(reason) || "recentapps".equals(reason)) && homeBack != null) {
                homeBack.homeBack();
            }
        }
    }

    public interface HomeBack {
        void homeBack();
    }
}
