/*
 * Binds a list of fragments and tab titles to a ViewPager and a QMUITabSegment. The caller first
 * passes the two views with setView, then calls setData. setData appends the lists, checks that
 * nothing is missing or empty, and installs a new pager adapter before linking the tab bar to the
 * pager. The adapter shares the very list objects held here.
 */
package com.drariza.teachersclass.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：横向滑动Tab
 */
public class HorizontalScrollTab {

    private QMUITabSegment qmuiTabSegment;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> tabs;
    private FragmentActivity activity;

    public HorizontalScrollTab() {
        // Construction without an activity is refused, since init needs its support
        // FragmentManager.
        throw new RuntimeException("can't get HorizontalScrollTab with out Context params!");
    }

    public HorizontalScrollTab(FragmentActivity activity) {
        this.activity = activity;
        this.fragments = new ArrayList<>();
        this.tabs = new ArrayList<>();
    }

    public void setView(QMUITabSegment qmuiTabSegment, ViewPager viewPager) {
        this.qmuiTabSegment = qmuiTabSegment;
        this.viewPager = viewPager;
    }

    public void setData(List<String> tabs, List<Fragment> data) {
        // Appends rather than replaces, so a second setData call adds more pages and builds a
        // fresh adapter over the combined lists.
        this.tabs.addAll(tabs);
        fragments.addAll(data);
        init();
    }

    private void init() {
        // setView or both view setters must run before setData, or these checks throw.
        if(qmuiTabSegment == null){
            throw new RuntimeException("qmuiTabSegment should not be bull!");
        }
        if (viewPager == null) {
            throw new RuntimeException("viewPager should not be null!");
        }
        if (fragments == null || fragments.size() == 0) {
            throw new RuntimeException("fragment list should not be null or empty!");
        }
        if (tabs == null || tabs.size() == 0) {
            throw new RuntimeException("tab list should not be null or empty!");
        }

        // Uses the activity's FragmentManager, not a child manager, so the pages are attached at
        // activity level.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        HorizontalTabPagerAdapter pagerAdapter = new HorizontalTabPagerAdapter(fragmentManager, tabs, fragments);
        viewPager.setAdapter(pagerAdapter);
        qmuiTabSegment.setupWithViewPager(viewPager,true);

    }

    class HorizontalTabPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;
        List<String> tabs;

        public HorizontalTabPagerAdapter(FragmentManager fm, List<String> tabs, List<Fragment> data) {
            super(fm);
            this.tabs = tabs;
            this.fragments = data;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null || fragments.size() == 0) {
                throw new RuntimeException(" fragments can't be null or empty!");
            } else {
                return fragments.get(position);
            }
        }

        @Override
        public int getCount() {
            if (fragments == null) {
                throw new RuntimeException(" fragments can't be null!");
            } else {
                // Returns the size in every case, 0 when empty; tabs is not consulted, so it needs
                // at least as many titles as fragments or getPageTitle throws
                // IndexOutOfBoundsException.
                return fragments.size() == 0 ? 0 : fragments.size();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabs == null || tabs.size() == 0) {
                throw new RuntimeException(" tabs can't be null or empty!");
            } else {
                return tabs.get(position);
            }
        }

        //不销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * These setters only swap fields; an adapter already installed keeps the lists it was given
     * until setData runs again.
     */
    public QMUITabSegment getQmuiTabSegment() {
        return qmuiTabSegment;
    }

    public void setQmuiTabSegment(QMUITabSegment qmuiTabSegment) {
        this.qmuiTabSegment = qmuiTabSegment;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }
}
