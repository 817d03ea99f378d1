/*
 * Home section header. It inflates a title row with a divider and a more area, and can set the
 * title text and hide the divider. Only the three-argument constructor supplies parentId and the
 * title; the others inflate with parentId 0 and no title text. Taps on the more area reach this
 * view's onClick, which forwards them to the listener given by setClickListener.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;

/**
 * 首页栏目的Title
 */

public class CategoryTitleView extends LinearLayout implements View.OnClickListener {
    View.OnClickListener onClickListener;

    public void setClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    View titleView;
    View titleDivide;
    TextView titleName;
    LinearLayout more;
    String titleNameText;
    int parentId;

    /**
     * The fields are assigned before initView because initView reads titleNameText and parentId.
     */
    public CategoryTitleView(Context context, int parentId, String titleName) {
        super(context);
        this.context = context;
        this.parentId = parentId;
        titleNameText = titleName;
        initView(context);
    }

    Context context;

    public CategoryTitleView(Context context) {
        super(context);
        initView(context);
    }

    public CategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CategoryTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        titleView = View.inflate(context, R.layout.widget_category_title, this);
        titleDivide = titleView.findViewById(R.id.v_divide_category);
        titleName = (TextView) titleView.findViewById(R.id.tv_category_title_name);
        more = (LinearLayout) titleView.findViewById(R.id.ll_category_title_more);
        if (!TextUtils.isEmpty(titleNameText)) {
            titleName.setText(titleNameText);
        }
        // The divider is hidden only when the given parent id equals the lesson section's layout
        // id.
        if (parentId == R.id.ll_category_lesson) {
            titleDivide.setVisibility(View.GONE);
        }
        more.setOnClickListener(this);
    }

    /**
     * onClickListener is read at tap time, so it can be set after construction. The view passed on
     * is the more area, not this header.
     */
    @Override
    public void onClick(View view) {
        onClickListener.onClick(view);
    }
}
