/*
 * A vertical marquee built on ViewFlipper. init sets a 3000 ms flip interval and 500 ms slide
 * animations once per instance. setViews replaces the rows and starts automatic flipping only when
 * there is more than one row.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 首页今日新课跑马灯：竖向轮播一组行视图，每 3 秒向上翻一行，只有一行时不翻。
 */
public class HomeMarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public HomeMarqueeView(Context context) {
        super(context);
        init();
    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(FLIP_INTERVAL);
        // The in animation moves a row from one full own height below (Y 1) to its place (Y 0).
        // The out animation moves a row from its place to one height above (Y -1), so both rows
        // slide upward together.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置要轮播的行（替换之前的行）
     */
    public void setViews(List<View> views) {
        // Stopping and clearing first makes each call replace the rows instead of appending, and
        // keeps the old flip timer from running over an empty or new set.
        stopFlipping();
        removeAllViews();
        if (views == null || views.size() == 0) {
            return;
        }
        for (View view : views) {
            addView(view);
        }
        // A single row has nothing to flip to, so the timer is not started; with 3 rows, each
        // shows for 3 s before the next slides in, then the cycle loops.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
