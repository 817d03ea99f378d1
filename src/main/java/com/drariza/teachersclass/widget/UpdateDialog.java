/*
 * A dialog holding a progress bar for update progress, 80% of the screen width wide and as tall as
 * its content. Callers set the maximum with setProgressBarMax, then push values with setProgress,
 * and choose with setCancel whether the user can dismiss it.
 */
package com.drariza.teachersclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.utils.UiUtil;

public class UpdateDialog extends Dialog {
    private ProgressBar progressBar;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        progressBar = view.findViewById(R.id.update_progress);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.update_drawable_bg));
        // Starts empty, so the bar shows nothing until the first setProgress.
        progressBar.setProgress(0);
        // For example, a screen 1080 wide gives a dialog width of 864.
        int width = (int) (UiUtil.getScreenWidth(context) * 0.8);
        setContentView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Passing false keeps the back key from closing the dialog while an update runs.
     */
    public void setCancel(boolean flag) {
        setCancelable(flag);
    }

    public void setProgressBarMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
