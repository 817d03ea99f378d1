/*
 * Shows toasts through one shared static Toast, each new message cancelling the one before it;
 * showToast uses the application context, so callers need no context.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.widget.Toast;

import com.drariza.teachersclass.MyApplication;

/**
 * Description：Toast工具类
 */
public class ToastUtil {

    /**
     * Holds only the latest toast, so the next call can cancel it.
     */
    private static Toast toast;

    /**
     * 短时间提示
     */
    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间提示
     */
    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 使用应用上下文的短时间提示
     */
    public static void showToast(String msg) {
        show(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, CharSequence msg, int duration) {
        // 复用同一个Toast，连续提示时只显示最后一条
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding an Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
