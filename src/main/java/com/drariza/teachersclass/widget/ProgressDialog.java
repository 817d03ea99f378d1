/*
 * A loading dialog that shows a spinner with a white indeterminate drawable in a square sized from
 * the screen width, and that the user cannot dismiss.
 */
package com.drariza.teachersclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.utils.UiUtil;

public class ProgressDialog extends Dialog {
    public ProgressDialog(@NonNull Context context) {
        super(context,R.style.dialog_loading);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.widget_loading_drawable_white));
        // The side is 15% of the screen width, truncated: a width of 1080 gives 162.
        int size = (int) (UiUtil.getScreenWidth(context) * 0.15);
        setContentView(view, new LinearLayout.LayoutParams(size, size));
        // Neither the back key nor a touch closes the dialog, so the caller must dismiss it.
        setCancelable(false);
    }
}
