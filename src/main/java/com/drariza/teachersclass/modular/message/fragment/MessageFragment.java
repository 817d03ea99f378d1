/*
 * Builds the message screen as two tabs, activities and notices, each backed by its own child
 * fragment in a ViewPager. Enter sets the tracking page id, enables collection and then runs
 * loadData. loadData sizes a spacer to the status bar, attaches the pager adapter, links the tab
 * bar and gives each tab a custom view. The tab listener keeps each custom view's selected text,
 * underline and unread marker in step with the current tab, logs a click event and moves the
 * pager.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.message.adapter.MessageAdapter;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.UiUtil;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {
    @InjectView(R.id.message_tab)
    TabLayout message_tab;
    @InjectView(R.id.message_vp)
    ViewPager message_vp;

    @InjectView(R.id.fake_status_bar)
    View fakeStatusBar;

    /**
     * The order here sets the tab order: index 0 is activities and index 1 is notices, matching
     * titles.
     */
    private List<Fragment> mList;

    private ActivityFragment activityFragment;
    private NoticeFragment noticeFragment;
    private MessageAdapter mAdapter;

    /**
     * Labels are applied by index in the tab loop, so this array must be at least as long as
     * mAdapter.getCount().
     */
    String[] titles = {"活动", "通知"};

    @Override
    protected int setContentViewId() {
        return R.layout.message_layout;
    }

    @Override
    protected void Enter() {
        // pageId and isCollect are set before loadData so the tracking call below sees them.
        pageId = "157";
        isCollect = true;
        loadData();

        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(message_tab, pageId, "01","",true);
    }

    @Override
    public void loadData() {
        setStatusBarView();

        activityFragment = new ActivityFragment();
        noticeFragment = new NoticeFragment();
        mList = new ArrayList<>();
        mList.add(activityFragment);
        mList.add(noticeFragment);

        mAdapter = new MessageAdapter(getChildFragmentManager(), mList);
        message_vp.setAdapter(mAdapter);
        // Passing false for autoRefresh keeps the tabs from being rebuilt when the adapter
        // changes, which would drop the custom views set below.
        message_tab.setupWithViewPager(message_vp, false);
        message_vp.setCurrentItem(0);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = message_tab.getTabAt(i);
            // Each tab gets the tab_item layout, and its tab_text gets the title of the same
            // index.
            tab.setCustomView(R.layout.tab_item);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(titles[i]);
        }
        message_tab.getTabAt(0).getCustomView().findViewById(R.id.tab_text).setSelected ( true );
        // Starting state: tab 0 is shown as selected, tab 1's underline is hidden and tab 0's
        // unread marker is hidden.
        message_tab.getTabAt(1).getCustomView().findViewById(R.id.tab_line).setVisibility( View.GONE);
        message_tab.getTabAt(0).getCustomView().findViewById(R.id.unread_view).setVisibility( View.GONE);
        message_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 logs the activity-tab code and any other position logs the notice-tab
                // code.
                if (tab.getPosition() == 0) {
                    BuriedParamsUtils.getInstance().collectData(getActivity(), "158", "01", "01", GlobalParams.CLICK);
                }else {
                    BuriedParamsUtils.getInstance().collectData(getActivity(), "158", "01", "02", GlobalParams.CLICK);
                }

                // Marks the new tab selected, shows its underline, hides its unread marker and
                // then moves the pager to match.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected ( true );
                tab.getCustomView().findViewById(R.id.tab_line).setVisibility( View.VISIBLE);
                tab.getCustomView().findViewById(R.id.unread_view).setVisibility( View.GONE);
                message_vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selection look of the tab being left, so only one underline shows.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected ( false );
                tab.getCustomView().findViewById(R.id.tab_line).setVisibility( View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setStatusBarView() {
        // Below KitKat the spacer is hidden. From KitKat up its height is set to the status bar
        // height, and the cast assumes its parent is a RelativeLayout.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            fakeStatusBar.setVisibility(View.GONE);
        } else {
            fakeStatusBar.setVisibility(View.VISIBLE);
            int statusBarHeight = UiUtil.getStatusBarHeight(context);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            params.height = statusBarHeight;
            fakeStatusBar.setLayoutParams(params);
        }
    }


}
