/*
 * Builds a CustomDialog from a layout id and a pixel size, shows it at once and returns it so the
 * caller can reach its views or dismiss it.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;

import com.drariza.teachersclass.widget.CustomDialog;

/**
 * Description：自定义布局对话框
 */
public class DialogUtils {

    /**
     * 以给定布局创建并显示对话框
     *
     * @param width  宽(px)
     * @param height 高(px)
     */
    public static CustomDialog showCustomDialog(Context context, int layoutId, int width, int height) {
        CustomDialog dialog = new CustomDialog(context, layoutId, width, height);
        dialog.show();
        return dialog;
    }
}
