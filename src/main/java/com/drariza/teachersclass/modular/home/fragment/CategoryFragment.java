/*
 * A lazy-visibility base fragment that reports first visibility and each later visible or hidden
 * change to subclasses, but only once a view exists. setUserVisibleHint and onViewCreated share
 * rootView, isFirstVisible and isFragmentVisible. Whichever runs after the view exists fires the
 * callbacks, and isFirstVisible keeps onFragmentFirstVisible to once per instance.
 */
package com.drariza.teachersclass.modular.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载 Fragment 基类：
 * 在 ViewPager 中由 setUserVisibleHint 驱动，直接 add/replace 时（可见提示默认为 true）
 * 在视图创建后回调。onFragmentFirstVisible 只回调一次，且总在视图创建之后。
 */
public abstract class CategoryFragment extends Fragment {

    private View rootView;
    /**
     * Guards the hidden callback, so a false hint reports a change only if the fragment had been
     * reported visible.
     */
    private boolean isFragmentVisible;
    private boolean isFirstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 视图还没创建时只记下可见状态，等 onViewCreated 再回调
        if (rootView == null) {
            return;
        }
        // Every true hint reports visible again, even if the fragment was already reported
        // visible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set only on the first onViewCreated; if the view is created again later,
        // this block is skipped and no callbacks fire from here.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    isFirstVisible = false;
                    onFragmentFirstVisible();
                }
                isFragmentVisible = true;
                onFragmentVisibleChange(true);
            }
        }
    }

    /**
     * 可见状态变化
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * 第一次可见（视图已创建），适合在这里加载数据
     */
    protected void onFragmentFirstVisible() {
    }
}
