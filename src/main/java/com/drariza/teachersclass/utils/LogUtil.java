/*
 * Info-level logging under a fixed app tag or a caller's tag; String.valueOf turns a null message
 * into the text "null".
 */
package com.drariza.teachersclass.utils;

import android.util.Log;

/**
 * Description：日志工具类
 */
public class LogUtil {

    private static final String TAG = "teachersclass";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
