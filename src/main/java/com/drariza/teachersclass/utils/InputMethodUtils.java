/*
 * Toggles the soft keyboard for an Activity, meant to be called once the comment box is visible so
 * the keyboard opens for it.
 */
package com.drariza.teachersclass.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Description：弹出软键盘
 */
public class InputMethodUtils {

    /**
     * 弹出输入法（评论框显示后调用）
     */
    public static void intput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A toggle rather than a show: calling it while the keyboard is already up hides it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
