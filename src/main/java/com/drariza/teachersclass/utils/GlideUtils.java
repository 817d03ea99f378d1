/*
 * Wraps Glide image loading into ImageViews behind a lazily created singleton. Every overload
 * loads into the given view and uses one bundled mipmap both as the placeholder and as the error
 * image. The overloads differ only in the transform: center crop, rounded corners via
 * RoundTransform, circle crop, or none. Glide.with(imageView) ties each request to that view.
 */
package com.drariza.teachersclass.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.RoundTransform;

/**
 * Description：Glide图片加载工具类
 */
public class GlideUtils {

    private static GlideUtils instance;

    private GlideUtils() {
    }

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * 加载图片，默认占位图
     */
    public void showImage(String url, ImageView imageView) {
        // Style 2 selects the default placeholder.
        showImage(url, imageView, 2);
    }

    /**
     * 加载图片
     *
     * @param style 占位图样式：1 方图(头像)，2 普通封面，3 讲师头像，4 宽幅图(banner)
     */
    public void showImage(String url, ImageView imageView, int style) {
        int placeholder;
        // Styles 1 and 3 share a placeholder and 4 has its own; any other value, including 2,
        // falls to the default, e.g. style 7 gives image_logo2.
        switch (style) {
            case 1:
            case 3:
                placeholder = R.mipmap.image_logo1;
                break;
            case 4:
                placeholder = R.mipmap.image_logo3;
                break;
            default:
                placeholder = R.mipmap.image_logo2;
                break;
        }
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param model  图片地址或资源id
     * @param radius 圆角大小(dp)
     */
    public void showImage(Object model, ImageView imageView, float radius) {
        // Chosen by a float third argument; an int literal there selects the style overload
        // instead. The model goes to Glide as is, so a URL string or a resource id both load.
        Glide.with(imageView)
                .load(model)
                .apply(RequestOptions.bitmapTransform(new RoundTransform(radius))
                        .placeholder(R.mipmap.image_logo2).error(R.mipmap.image_logo2))
                .into(imageView);
    }

    /**
     * 加载圆形图片(头像)
     */
    public void showImageWithCircle(String url, ImageView imageView) {
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.image_logo1).error(R.mipmap.image_logo1))
                .into(imageView);
    }

    /**
     * 加载图片，不做裁剪变换(大图浏览)
     */
    public void showImageNoScaleType(String url, ImageView imageView) {
        // dontTransform keeps the image uncropped, leaving scaling to the ImageView.
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().dontTransform().placeholder(R.mipmap.image_logo2).error(R.mipmap.image_logo2))
                .into(imageView);
    }
}
