/*
 * Shows four course categories as tabs over a ViewPager, each page a CategoryAllFragment created
 * with its own type string. Tab titles and fragments are built as parallel lists in the same order
 * and handed to HorizontalScrollTab. The PAGE_TYPE intent extra picks the starting page, and
 * SEARCH_STRING fills the search box. Each later page change updates chosenType and sends a
 * tracking click event tagged with the page's code. The back and search-home containers close the
 * screen, and search-home first opens the search route.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.home.fragment.CategoryAllFragment;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.widget.HorizontalScrollTab;
import com.drariza.teachersclass.widget.QMUITabSegment;
import com.drariza.teachersclass.modular.home.util.HomeConstants;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部页
 */
@Route(path = "/home/categories")
public class CategoriesActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.tv_search_home)
    TextView tvSearchHome;
    @InjectView(R.id.ll_search_home)
    LinearLayout llSearchHome;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.ll_submit)
    LinearLayout llSubmit;
    @InjectView(R.id.v_divide)
    View vDivide;
    @InjectView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;



    @InjectView(R.id.text_tab)
    QMUITabSegment textTab;
    @InjectView(R.id.text_tab_viewpager)
    ViewPager textTabViewpager;
    @InjectView(R.id.tabContainer)
    LinearLayout tabContainer;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, in the order all,
     * must-listen, series, free.
     */
    List<String> tabs;
    List<Fragment> fragments;
    HorizontalScrollTab tabHelper;

    ///对应四个页面
    protected CategoryAllFragment allFragment;//全部
    protected CategoryAllFragment mustListenFragment;//必听好课
    protected CategoryAllFragment seriesFragment;//系列课
    protected CategoryAllFragment freeFragment;//免费

    /**
     * -1 means no type chosen. It is first set from the PAGE_TYPE extra, then overwritten on every
     * page selection.
     */
    protected int chosenType = -1;
    protected String searchText = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // pageId and isCollect are assigned before super.onCreate runs. pageId is later sent with
        // every tab and back-button tracking event.
        pageId = "132";
        isCollect = true;
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
        // Views must be injected before initView, which uses them immediately.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        vDivide.setVisibility(View.VISIBLE);
        llBack.setVisibility(View.VISIBLE);
        llSearchHome.setBackgroundResource(R.drawable.border_shape_6e);

        tabHelper = new HorizontalScrollTab(this);
        // Both lists must exist before setData receives them.
        getCategoriesTab();
        getCategoriesFragments();
        tabHelper.setView(textTab, textTabViewpager);
        tabHelper.setData(tabs, fragments);
        textTab.setIndicatorDrawable(getResources().getDrawable(R.drawable.widget_tab_indicator_drawable));




        Intent jumpIntent = getIntent();
        if(jumpIntent != null){
            // A missing PAGE_TYPE extra gives -1, which falls to the default case and leaves the
            // pager on its first page.
            chosenType =  jumpIntent.getIntExtra("PAGE_TYPE",-1);
            searchText = jumpIntent.getStringExtra("SEARCH_STRING");
        }
        // Page indexes follow the fragment order. For example, TYPE_LESSON maps to page 1
        // (mustListenFragment) and TYPE_FREE to page 3 (freeFragment).
        switch (chosenType){
            case HomeConstants.TYPE_ALL:
                textTabViewpager.setCurrentItem(0);
                break;
            case HomeConstants.TYPE_FREE:
                textTabViewpager.setCurrentItem(3);
                break;
            case HomeConstants.TYPE_LESSON:
                textTabViewpager.setCurrentItem(1);
                break;
            case HomeConstants.TYPE_SERIES:
                textTabViewpager.setCurrentItem(2);
                break;
            default:
                break;
        }



        // The listener is added after setCurrentItem, so the initial jump to the requested page
        // sends no tracking event.
        textTabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each position maps back to the same type used in the switch above and sends a
                // click event with code "01" to "04" for pages 0 to 3. For example, selecting page
                // 2 sets TYPE_SERIES and sends "03".
                switch (position){
                    case 0:
                        chosenType = HomeConstants.TYPE_ALL;
                        BuriedParamsUtils.getInstance().collectData(CategoriesActivity.this, pageId, "", "01", GlobalParams.CLICK);
                        break;
                    case 1:
                        chosenType = HomeConstants.TYPE_LESSON;
                        BuriedParamsUtils.getInstance().collectData(CategoriesActivity.this, pageId, "", "02", GlobalParams.CLICK);
                        break;
                    case 2:
                        chosenType = HomeConstants.TYPE_SERIES;
                        BuriedParamsUtils.getInstance().collectData(CategoriesActivity.this, pageId, "", "03", GlobalParams.CLICK);
                        break;
                    case 3:
                        chosenType = HomeConstants.TYPE_FREE;
                        BuriedParamsUtils.getInstance().collectData(CategoriesActivity.this, pageId, "", "04", GlobalParams.CLICK);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A null SEARCH_STRING leaves the search box as the layout defines it.
        if(searchText != null){
            tvSearchHome.setText(searchText);
        }
    }

    private void getCategoriesFragments() {
        fragments = new ArrayList<>();
        // Each type string selects what its fragment lists. The add order below must match the tab
        // titles and the page indexes used in initView.
        String recommendType = "ALLCourse";
        allFragment = CategoryAllFragment.newInstance(recommendType);
        mustListenFragment = CategoryAllFragment.newInstance("MustListenToTheCourse");
        seriesFragment = CategoryAllFragment.newInstance("SeriesOfCourses");
        freeFragment = CategoryAllFragment.newInstance("FreeZone");

        fragments.add(allFragment);
        fragments.add(mustListenFragment);
        fragments.add(seriesFragment);
        fragments.add(freeFragment);
    }

    private void getCategoriesTab() {
        tabs = new ArrayList<>(4);
        tabs.add("全部");
        tabs.add("必听好课");
        tabs.add("系列课");
        tabs.add("免费");
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_categories;
    }

    @Override
    protected void Enter() {

    }

    /**
     * Also reached through the listeners the view injector attaches to these two ids.
     */
    @OnClick({R.id.ll_back, R.id.ll_search_home})
    public void setViewClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                // finish only schedules the close, so the tracking call after it still runs and
                // reports this screen's pageId.
                finish();
                setBehavior(view,"","01");
                break;
            case R.id.ll_search_home:
                // Opens search marked as coming from home, then finishes this screen so going back
                // from search skips it. No tracking event is sent for this click.
                ARouter.getInstance().build("/home/search").withString("COME_FROM", "FROM_HOME").navigation();
                finish();
                break;
            default:
                break;
        }

    }

    private void setBehavior(View v, String tabId, String viewId) {
        // The utility takes viewId before tabId, so the back button sends view code "01" with an
        // empty tab id.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, pageId, viewId, tabId, isCollect);
    }

}
