/*
 * Reduces each connectivity broadcast to one connected or disconnected flag, and posts it as an
 * EVENT_TYPE_NETWORK event only when it differs from the last flag this instance posted.
 */
package com.drariza.teachersclass.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

public class NetworkChangeListener extends BroadcastReceiver {
    private boolean newState = false;
    /**
     * Starts false, so an initial broadcast reporting no connection posts nothing, while one
     * reporting a connection posts true.
     */
    private boolean lastState = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A null active network means no network at all, which counts as disconnected.
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                }
                newState = activeNetwork.isConnected();
            } else {
                newState = activeNetwork.isConnected();
            }

        } else {
            newState = false;
        }
        // Example: false then true posts true; a second true is ignored until a false arrives.
        if (newState != lastState) {
            BaseEventEntity eventEntity = new BaseEventEntity<Boolean>(EventTypeEnum.EVENT_TYPE_NETWORK, newState);
            EventBusUtil.post(eventEntity);
            lastState = newState;
        }

    }
}
