/*
 * Glide transformation that centre-crops to the target size and then rounds the corners with a
 * radius given in dp. The radius takes part in equals, hashCode and the disk cache key, so
 * transforms with different radii are cached separately.
 */
package com.drariza.teachersclass.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Description：Glide圆角变换（先居中裁剪，再切圆角）
 */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "com.drariza.teachersclass.widget.RoundTransform";
    private final float radiusDp;

    /**
     * @param radiusDp 圆角半径(dp)
     */
    public RoundTransform(float radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Converts with the system density and keeps at least 1px, because Glide's roundedCorners
        // requires a radius above zero. For example, 4dp at density 3 is 12px, while 0.2dp at
        // density 2 truncates to 0 and becomes 1.
        int radius = Math.max(1, (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density));
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radiusDp);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusDp).getBytes(CHARSET));
    }
}
