/*
 * Image view that always scales its picture whole and centred, keeping the aspect ratio.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Description：大图浏览用的ImageView，图片按原比例完整显示在控件中央
 */
public class OnlyImageView extends AppCompatImageView {

    public OnlyImageView(Context context) {
        this(context, null);
    }

    public OnlyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These run after the super constructor has read the attributes, so they override any
        // scaleType or adjustViewBounds given in XML.
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
