/*
 * Returns the screen width and height in pixels from the context's display metrics, either through
 * an instance bound to a context or through the static methods.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Description：屏幕尺寸工具类
 */
public class ScreenUtils {

    private Context context;

    private ScreenUtils(Context context) {
        this.context = context;
    }

    public static ScreenUtils getInstance(Context context) {
        // Each call creates a new instance; nothing is cached.
        return new ScreenUtils(context);
    }

    public int getScreenWidth() {
        return getScreenWidth(context);
    }

    public int getScreenHeight() {
        return getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
