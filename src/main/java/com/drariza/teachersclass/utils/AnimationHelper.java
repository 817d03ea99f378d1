/*
 * Singleton holding helpers that build and start animations on a given view. Property animators
 * drive scale, vertical translation, rotation and layout height, while rotateContinueAnim uses a
 * view Animation loaded from a resource. Every helper starts its animation before returning, so
 * any handle a caller receives belongs to an animation that is already running.
 */
package com.drariza.teachersclass.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.drariza.teachersclass.R;

/**
 * 动画辅助类.
 */

public class AnimationHelper {

    private static AnimationHelper instance;

    /**
     * Lazily creates the instance on first use; the inner null check stops two threads that both
     * passed the outer check from each creating one.
     */
    public static AnimationHelper getInstance() {
        if (instance == null) {
            synchronized (AnimationHelper.class) {
                if (instance == null) {
                    instance = new AnimationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 比例缩放动画
     */
    public void scaleAnim(View view, Context context, long time, float start, float stop) {
        // X and Y scale animators share the same start and stop values and play together, so the
        // view scales evenly; for example, 1 to 1.2 over time ms, slowing toward the end.
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", start, stop);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", start, stop);

        anim.setDuration(time);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.play(scaleXAnim).with(scaleYAnim);
        anim.start();
    }

    /**
     * 纵向平移动画
     */
    public ObjectAnimator translateAnim(View view, Context context, long time, float start, float stop) {
        // Animates translationY, an offset in pixels from the view's laid-out position, and
        // returns the running animator so the caller can cancel it or add listeners.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", start, stop);

        anim.setDuration(time);
        anim.start();
        return anim;
    }

    /**
     * 旋转动画
     */
    public void rotateAnim(View view, Context context, long time) {
        // Each cycle goes from 0 to 360 degrees so the restart at 0 looks continuous. With
        // INFINITE repeats the rotation never ends on its own, and the default
        // accelerate-decelerate interpolator eases every turn.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360);
        alphaAnim.setDuration(time);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.start();
    }

    /**
     * 旋转动画
     */
    public Animation rotateContinueAnim(View view, Context context) {
        // This is a view Animation rather than a property animator, so it changes only how the
        // view is drawn; it is returned so the caller can cancel it.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        view.startAnimation(anim);

        return anim;
    }

    /**
     * Animates the layout height over 150 ms. With originheight 200 and newheight 400, isZoom true
     * grows 200 to 400 and false shrinks 400 to 200.
     */
    public ValueAnimator zoomAnim(final View view, boolean isZoom, int originheight, int newheight) {
        ValueAnimator valueAnimator = isZoom ?
                ValueAnimator.ofInt(originheight, newheight) :
                ValueAnimator.ofInt(newheight, originheight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                // Writes each frame's value into the existing layout params and requests a layout
                // so the parent measures again; the view must already have layout params.
                ViewGroup.LayoutParams attributes = view.getLayoutParams();

                attributes.height = animatedValue;
                view.requestLayout();
            }
        });

        valueAnimator.setDuration(150);
        valueAnimator.start();

        return valueAnimator;
    }
}
