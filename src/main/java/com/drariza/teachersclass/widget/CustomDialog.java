/*
 * Dialog themed with R.style.commonDialog whose whole content is one inflated layout, sized to the
 * given width and height; callers reach its child views through getView().
 */
package com.drariza.teachersclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.teachersclass.R;

/**
 * Description：以自定义布局为内容的对话框，调用方通过getView()查找控件
 */
public class CustomDialog extends Dialog {

    private View view;

    public CustomDialog(Context context, int layoutId, int width, int height) {
        super(context, R.style.commonDialog);
        // Inflated with no parent, so its size comes only from the layout params passed to
        // setContentView below.
        view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view, new ViewGroup.LayoutParams(width, height));
    }

    public View getView() {
        return view;
    }
}
