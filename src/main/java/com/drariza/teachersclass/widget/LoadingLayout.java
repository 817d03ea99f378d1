/*
 * Frame layout that switches between its own XML children and three state pages: loading, empty
 * data and failure. onFinishInflate records the children present at inflation as the content. It
 * then inflates the three state pages, adds them after that content, and looks up the image, text
 * and retry views inside them. Every showX method goes through show(), which makes exactly one of
 * the four states visible. The setters change views inside the state pages, so they need
 * onFinishInflate to have run, which means the layout must be inflated from XML.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.teachersclass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：包裹内容的状态布局：加载中 / 内容 / 空数据(图片+文字，可点击) / 加载失败(图片+文字+重试)。
 * 布局中写在它里面的子View就是内容，初始显示内容。
 */
public class LoadingLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ImageView emptyImg;
    private TextView emptyText;
    private ImageView errorImg;
    private View retryButton;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are collected before the state pages are added, so only views from the layout
        // file count as content; views added later are not shown or hidden by show().
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this as parent but not attached, so they receive FrameLayout params. They
        // are then added after the content, so they are drawn above it.
        loadingView = inflater.inflate(R.layout.widget_loading_state_loading, this, false);
        emptyView = inflater.inflate(R.layout.widget_loading_state_empty, this, false);
        errorView = inflater.inflate(R.layout.widget_loading_state_error, this, false);
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        emptyImg = emptyView.findViewById(R.id.loading_empty_img);
        emptyText = emptyView.findViewById(R.id.loading_empty_text);
        errorImg = errorView.findViewById(R.id.loading_error_img);
        retryButton = errorView.findViewById(R.id.loading_retry_button);
        showContent();
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * 显示失败页的重试按钮
     */
    public void showRetryButton() {
        // Only ever makes the button visible; nothing here hides it again, so its starting
        // visibility comes from the error layout.
        retryButton.setVisibility(VISIBLE);
    }

    public void setEmptyImg(int resId) {
        emptyImg.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setErrorImg(int resId) {
        errorImg.setImageResource(resId);
    }

    /**
     * 点击空数据页
     */
    public void setOnEmptyClickListener(OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    /**
     * 点击失败页的重试按钮
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * 同setOnRetryClickListener
     */
    public void setOnRestry(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    /**
     * 点击失败页任意位置刷新
     */
    public void setOnRefresh(OnClickListener listener) {
        // Sets the listener on the whole error page, not only the retry button; this and the retry
        // listener can be set independently.
        errorView.setOnClickListener(listener);
    }

    /**
     * 只显示给定的状态页；state为null时显示内容
     */
    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        for (View content : contentViews) {
            content.setVisibility(state == null ? VISIBLE : GONE);
        }
    }
}
