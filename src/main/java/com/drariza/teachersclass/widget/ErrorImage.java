/*
 * Placeholder image view shown when an image fails to load. It centers itself in a RelativeLayout
 * parent and picks a logo background from the width-to-height ratio of the image view it replaces.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drariza.teachersclass.R;

/**
 * Description：加载图片异常时展示默认图片
 */
public class ErrorImage extends AppCompatImageView {

    /**
     * 传入的imageView控件
     */
    private ImageView originImage;

    public ErrorImage(Context context, ImageView originImage) {
        super(context);
        this.originImage = originImage;
        initImage(context);
    }

    private void initImage(Context context) {
        if (originImage == null) {
            throw new RuntimeException(" originImage should not be null!");
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.setLayoutParams(layoutParams);

        // Sizes are read at construction, so an unmeasured original view has height 0 and gets no
        // background at all.
        float height = originImage.getHeight();
        float width = originImage.getWidth();
        if (height != 0) {
            float rate = width / height;
            // Example: 300x100 gives 3.0 > 2, so image_logo3; exactly 1.0 gives image_logo1; any
            // other ratio, such as 1.5, gives image_logo2.
            int resId = rate > 2f ? R.mipmap.image_logo3 : (rate == 1f ? R.mipmap.image_logo1 : R.mipmap.image_logo2);
            this.setBackgroundDrawable(getContext().getResources().getDrawable(resId));
        }
    }
}
