/*
 * Shows two RecentOperationFragment pages in a ViewPager linked to a QMUITabSegment: latest
 * enrolments first, recently watched second. It records tracking events for tab clicks and for the
 * find-lesson button. Enter sets pageId and turns collection on before calling init, so the
 * tracking setup in init sees page 131. init first sizes the fake status bar, then builds the page
 * list, adapter and tabs. The find-lesson button opens the categories route.
 */
package com.drariza.teachersclass.modular.schedule.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.message.adapter.MessageAdapter;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.UiUtil;
import com.drariza.teachersclass.widget.QMUITabSegment;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程日历界面
 */
public class ScheduleFragment extends BaseFragment {
    @InjectView(R.id.schedule_tl)
    QMUITabSegment schedule_tl;
    @InjectView(R.id.schedule_vp)
    ViewPager schedule_vp;
    @InjectView(R.id.fake_status_bar)
    View fakeStatusBar;
    /**
     * Both pages are the same class. Only the menu_type argument set in init tells them apart.
     */
    private RecentOperationFragment recentbuyFragment;
    private RecentOperationFragment recentseeFragment;
    private MessageAdapter mAdapter;
    private List<Fragment> mFragment;
    Bundle buyBundle = null;
    Bundle seeBundle = null;


    @Override
    protected int setContentViewId() {
        return R.layout.schedule_layout;
    }

    @Override
    protected void Enter() {
        // This must be set before init, which passes pageId into the tab bar's tracking params.
        pageId = "131";
        isCollect = true;
        init();
    }

    @Override
    public void init() {
        setStatusBarView();

        // Each call to init builds a new page list and adapter, replacing any earlier ones.
        mFragment = new ArrayList<>();
        recentbuyFragment = new RecentOperationFragment();
        buyBundle = new Bundle();
        buyBundle.putString("menu_type", "LatestJoin");
        recentbuyFragment.setArguments(buyBundle);

        recentseeFragment = new RecentOperationFragment();
        seeBundle = new Bundle();
        seeBundle.putString("menu_type", "RecentlyWatched");
        recentseeFragment.setArguments(seeBundle);

        mFragment.add(recentbuyFragment);
        mFragment.add(recentseeFragment);

        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new MessageAdapter(getChildFragmentManager(), mFragment);
        schedule_vp.setAdapter(mAdapter);
        schedule_vp.setCurrentItem(0);
        // Tabs are added below in the same order as mFragment, so tab 0 matches the LatestJoin
        // page and tab 1 the RecentlyWatched page.
        schedule_tl.setupWithViewPager(schedule_vp, false);
        schedule_tl.addTab(new QMUITabSegment.Tab("最新报名"));
        schedule_tl.addTab(new QMUITabSegment.Tab("最近观看"));
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(schedule_tl, pageId,
                "02", "01", true);

        schedule_tl.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // Index 0 logs view id 01 and every other index logs 02, both as clicks on page
                // 131.
                if (index == 0) {
                    BuriedParamsUtils.getInstance().collectData(getActivity(), "131", "01", "01", GlobalParams.CLICK);
                } else {
                    BuriedParamsUtils.getInstance().collectData(getActivity(), "131", "01", "02", GlobalParams.CLICK);
                }
            }
        });
        // Selects the first tab to match setCurrentItem(0) above.
        schedule_tl.selectTab(0);
    }


    private void setStatusBarView() {
        // Below KitKat the placeholder is hidden. From KitKat on it takes the real status bar
        // height. The cast requires the view's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            fakeStatusBar.setVisibility(View.GONE);
        } else {
            fakeStatusBar.setVisibility(View.VISIBLE);
            int statusBarHeight = UiUtil.getStatusBarHeight(context);
            RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            statusBarParams.height = statusBarHeight;
            fakeStatusBar.setLayoutParams(statusBarParams);
        }
    }


    /**
     * Only findlesson_tv is bound here, so the switch has one case. It tags the view for tracking,
     * then opens /home/categories with PAGE_TYPE 1.
     */
    @OnClick(R.id.findlesson_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findlesson_tv:
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, pageId,
                        "01", "", true);
                ARouter.getInstance().build("/home/categories").withInt("PAGE_TYPE",1).navigation();
                break;
        }

    }
}
