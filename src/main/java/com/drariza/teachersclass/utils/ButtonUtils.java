/*
 * Debounces clicks with one static timestamp shared by every caller and guarded by the class lock.
 */
package com.drariza.teachersclass.utils;

/**
 * 按钮防抖
 */

public class ButtonUtils {
    private static long lastClickTime;
    public static synchronized boolean isFastClick(long delay) {
        long time = System.currentTimeMillis();
        // With delay 500, clicks at 0, 300 and 600 ms return false, true, false, because a
        // rejected click does not move lastClickTime.
        if (time - lastClickTime < delay) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
