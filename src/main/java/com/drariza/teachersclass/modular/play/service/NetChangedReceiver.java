/*
 * Reports network state for any broadcast it receives. It asks NetUtils.geteAPNType for the
 * connection type and passes the result to the registered NetCallBack.
 */
package com.drariza.teachersclass.modular.play.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drariza.teachersclass.utils.NetUtils;

/**
 * 网络变化广播: 把当前网络状态交给直播间 (NetCallBack).
 */

public class NetChangedReceiver extends BroadcastReceiver {

    private NetCallBack netCallBack;

    public void registerNetCallBack(NetCallBack netCallBack) {
        this.netCallBack = netCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before querying the network when no callback is registered.
        if (netCallBack == null) {
            return;
        }
        // 0：没有网络，1：WIFI网络 ，2/3/4：移动网络
        int type = NetUtils.geteAPNType(context);
        if (type == 0) {
            netCallBack.netCallBack(false, "网络连接不可用", false);
        } else if (type == 1) {
            netCallBack.netCallBack(true, "WIFI网络", false);
        } else {
            netCallBack.netCallBack(true, "移动数据网络", true);
        }
    }

    /**
     * wiFi is true for both Wi-Fi and mobile connections, so only isMobile tells them apart.
     */
    public interface NetCallBack {
        /**
         * @param wiFi     是否有网络连接
         * @param text     网络状态说明
         * @param isMobile 是否为移动数据网络
         */
        void netCallBack(boolean wiFi, String text, boolean isMobile);
    }
}
