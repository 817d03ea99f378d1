/*
 * Base fragment that defers loading until two conditions hold: its view exists and it is marked
 * visible to the user. onCreateView and setUserVisibleHint both call the same guard, because a
 * pager may set visibility before or after the view is created. The isLoaded flag makes loadData
 * run once per view lifetime, and onDestroyView clears both flags so a recreated view loads again.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment：视图创建完成且对用户可见时才调用一次 loadData()
 */
public abstract class LazyLoadFragment extends Fragment {

    protected View rootView;
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentViewId(), container, false);
        ButterKnife.inject(this, rootView);
        isViewCreated = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            // The flag is set before loadData runs, so a visibility change that arrives during
            // loading cannot start a second load.
            isLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
        ButterKnife.reset(this);
    }

    /**
     * 布局 id
     */
    protected abstract int setContentViewId();

    /**
     * 首次可见时加载数据
     */
    protected abstract void loadData();
}
