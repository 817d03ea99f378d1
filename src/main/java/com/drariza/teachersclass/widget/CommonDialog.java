/*
 * Centered confirm dialog with a title, a message and left and right buttons. Text, title, button
 * labels, colors and the listener are stored by the constructors or by chained setters. They are
 * read only once, when onCreate calls initView on first show. Either button reports to
 * OnCloseDialogListener, with false for left and true for right, and then the dialog dismisses
 * itself.
 */
package com.drariza.teachersclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.utils.UiUtil;

/**
 * Description：弹出提示框
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private OnCloseDialogListener closeDialogListener;
    private Context context;
    private String content, title, leftText, rightText;
    /**
     * These hold color resource ids, not ARGB values, since initView resolves them through
     * ContextCompat.getColor.
     */
    private int leftTextColor = R.color.blue_bg;
    private int rightTextColor = R.color.blue_bg;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
        this.context = context;
    }

    public CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CommonDialog(Context context,String content){
        super(context,R.style.commonDialog);
        this.context = context;
        this.content = content;
    }

    public CommonDialog(Context context,String content,OnCloseDialogListener closeDialogListener){
        super(context,R.style.commonDialog);
        this.context = context;
        this.content = content;
        this.closeDialogListener = closeDialogListener;
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(context, R.layout.common_dailog_layout, null);
        //设置dialog的宽度为当前手机屏幕的80%
        int width = (int) (UiUtil.getScreenWidth(context) * 0.8);
        setContentView(rootView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the two buttons close the dialog; a tap outside it does nothing, though the back
        // key is left at the Dialog default.
        setCanceledOnTouchOutside(false);

        initView();

    }

    private void initView(){
        TextView tv_title = findViewById(R.id.dialog_title);
        TextView tv_content = findViewById(R.id.dialog_content);
        TextView tv_left = findViewById(R.id.dialog_left);
        TextView tv_right = findViewById(R.id.dialog_right);

        // The title view is made visible only for a non-empty title; otherwise its visibility
        // stays as the layout defines it.
        if(!TextUtils.isEmpty(title)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }

        tv_left.setTextColor(ContextCompat.getColor(context, leftTextColor));
        tv_right.setTextColor(ContextCompat.getColor(context, rightTextColor));
        if(!TextUtils.isEmpty(leftText)){
            tv_left.setText(leftText);
        }else{
            // Empty or null labels fall back to these default button texts.
            tv_left.setText("取消");
        }

        if(!TextUtils.isEmpty(rightText)){
            tv_right.setText(rightText);
        }else{
            tv_right.setText("确定");
        }

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }

    /**
     * Setters only store values, so they must run before the first show; calls after onCreate
     * leave the built views unchanged.
     */
    public CommonDialog setLeftText(String leftText){
        this.leftText = leftText;
        return this;
    }

    public CommonDialog setRightText(String rightText){
        this.rightText = rightText;
        return this;
    }

    public CommonDialog setContent(String content){
        this.content = content;
        return this;
    }

    public CommonDialog setTitle(String title){
        this.title = title;
        return this;
    }

    /**
     * Pass a color resource id such as R.color.blue_bg; a raw color integer fails in
     * ContextCompat.getColor when initView runs.
     */
    public CommonDialog setLeftTextColor(int leftTextColor){
        this.leftTextColor = leftTextColor;
        return this;
    }

    public CommonDialog setRightTextColor(int rightTextColor){
        this.rightTextColor = rightTextColor;
        return this;
    }

    public CommonDialog setCloseDialogListener(OnCloseDialogListener listener) {
        closeDialogListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_left:
                if(closeDialogListener != null){
                    closeDialogListener.onDialogClick(this,false);
                }
                break;
            case R.id.dialog_right:
                if(closeDialogListener != null){
                    closeDialogListener.onDialogClick(this,true);
                }
                break;
            default:
                break;
        }
        // Runs after any click, whether or not a listener is set, so the listener sees the dialog
        // still showing.
        this.dismiss();
    }

    public interface OnCloseDialogListener {

        void onDialogClick(Dialog dialog, boolean confirm);
    }
}
