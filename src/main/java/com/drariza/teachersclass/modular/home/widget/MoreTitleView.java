/*
 * Title row with a more area. setTitleText fills in the title and falls back to a default label
 * for null or empty text. setClickListener attaches a listener directly to the more area.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;

/**
 * 显示标题和更多的布局
 */

public class MoreTitleView extends LinearLayout {


    private TextView tv_category_title_name;
    private LinearLayout ll_category_title_more;
    private View mSubView;


    public MoreTitleView(Context context) {
        super(context);
        initView(context);
    }

    public MoreTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoreTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor inflates here, so both child views exist before any setter can be called.
     */
    private void initView(Context context) {
        mSubView = View.inflate(context, R.layout.more_title_view, this);
        tv_category_title_name = (TextView) mSubView.findViewById(R.id.tv_category_title_name);
        ll_category_title_more = (LinearLayout) mSubView.findViewById(R.id.ll_category_title_more);
    }

    public void setTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            tv_category_title_name.setText("默认标题");
        } else {
            tv_category_title_name.setText(text);
        }
    }

    /**
     * The listener goes straight onto the more area. The view it receives is that area rather than
     * this title view.
     */
    public void setClickListener(OnClickListener onClickListener) {

        ll_category_title_more.setOnClickListener(onClickListener);
    }

    OnClickListener mOnClickListener;
}
