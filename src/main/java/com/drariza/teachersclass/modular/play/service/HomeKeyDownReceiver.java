/*
 * On a system-dialog-close broadcast whose reason is homekey, calls pausePlay(true) on the
 * attached PlayVoiceService; unlike AudioRoomKeyDownReceiver, it ignores recentapps.
 */
package com.drariza.teachersclass.modular.play.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 语音播放服务的 Home 键广播 (ACTION_CLOSE_SYSTEM_DIALOGS): 按下 Home 键时暂停播放 (并记下返回后可继续播放).
 */

public class HomeKeyDownReceiver extends BroadcastReceiver {

    private PlayVoiceService service;

    public void setService(PlayVoiceService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            // Does nothing until setService has supplied a service.
            if ("homekey".equals(reason) && service != null) {
                service.pausePlay(true);
            }
        }
    }
}
