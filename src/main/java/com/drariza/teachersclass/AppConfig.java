/*
 * Keeps one shared instance whose getUserAgent builds the device part of a User-Agent string from
 * the Android release and device model.
 */
package com.drariza.teachersclass;

import android.os.Build;

/**
 * 应用配置
 */
public class AppConfig {

    private static AppConfig config = new AppConfig();

    public static AppConfig getConfig() {
        return config;
    }

    //设备部分的 User-Agent, 接在 MyOkHttpInterceptor.getUserAgent() 之后
    public String getUserAgent() {
        return String.format(" (Linux; Android %s; %s)", Build.VERSION.RELEASE, Build.MODEL);
    }
}
