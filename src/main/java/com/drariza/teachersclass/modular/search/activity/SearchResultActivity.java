/*
 * Shows search results in two tabs, each a SearchResultFragment built for type 3 or type 4 with
 * the text from the SEARCH_STRING extra. Each fragment reports through onDateState whether it
 * found data. After both have reported, the pager selects the first tab that has data, or falls
 * back to the first tab. Changing the page updates chosenType (page 0 to 3, page 1 to 4) and
 * reports a click. Tapping the search box reopens the search screen with that chosenType.
 */
package com.drariza.teachersclass.modular.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.search.SearchResultFragment;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.widget.HorizontalScrollTab;
import com.drariza.teachersclass.widget.QMUITabSegment;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeSearchActivity navigates here when its comeFrom is FROM_HOME.
 */
@Route(path = "/search/searchResult")
public class SearchResultActivity extends BaseActivity implements SearchResultFragment.OnDateStateListener {

    @InjectView(R.id.v_divide)
    View vDivide;
    @InjectView(R.id.rl_title_root)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_search_home)
    TextView tvSearchHome;
    @InjectView(R.id.ll_search_home)
    LinearLayout llSearchHome;
    @InjectView(R.id.text_tab)
    QMUITabSegment textTab;
    @InjectView(R.id.text_tab_viewpager)
    ViewPager viewPager;

    protected List<String> tabs;
    protected List<Fragment> fragments;
    protected String searchText;
    protected SearchResultFragment teacherFragment;
    protected SearchResultFragment lessonFragment;
    protected HorizontalScrollTab tabHelper;

    protected int chosenType = -1;//默认单元
    private int mCount;//已回调数据状态的fragment数量，两个都回调后再选择页签

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageId = "107";
        isCollect = true;
        ButterKnife.inject(this);
        // ButterKnife runs before init, because init uses the bound views at once.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void Enter() {
    }

    @Override
    public void init() {
        vDivide.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // The extras are read before getFragments runs, because getFragments takes its query from
        // tvSearchHome. Without SEARCH_STRING the fragments get whatever text that view already
        // holds.
        if (intent!=null){
            if (intent.hasExtra("SEARCH_STRING")){
                searchText = intent.getStringExtra("SEARCH_STRING");
                tvSearchHome.setText(searchText);
            }
            if (intent.hasExtra("PAGE_TYPE")){
                this.chosenType = intent.getIntExtra("PAGE_TYPE",-1);
            }
        }
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SearchResultActivity.this.finish();
                setBehavior(v,"","01");
            }
        });
        llSearchHome.setBackgroundResource(R.drawable.border_shape_6e);
        // Opens the search screen with FROM_HOME and the current chosenType, so a new search there
        // comes back to this result route with the tab type that was last chosen.
        llSearchHome.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ARouter.getInstance()
                        .build("/home/search")
                        .withString("COME_FROM","FROM_HOME")
                        .withInt("PAGE_TYPE",chosenType)
                        .navigation();
            }
        });

        // Tabs and fragments must exist before setData. Position i pairs tab i with fragment i:
        // the first tab goes with the type 3 fragment and the second with the type 4 fragment.
        getTabs();
        getFragments();
        tabHelper = new HorizontalScrollTab(this);
        tabHelper.setView(textTab, viewPager);
        tabHelper.setData(tabs, fragments);
        textTab.setIndicatorDrawable(getResources().getDrawable(R.drawable.widget_tab_indicator_drawable));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 sets chosenType to 3 and reports view id 01; page 1 sets it to 4 and
                // reports view id 02. Until the page changes, chosenType keeps its value from the
                // extra or -1.
                switch (position){
                    case 0:
                        chosenType = 3;
                        BuriedParamsUtils.getInstance().collectData(SearchResultActivity.this,pageId,"","01", GlobalParams.CLICK);
                        break;
                    case 1:
                        chosenType = 4;
                        BuriedParamsUtils.getInstance().collectData(SearchResultActivity.this,pageId,"","02",GlobalParams.CLICK);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void getFragments() {

        fragments = new ArrayList<>(2);
        String searchStr = tvSearchHome.getText().toString().trim();
        // The lesson fragment (type 3) is added first and the teacher fragment (type 4) second,
        // which matches the tab order and the page switch above.
        lessonFragment = SearchResultFragment.newInstance(3,searchStr);
        lessonFragment.setOnDateStateListener(this);
        teacherFragment = SearchResultFragment.newInstance(4,searchStr);
        teacherFragment.setOnDateStateListener(this);
        fragments.add(lessonFragment);
        fragments.add(teacherFragment);
    }

    private void getTabs() {
        tabs = new ArrayList<>(2);
        tabs.add("课程");
        tabs.add("讲师");
    }

    @Override
    public void onDateState(int type, boolean State) {
        // Every callback raises mCount and records the flag for its type. The second callback
        // posts the page choice, which runs 10 ms later. For example, lesson false and teacher
        // true selects page 1, while both false selects page 0.
        mCount++;
        if (type == 3) {
            mLessonDataState = State;

        } else if (type == 4) {
            mTeacherDataState = State;
        }
        if (mCount == 2) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLessonDataState) {
                        viewPager.setCurrentItem(0);
                    } else if (mTeacherDataState) {
                        viewPager.setCurrentItem(1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            }, 10);
        }
    }
    /**
     * Both start false and are set only by onDateState; they are read in the posted selection once
     * two reports have arrived.
     */
    private boolean mLessonDataState = false;
    private boolean mTeacherDataState = false;

    //埋点
    private void setBehavior(View v, String tabId, String viewId){
        // Sends the view, this screen's pageId, the view id and the tab id to the tracking
        // utility; the back button uses view id 01.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v,pageId,viewId,tabId,isCollect);
    }
}
