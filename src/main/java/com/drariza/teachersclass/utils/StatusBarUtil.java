/*
 * Makes the status bar see-through so a header image draws beneath it. Below KitKat it does
 * nothing; on KitKat it sets the translucent flag; from Lollipop on it draws a transparent bar
 * itself. The optional view is pushed down by the status bar height so its content clears the bar.
 */
package com.drariza.teachersclass.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Description：状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 为头部是ImageView的界面设置状态栏透明(适用于Fragment)，内容延伸到状态栏下
     *
     * @param needOffsetView 需要向下偏移状态栏高度的View，可为null
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag lets setStatusBarColor take effect; that call also
            // needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These flags let content lay out under the status bar while the layout stays stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (needOffsetView != null) {
            // The view's layout params must be MarginLayoutParams, or this cast throws
            // ClassCastException.
            android.view.ViewGroup.MarginLayoutParams params =
                    (android.view.ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the existing top margin, so each call offsets again, e.g. a 24px bar and a
            // 10px margin give 34, then 58.
            params.setMargins(params.leftMargin, params.topMargin + UiUtil.getStatusBarHeight(activity),
                    params.rightMargin, params.bottomMargin);
        }
    }
}
