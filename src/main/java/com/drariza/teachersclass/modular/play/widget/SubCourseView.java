/*
 * Inflates parent_layout into this LinearLayout and offers a title setter, a click hook on the
 * sort_ll row and the public updata_img image.
 */
package com.drariza.teachersclass.modular.play.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;

public class SubCourseView extends LinearLayout {


    private View mSubView;
    public ImageView updata_img;
    private boolean sort;
    private LinearLayout sort_ll;
    private TextView node_value;

    public SubCourseView(Context context) {
        super(context);
        initView(context);
    }

    public SubCourseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubCourseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Passing this as the root attaches the inflated views to this layout and returns this, so
        // the lookups below search those children.
        mSubView = View.inflate(context, R.layout.parent_layout, this);
        node_value = (TextView) mSubView.findViewById(R.id.node_value);
        sort_ll = (LinearLayout) mSubView.findViewById(R.id.sort_ll);
        updata_img = (ImageView) mSubView.findViewById(R.id.updata_img);
    }

    /**
     * 添加文本
     */
    public void setTitleText(String text) {
        // Null or empty text falls back to the fixed title "默认标题".
        if (TextUtils.isEmpty(text)) {
            node_value.setText("默认标题");
        } else {
            node_value.setText(text);
        }
    }


    public void setMyListener(OnClickListener mOnclickListener) {
        // A null listener is ignored, leaving any listener already set on sort_ll in place.
        if (sort_ll != null && mOnclickListener != null) {
            sort_ll.setOnClickListener(mOnclickListener);
        }
    }
}
