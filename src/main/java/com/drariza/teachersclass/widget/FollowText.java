/*
 * Follow button image that reflects its followed state through the view's selected state, so a
 * selector drawable can switch its picture.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Description：关注，自定义关注控件
 */
public class FollowText extends AppCompatImageView {

    private Context mContext;
    private boolean isFollow;//是否已关注

    public FollowText(Context context) {
        super(context);
        mContext = context;
    }

    public FollowText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FollowText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 设置是否已经关注
     */
    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
        // isFollow reads the field, not isSelected, so calling setSelected directly puts the two
        // out of step.
        setSelected(isFollow);
    }

    public boolean isFollow() {
        return isFollow;
    }
}
