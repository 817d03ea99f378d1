/*
 * Shows a bottom-sheet style dialog listing strings, with a cancel row. initView builds the window
 * and list once in the constructor. The adapter binds each string to a row. Tapping a row passes
 * its position and text to the onChooseClick listener and then dismisses the dialog. The Context
 * must be an Activity, because initView casts it to read the screen height.
 */
package com.drariza.teachersclass.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;

import java.util.Arrays;
import java.util.List;

/**
 * Description：弹出选择框
 */
public class ChooseDialog extends Dialog {

    private Context context;
    private List<String> dataList;
    private onChooseClick onChooseClick;
    private LinearLayout ll_cancel;

    public ChooseDialog(@NonNull Context context, String[] dataList) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the caller's array, so later writes to
        // that array show up in the rows.
        this.dataList = Arrays.asList(dataList);
        initView();
    }

    public ChooseDialog(@NonNull Context context, @StyleRes int themeResId, String[] dataList) {
        super(context, themeResId);
        this.context = context;
        this.dataList = Arrays.asList(dataList);
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.choose_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(R.style.bottom_animation);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        wl.x = 0;
        // The vertical offset is the full screen height, for example 1920 pixels on a 1080x1920
        // display, placing the window as low as the platform allows.
        wl.y = dm.heightPixels;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to the rows.
        wl.width = -1;
        wl.height = -2;

        // Pushes the edited attributes back to the window; the changes to wl do not apply until
        // this call.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = view.findViewById(R.id.choose_dialog_recycler);
        ll_cancel = view.findViewById(R.id.choose_dialog_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new adapter());
        setOnClick();
    }

    private void setOnClick() {
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private class adapter extends RecyclerView.Adapter<chooseHolder> {

        @Override
        public chooseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final chooseHolder chooseHolder = new chooseHolder(LayoutInflater.from(context).inflate(R.layout.choose_dialog_item, viewGroup, false));
            chooseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap on a row neither reports nor dismisses; only the
                    // cancel row closes the dialog then.
                    if (onChooseClick != null) {
                        // The layout position is read at click time, not captured at bind time, so
                        // it indexes dataList for the row as currently laid out.
                        int position = chooseHolder.getLayoutPosition();
                        String result = dataList.get(position);
                        onChooseClick.onChoose(position, result);
                        dismiss();
                    }
                }
            });
            return chooseHolder;
        }

        @Override
        public void onBindViewHolder(chooseHolder chooseHolder, int i) {
            String data = dataList.get(i);
            // Null or empty entries show a blank row.
            if (!TextUtils.isEmpty(data)) {
                chooseHolder.tv_content.setText(data);
            } else {
                chooseHolder.tv_content.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }
    }

    private class chooseHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        public chooseHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.choose_item_content);
        }
    }

    public void setChooseClick(ChooseDialog.onChooseClick onChooseClick) {
        this.onChooseClick = onChooseClick;
    }

    public interface onChooseClick {
        void onChoose(int position, String data);
    }
}
