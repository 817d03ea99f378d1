/*
 * Shows the user's course orders, split into an unpaid tab and a paid tab. Enter sets the page id
 * and the collect flag, binds views, then runs init and loadData in that order. init reads the
 * starting tab from the intent extra "page". loadData builds one OrderFragment per title, hands
 * titles and fragments to HorizontalScrollTab, then moves to the starting tab. Each tab selection
 * after that is reported as a click event carrying the tab's code.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.mine.fragment.OrderFragment;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.widget.HorizontalScrollTab;
import com.drariza.teachersclass.widget.QMUITabSegment;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/mine/CoursesOrderActivity")
public class CoursesOrderActivity extends BaseActivity {

    private int checkPage;

    @InjectView(R.id.text_tab)
    QMUITabSegment textTab;

    @InjectView(R.id.text_tab_viewpager)
    ViewPager textTabViewpager;

    private Context context;

    /**
     * Index order matters: index 0 is unpaid and index 1 is paid, and both getState and the tab
     * codes in onPageSelected map positions by this same order.
     */
    private String[] titles = new String[]{"未支付", "已支付"};

    private HorizontalScrollTab tabHelper;

    @Override
    protected int setLayout() {
        return R.layout.activity_courseorder_layout;
    }

    @Override
    protected void Enter() {
        this.pageId="150";
        this.isCollect=true;
        // Binding must happen before loadData, which uses textTab and textTabViewpager.
        ButterKnife.inject(this);
        context = this;
        init();
        loadData();
    }


    @Override
    public void init() {
        tv_title.setText("我的订单");
        // A missing extra yields 0, which keeps the first tab.
        checkPage = getIntent().getIntExtra("page", 0);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
    }

    @Override
    public void loadData() {

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each fragment is created for its tab's order state, for example i=1 gives
            // getState(1) = "AlreadyPaid".
            OrderFragment orderFragment = new OrderFragment().getInstance(getState(i));
            fragmentList.add(orderFragment);
        }
        tabHelper = new HorizontalScrollTab(this);

        tabHelper.setView(textTab, textTabViewpager);
        tabHelper.setData(Arrays.asList(titles), fragmentList);

        textTab.setIndicatorDrawable(ContextCompat.getDrawable(context, R.drawable.widget_tab_indicator_drawable));
        // Only a positive page moves the pager. The listener is added afterwards, so this starting
        // selection does not trigger the click event below.
        if (checkPage > 0) {
            textTabViewpager.setCurrentItem(checkPage);
        }
        textTabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Position 0 sends "01" and position 1 sends "02"; any other position would leave
                // the tab id empty.
                String tabId="";
                if(i==0)
                {
                    tabId="01";
                }
                else if(i==1)
                {
                    tabId="02";

                }
                BuriedParamsUtils.getInstance().collectData(CoursesOrderActivity.this,pageId,"02",tabId, GlobalParams.CLICK);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 按页签位置返回订单状态
     */
    private String getState(int flag) {
        // Flags other than 0 and 1 fall through and return the empty string.
        String state = "";
        switch (flag) {
            case 0:              //未支付
                state = "Unpaid";
                break;
            case 1:              //已支付
                state = "AlreadyPaid";
                break;
        }
        return state;
    }

}
