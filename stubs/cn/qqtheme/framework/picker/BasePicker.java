// Stand-in for the unserved AndroidPicker library: a bottom dialog with "取消"/"确定" over the picker's wheels; "确定" closes it and hands the choice on.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Each show() builds a fresh layout: a top bar with 取消 and 确定 and a weighted spacer between them,
 * above the view that makeCenterView returns. It shows that layout at the bottom of the screen at
 * full width. 确定 dismisses the dialog before calling onSubmit, so a subclass must keep the wheels
 * it made in makeCenterView to read the choice; 取消 only dismisses.
 */
public abstract class BasePicker {

    protected final Activity activity;
    private final Dialog dialog;

    public BasePicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = makeButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        View space = new View(activity);
        topBar.addView(cancel);
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(submit);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** The wheels. */
    protected abstract View makeCenterView();

    /** Hands the current choice to the listener. */
    protected abstract void onSubmit();

    protected NumberPicker makeWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /** Sets a wheel's entries (at least one line, empty when there are none). */
    protected static void setEntries(NumberPicker wheel, String[] entries) {
        if (entries.length == 0) {
            entries = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(entries.length - 1);
        wheel.setDisplayedValues(entries);
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#333333"));
        return button;
    }
}
