/*
 * Soft keyboard helpers for an Activity: one flips keyboard visibility, the other hides it using
 * the window token of the focused view.
 */
package com.drariza.teachersclass.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Description：软键盘工具类
 */
public class IMEUtil {

    /**
     * 切换软键盘的显示状态
     */
    public static void toggleSoftKeyboardState(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard when hidden and hides it when shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token, so hiding still
            // works.
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            // Flags 0 requests hiding with no conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
