/*
 * Pager adapter that serves fragments straight from the list the caller supplies. The page
 * position indexes that list and the page count is its size, so the list order is the page order.
 * The list is kept by reference, so later changes to it change what both methods return.
 */
package com.drariza.teachersclass.modular.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（消息页、课程表页共用）
 */
public class MessageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public MessageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
