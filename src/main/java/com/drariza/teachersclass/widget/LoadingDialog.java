/*
 * Loading spinner shown as a DialogFragment through one shared static instance. showLoading
 * creates or reuses the instance and shows it only if it is not already added. hideLoading
 * dismisses it and drops the reference so the next showLoading builds a new one. The view gets a
 * 60x60 pixel ProgressBar added at runtime.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drariza.teachersclass.R;

public class LoadingDialog extends DialogFragment {
    protected static LoadingDialog loadingDialog = null;
    protected static Context context;
    protected View view;

    protected boolean cancelable;

    public static LoadingDialog newInstance() {
        // Reuses the shared instance, so repeated calls return the same fragment until hideLoading
        // clears it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        return loadingDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the dialog_loading
        // theme to apply.
        setStyle(STYLE_NORMAL,R.style.dialog_loading);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.widget_loading_dialog,container);
        init(view);
        return view;
    }

    private void init(View view) {
        context = getContext();
        LinearLayout rootView = view.findViewById(R.id.rootView);
        ProgressBar mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.widget_loading_drawable_white));
        // LayoutParams sizes are raw pixels, so the spinner is 60x60 pixels whatever the screen
        // density.
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(60, 60));
        rootView.addView(mProgressBar);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public static void showLoading(FragmentManager fragmentManager, String tag) {
        loadingDialog = LoadingDialog.newInstance();
        // Runs pending transactions first so isAdded reflects an earlier show that was committed
        // but not yet executed, which would otherwise add the same fragment twice.
        fragmentManager.executePendingTransactions();
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, tag);
        }
    }

    public static void hideLoading() {
        if (null != loadingDialog) {
            // If the dialog was never shown, it has no fragment manager and the instance is released
            // without dismiss. dismissAllowingStateLoss still works after the host has saved its state.
            if (null != loadingDialog.getFragmentManager()) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = null;
        }
    }
}
