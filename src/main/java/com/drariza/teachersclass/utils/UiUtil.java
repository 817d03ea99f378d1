/*
 * Pixel values from resources: the status bar height from the platform dimen, the screen width,
 * and two dp-to-pixel conversions that round differently.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Description：界面尺寸工具类
 */
public class UiUtil {

    /**
     * 获取状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, leaving the height at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to nearest: 1 dp at density 2.625 gives 3.125, so 3.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dpToPixel(Context context, int dp) {
        // Truncates without rounding: 1 dp at density 2.625 gives 2 here, against 3 from dip2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
