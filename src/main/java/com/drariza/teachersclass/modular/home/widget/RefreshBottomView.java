/*
 * Load-more footer for a home section. Tapping the row notifies the listener set with
 * setOnclickListener and rotates the refresh icon. initView loads the icon and its rotation
 * animation once per view and reuses them on every tap.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drariza.teachersclass.R;

/**
 * 首页栏目加载更多
 */

public class RefreshBottomView extends LinearLayout {
    View refreshView;
    OnClickListener listener;

    /**
     * The listener is stored and read on each tap, so it can be replaced at any time.
     */
    public void setOnclickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public RefreshBottomView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RefreshBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }

    /**
     * A null context skips inflation, which leaves the view empty and without tap handling.
     */
    private void initView(final Context context) {
        if (context == null) {
            return;
        }
        refreshView = View.inflate(context, R.layout.widget_category_refresh, this);
        final ImageView imageView = (ImageView) refreshView.findViewById(R.id.iv_home_refresh);
        // One Animation object is shared by all taps, and starting it again restarts the spin.
        final Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_home_refresh_rotate);
        LinearLayout llRefreshView = (LinearLayout) refreshView.findViewById(R.id.ll_category_refresh);
        llRefreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at click time, so it may be set after construction. If it is
                // never set, a tap only starts the spin.
                if (listener != null) {
                    listener.onClick(view);
                }
                // The icon spins on every tap, after any listener has run.
                imageView.startAnimation(rotate);
            }
        });
    }
}
