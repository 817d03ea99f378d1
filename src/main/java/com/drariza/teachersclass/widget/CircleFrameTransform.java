/*
 * Glide transformation that crops a bitmap to a circle with circleCrop and then strokes a white
 * ring along its edge on the same bitmap. equals, hashCode and updateDiskCacheKey depend only on
 * the class, so Glide treats every instance as the same transformation for caching.
 */
package com.drariza.teachersclass.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Description：Glide圆形头像变换，外加一圈白色边框
 */
public class CircleFrameTransform extends BitmapTransformation {

    private static final String ID = "com.drariza.teachersclass.widget.CircleFrameTransform";
    private static final float FRAME_WIDTH_DP = 2f;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // Converts the 2dp frame to pixels with the system display density; for example, density 3
        // gives 6px.
        float frameWidth = FRAME_WIDTH_DP * Resources.getSystem().getDisplayMetrics().density;
        int size = Math.min(circle.getWidth(), circle.getHeight());
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(frameWidth);
        // A stroke is centred on its path, so the radius is reduced by half the stroke width. For
        // size 120 and frame 6, the radius is 57 and the ring covers 54 to 60, ending exactly at
        // the bitmap edge.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - frameWidth / 2f, paint);
        // Detaches the bitmap from the canvas before it is returned.
        canvas.setBitmap(null);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleFrameTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
