package com.drariza.teachersclass.modular.home.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.base.BaseNotificationEntity;
import com.drariza.teachersclass.modular.home.adapter.HomeCaseAdapter;
import com.drariza.teachersclass.modular.home.adapter.HomeColumnsAdapter;
import com.drariza.teachersclass.modular.home.adapter.HomeFreeLessonAdapter;
import com.drariza.teachersclass.modular.home.adapter.HomeMustListenLessonAdapter;
import com.drariza.teachersclass.modular.home.adapter.HomeSeriesLessonAdapter;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.entity.DailyCaseEntity;
import com.drariza.teachersclass.modular.home.entity.FamousTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.FreeLessonEntity;
import com.drariza.teachersclass.modular.home.entity.MustLessonEntity;
import com.drariza.teachersclass.modular.home.entity.NewLessonEntity;
import com.drariza.teachersclass.modular.home.entity.PresentImageEntity;
import com.drariza.teachersclass.modular.home.entity.SeriesLessonEntity;
import com.drariza.teachersclass.modular.home.widget.CategoryTitleView;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeMarqueeView;
import com.drariza.teachersclass.modular.home.widget.NoScrollGridLayoutManager;
import com.drariza.teachersclass.modular.home.widget.NoScrollLinearLayoutManager;
import com.drariza.teachersclass.modular.home.widget.ObserveScrollView;
import com.drariza.teachersclass.modular.home.widget.RefreshBottomView;
import com.drariza.teachersclass.modular.home.widget.SpacesItemDecoration;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.RoutPathUtil;
import com.drariza.teachersclass.utils.SharedPreference.MySharedPreferenceImpl;
import com.drariza.teachersclass.utils.UiUtil;
import com.drariza.teachersclass.utils.cache.CacheUtil;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.widget.LoadingDialog;
import com.drariza.teachersclass.widget.NoRepeatClickListener;
import com.drariza.teachersclass.modular.home.util.HomeConstants;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Class:  HomeFragment
 * Description:  首页
 */
public class HomeFragment extends BaseFragment implements BGABanner.Adapter<ImageView, PresentImageEntity>,
        BGABanner.Delegate<ImageView, PresentImageEntity>, HomeItemClickListener {

    /**
     * Pull-to-refresh wrapper around the page; resetTitle replaces its layout params so it either
     * fills the parent under a transparent title or sits below an opaque one.
     */
    private SpringView springView;
    private HomeMarqueeView marqueeView;
    private BGABanner homeBanner;
    private View fakeStatusBar;

    /**
     * Marquee item views built by prepareMarqueeData and handed to marqueeView; the list is
     * cleared before each rebuild, so a refresh replaces the items instead of appending to them.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Title bar whose background alpha is set by setTitleBackground while scrolling and reset by
     * resetTitle when banner data arrives or fails.
     */
    private RelativeLayout titleLayout;
    /**
     * Holds the banner; resetTitle hides it when there is no banner data, and the title bar then
     * stops fading.
     */
    private RelativeLayout homeBannerContainer;

    /**
     * Wrapper for the single PRESENT_ONE image; hidden in initView and shown only when
     * getBannerData receives at least one entity for that type.
     */
    private RelativeLayout presentOneParent;
    /*搜索*/
    private LinearLayout searchButton;
    /**
     * Divider next to the search box; initView always hides it.
     */
    private View searchDivide;
    /*今日新课*/
    private LinearLayout llToday;
    /**
     * "More" entry of the new-lessons strip; setEvent makes it open the new-lessons page.
     */
    private LinearLayout llTodayMore;
    /*category*/
    private LinearLayout llCategory;
    /**
     * First of five shortcut entries; setEvent gives each its own destination and its own view id
     * for logging ("03" to "07").
     */
    private LinearLayout categoryOne;
    private LinearLayout categoryTwo;
    private LinearLayout categoryThree;
    private LinearLayout categoryFour;
    private LinearLayout categoryFive;
    /**
     * Shows today's date, written once in initView as yyyy-MM-dd and not updated on refresh.
     */
    private TextView tvTodayDate;
    /**
     * Target of the PRESENT_ONE image load; the image itself is clickable only through
     * presentOneParent.
     */
    private ImageView presentOne;
    /*课程*/
    private LinearLayout categoryLesson;
    /**
     * Section parents: each add*View method appends a title view and a wrapped RecyclerView here,
     * and the series and free sections also append a RefreshBottomView.
     */
    private LinearLayout categoryColumn;
    private LinearLayout categorySeries;
    private LinearLayout categoryCase;
    private LinearLayout categoryFree;

    /**
     * Section lists are created in code by the add*View methods, not inflated from the layout, so
     * they stay null until their section is built.
     */
    private RecyclerView lessonView;
    private RecyclerView columnView;
    private RecyclerView seriesView;
    private RecyclerView caseView;
    private RecyclerView freeView;

    /**
     * Shared slot that every add*View call overwrites through initCategoryTitle; after the build
     * it holds only the last section's title view.
     */
    private CategoryTitleView categoryTitleView;

    /**
     * Section adapters, created in the add*View methods; the matching load*Data callbacks call
     * setData on them, so a loader must not run before its section is built.
     */
    private HomeMustListenLessonAdapter mustListenLessonAdapter;
    private HomeColumnsAdapter columnsAdapter;
    private HomeSeriesLessonAdapter seriesLessonAdapter;
    private HomeCaseAdapter caseAdapter;
    private HomeFreeLessonAdapter freeLessonAdapter;

    /**
     * Scroll container whose bottom-reached callback triggers the deferred sections.
     */
    private ObserveScrollView scrollView;

    private LoadingDialog loadingDialog;

    //标题栏状态栏高度
    private int statusBarHeight = -1;
    //是否要改变背景
    private boolean needChangeBackground = true;
    //今日新课列表
    private ArrayList<NewLessonEntity> newLessonList;
    //必听好课列表
    private ArrayList<MustLessonEntity> mustLessonList;
    //Banner列表
    private ArrayList<PresentImageEntity> bannerList;
    //名家专栏列表
    private ArrayList<FamousTeacherEntity> famousTeacherList;
    //系列课列表
    private ArrayList<SeriesLessonEntity> seriesLessonList;
    //每日说案列表
    private ArrayList<DailyCaseEntity> dailyCaseList;
    //免费专区列表
    private ArrayList<FreeLessonEntity> freeLessonList;

    /**
     * Disk cache instance, fetched in onCreateView before findViews because initView reads all
     * cached lists through it.
     */
    private CacheUtil cacheUtil;
    //控制首次进入页面是否加载（完全加载）此页面
    private boolean instantiated = false;

    //系列课程下一页
    int seriesPageIndex = 0;
    //免费专区下一页
    int freePageIndex = 0;

    /**
     * Layout the base class inflates in super.onCreateView.
     */
    @Override
    protected int setContentViewId() {
        return R.layout.home_layout;
    }

    /**
     * pageId "105" and isCollect are set here and passed to the logging call in every setBehavior;
     * findViews then builds the whole page synchronously before the root view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageId = "105";
        isCollect = true;
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        cacheUtil = CacheUtil.get(context);
        findViews();
        return rootView;
    }

    /**
     * ButterKnife.reset undoes the inject done in onCreateView once the view hierarchy is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus events reach this fragment only between onResume and onPause.
        EventBusUtil.register(this);
    }

    /**
     * Unregistering here pairs with the registration in onResume, so a paused fragment neither
     * changes the title bar nor refreshes on network events.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBusUtil.unregister(this);
    }

    /**
     * Every field initView touches is looked up here first, and initView runs only after all of
     * them, so a new view must be found before that call.
     */
    @Override
    public void findViews() {
        springView = (SpringView) rootView.findViewById(R.id.springView);
        scrollView = (ObserveScrollView) rootView.findViewById(R.id.home_scroll);
        homeBannerContainer = (RelativeLayout) rootView.findViewById(R.id.homeBannerContainer);
        homeBanner = (BGABanner) rootView.findViewById(R.id.home_banner);
        marqueeView = (HomeMarqueeView) rootView.findViewById(R.id.marquee_view);
        fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title_root);
        searchButton = (LinearLayout) rootView.findViewById(R.id.ll_search_home);
        llToday = (LinearLayout) rootView.findViewById(R.id.ll_today);
        llTodayMore = (LinearLayout) rootView.findViewById(R.id.ll_today_more);
        llCategory = (LinearLayout) rootView.findViewById(R.id.ll_category);
        searchDivide = rootView.findViewById(R.id.v_divide);

        categoryLesson = (LinearLayout) rootView.findViewById(R.id.ll_category_lesson);
        categoryColumn = (LinearLayout) rootView.findViewById(R.id.ll_category_column);
        categorySeries = (LinearLayout) rootView.findViewById(R.id.ll_category_series);
        categoryCase = (LinearLayout) rootView.findViewById(R.id.ll_category_case);
        categoryFree = (LinearLayout) rootView.findViewById(R.id.ll_category_free);

        categoryOne = (LinearLayout) rootView.findViewById(R.id.ll_category_one);
        categoryTwo = (LinearLayout) rootView.findViewById(R.id.ll_category_two);
        categoryThree = (LinearLayout) rootView.findViewById(R.id.ll_category_three);
        categoryFour = (LinearLayout) rootView.findViewById(R.id.ll_category_four);
        categoryFive = (LinearLayout) rootView.findViewById(R.id.ll_category_five);

        tvTodayDate = (TextView) rootView.findViewById(R.id.tv_today_date);

        presentOne = (ImageView) rootView.findViewById(R.id.iv_present_one);
        presentOneParent = (RelativeLayout) rootView.findViewById(R.id.presentOneParent);

        initView();
    }

    /**
     * Order matters: the status bar height is set before any scroll event can read it, the marquee
     * request starts before the sections are built, and setEvent wires the shortcuts last.
     */
    private void initView() {
        searchDivide.setVisibility(View.GONE);
        setStatusBarView();

        // Reuses the layout params already on the search box and changes only its left margin to
        // 15dp.
        RelativeLayout.LayoutParams searchLayParams = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
        searchLayParams.leftMargin = UiUtil.dip2px(context, 15.0F);
        searchButton.setLayoutParams(searchLayParams);

        presentOneParent.setVisibility(View.GONE);
        // DateUtil.longToString declares ParseException; if it fails, the stack trace is printed
        // and the date view keeps whatever text the layout gave it.
        try {
            tvTodayDate.setText(DateUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //下拉刷新
        springView.setHeader(new DefaultHeader(context));
        // onFinishFreshAndLoad is called right after refreshData starts its requests, so the
        // refresh header closes at once instead of waiting for the responses.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                springView.onFinishFreshAndLoad();
            }

            // Left empty: only a header is set on springView, so pulling up loads nothing.
            @Override
            public void onLoadmore() {

            }
        });

        //ScrollView监听器
        scrollView.setListener(new ObserveScrollView.ObserveScrollChangeListener() {
            @Override
            public void onScrollChangeToTop() {

            }

            @Override
            public void onScrollChangeToBottom() {
                // Only the first bottom event builds the deferred sections; building again would
                // append a second title and list to each section parent. When addViews has already
                // run, instantiated is already true and this does nothing.
                if (!instantiated) {
                    //滑到了需要加载复杂布局的位置，再加载
                    addSeriesView();
                    addDailyCaseView();
                    addFreeColumnView();
                    instantiated = true;
                }
            }
        });
        // The search box and marquee are set up whether or not the cache is complete; the marquee
        // list is never cached, so it is always requested.
        initSearch();
        initMarquee();
        // A false result leaves the cached series, case and free lists in their fields; when the
        // scroll callback later builds those sections, the non-empty ones are used instead of a
        // request.
        if (!loadCacheData()) {
            addPartViews();
        } else {
            addViews();
        }
        // Shortcut listeners are wired last, once every view they use has been found.
        setEvent();
    }

    /**
     * 添加状态栏
     */
    private void setStatusBarView() {
        // Below KitKat the fake status bar is hidden and statusBarHeight keeps its initial -1;
        // from KitKat on, its height is set to the system status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            fakeStatusBar.setVisibility(View.GONE);
        } else {
            fakeStatusBar.setVisibility(View.VISIBLE);
            statusBarHeight = UiUtil.getStatusBarHeight(context);
            RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            statusBarParams.height = statusBarHeight;
            fakeStatusBar.setLayoutParams(statusBarParams);
        }
    }

    /**
     * Cache-complete path: builds every section up front and sets instantiated, so the scroll
     * callback skips the build and refreshData reloads all five sections.
     */
    private void addViews() {
        initBanner();
        addLessonView();
        addColumnView();
        addSeriesView();
        addDailyCaseView();
        addFreeColumnView();
        instantiated = true;
    }

    /**
     * Partial path: builds the first three sections and leaves instantiated false until the user
     * scrolls to the bottom.
     */
    private void addPartViews() {
        initBanner();
        addLessonView();
        addColumnView();
    }

    /**
     * 判断是否本地有缓存
     */
    private boolean loadCacheData() {
        // banner
        bannerList = cacheUtil.getData("CACHE_BANNER");
        //必听好课
        mustLessonList = cacheUtil.getData("CACHE_LESSON");
        //名家专栏
        famousTeacherList = CacheUtil.get(context).getData("CACHE_COLUMN");
        //系列课程
        seriesLessonList = cacheUtil.getData("CACHE_SERIES");
        //每日说案
        dailyCaseList = cacheUtil.getData("CACHE_CASE");
        //免费专区
        freeLessonList = cacheUtil.getData("CACHE_FREE");

        // True only when all six lists are non-null and non-empty. For example, five full lists
        // and an empty free list give false and the partial build. Every field is assigned either
        // way, and each add*View checks its own list again.
        return !(bannerList == null || bannerList.size() == 0) && !(mustLessonList == null ||
                mustLessonList.size() == 0) && !(famousTeacherList == null || famousTeacherList.size() == 0) &&
                !(seriesLessonList == null || seriesLessonList.size() == 0) && !(dailyCaseList == null ||
                dailyCaseList.size() == 0) && !(freeLessonList == null || freeLessonList.size() == 0);
    }

    /**
     * Receives every BaseEventEntity posted while the fragment is registered; null entities and
     * unknown types are ignored.
     */
    @Subscribe
    public void onScrollEvent(BaseEventEntity entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getEventType()) {
            case EVENT_TYPE_SCROLL:
                // Scroll positions are ignored while the fragment is hidden or when the payload is
                // not an Integer, and are applied only while needChangeBackground is true, that
                // is, while the banner is shown.
                if (!isHidden() && entity.getEventData() instanceof Integer) {
                    int scrollPoint = (Integer) entity.getEventData();
                    if (needChangeBackground) {
                        setTitleBackground(scrollPoint);
                    }
                }
                break;
            case EVENT_TYPE_NETWORK:
                // Only a Boolean true triggers a reload; false, meaning the network was lost,
                // leaves the page as it is.
                if (entity.getEventData() instanceof Boolean) {
                    boolean netState = (Boolean) entity.getEventData();
                    if (netState) {
                        refreshData();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 改变titleBackground颜色
     *
     * @param scrollPoint 滚动位置
     */
    private void setTitleBackground(int scrollPoint) {
        // Maps the scroll offset to a title alpha. With banner 600, title 120 and status bar 60
        // pixels, scrollDis is 420: below 420 the alpha is 0; from 420 to 540 the scale is (120 -
        // (600 - s - 60)) / 120, so s = 480 gives 0.5 and alpha 127; above 540 the alpha is 255.
        int bannerHeight = homeBanner.getHeight();
        int fakeStatusBarHeight = fakeStatusBar.getHeight();
        int scrollDis = homeBanner.getHeight() - titleLayout.getHeight() - fakeStatusBarHeight; //透明度为0
        int titleHeight = titleLayout.getHeight();
        if (scrollPoint < scrollDis) {
            titleLayout.setBackgroundColor(setViewColor(0));
            // The fake status bar is recolored only when it is visible and already measured, so
            // before KitKat, or before layout, only the title bar changes.
            if (fakeStatusBar.getVisibility() == View.VISIBLE && fakeStatusBarHeight > 0) {
                fakeStatusBar.setBackgroundColor(setViewColor(0));
            }
        } else if (scrollPoint >= scrollDis && scrollPoint <= bannerHeight - fakeStatusBarHeight) {
            float scale = (float) (titleHeight - (bannerHeight - scrollPoint - fakeStatusBarHeight)) / titleHeight;
            float alpha = 255 * scale;
            titleLayout.setBackgroundColor(setViewColor((int) alpha));
            if (fakeStatusBar.getVisibility() == View.VISIBLE && fakeStatusBarHeight > 0) {
                fakeStatusBar.setBackgroundColor(setViewColor((int) alpha));
            }
        } else {
            titleLayout.setBackgroundColor(setViewColor(255));
            if (fakeStatusBar.getVisibility() == View.VISIBLE && fakeStatusBarHeight > 0) {
                fakeStatusBar.setBackgroundColor(setViewColor(255));
            }
        }
    }

    /**
     * 设置渲染View颜色
     *
     * @param alpha 透明度
     * @return 颜色值
     */
    private int setViewColor(int alpha) {
        // Only the alpha varies; the RGB 46, 182, 170 matches the colors resetTitle sets directly.
        return Color.argb(alpha, 46, 182, 170);
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // This fragment is both the banner adapter (fillBannerItem) and its click delegate
        // (onBannerItemClick). Cached banner data is shown without calling resetTitle, so the
        // banner container stays visible and the title keeps fading.
        homeBanner.setAdapter(this);
        homeBanner.setDelegate(this);
        homeBanner.setIsNeedShowIndicatorOnOnlyOnePage(false);
        if (bannerList != null && bannerList.size() != 0) {
            // The second argument is an empty list, so no captions are set for the banner pages.
            homeBanner.setData(bannerList, new ArrayList<String>());
        } else {
            getBannerData(HomeHelper.BannerType.HOME_BANNER);
        }
    }

    /**
     * 加载赠送位图片
     */
    private void initPresent() {
        // Requests the PRESENT_ONE image through the same subscriber logic as the banner.
        getBannerData(HomeHelper.BannerType.PRESENT_ONE);
    }

    /**
     * One subscriber serves both banner types; the final type parameter is captured so call and
     * onError can branch on which request this was.
     */
    private void getBannerData(final HomeHelper.BannerType type) {
        String typeName = type.getTypeName();
        SimpleSubscriber<List<PresentImageEntity>> subscriber = new SimpleSubscriber<List<PresentImageEntity>>() {
            @Override
            public void call(List<PresentImageEntity> presentImageEntities) {
            switch (type) {
                case PRESENT_ONE:
                    // Only the first entity is shown; its click opens the web view route with the
                    // whole entity passed as PARAMS_OBJ.
                    if (presentImageEntities.size() > 0) {
                        presentOneParent.setVisibility(View.VISIBLE);
                        final PresentImageEntity entity = presentImageEntities.get(0);
                        String url = entity.getImg();
                        GlideUtils.getInstance().showImage(url, presentOne, 4);
                        presentOneParent.setOnClickListener(new NoRepeatClickListener() {
                            @Override
                            protected void onNoRepeatClick(View view) {
                                ARouter.getInstance().build("/home/webView")
                                        .withSerializable("PARAMS_OBJ", entity).navigation();
                            }
                        });
                    } else {
                        presentOneParent.setVisibility(View.GONE);
                    }
                    break;
                case HOME_BANNER:
                    // Autoplay is switched on first and switched off below only when the final
                    // list has exactly one item.
                    homeBanner.setAutoPlayAble(true);
                    // A fresh non-empty result shows the banner layout, replaces bannerList with a
                    // copy and caches it with a lifetime argument of 72 * 60 * 60 = 259200, three
                    // times the value used for daily cases.
                    if (presentImageEntities.size() > 0) {
                        resetTitle(presentImageEntities.size());
                        homeBanner.setData(presentImageEntities, new ArrayList<String>());
                        bannerList = new ArrayList<>();
                        bannerList.addAll(presentImageEntities);
                        cacheUtil.putData("CACHE_BANNER", bannerList, 72 * 60 * 60);
                    } else {
                        // An empty response falls back to the cache without calling resetTitle;
                        // with no cache either, the banner is hidden and the title and status bar
                        // become opaque.
                        ArrayList<PresentImageEntity> cacheList = cacheUtil.getData("CACHE_BANNER");
                        if (cacheList != null && cacheList.size() > 0) {
                            bannerList = new ArrayList<>();
                            bannerList.addAll(cacheList);
                            homeBanner.setData(bannerList, new ArrayList<String>());
                        } else {
                            fakeStatusBar.setBackgroundColor(setViewColor(255));
                            resetTitle(0);
                        }
                    }
                    // bannerList here is either the fresh copy, the cached fallback or the earlier
                    // value, so a single remaining page never autoplays.
                    if (bannerList != null && bannerList.size() == 1) {
                        homeBanner.setAutoPlayAble(false);
                    }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onError(Throwable e) {
            // On failure of the home banner request the banner is hidden and the title made
            // opaque, whatever the banner is currently showing.
            switch (type) {
                case PRESENT_ONE:
                    presentOneParent.setVisibility(View.GONE);
                    break;
                case HOME_BANNER:
                    resetTitle(0);
                    fakeStatusBar.setBackgroundColor(setViewColor(255));
                    break;
                default:
                    break;
                }
            }
        };
        // The request is keyed by the type's name string, not by the enum value.
        HomeHelper.getHelper().getBanner(subscriber, typeName);
    }

    /**
     * resultSize > 0 gives a transparent title laid over the banner, with springView filling the
     * parent and scroll fading enabled; 0 gives an opaque title, hides the banner and anchors
     * springView below the title.
     */
    private void resetTitle(int resultSize) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (resultSize > 0) {
            titleLayout.setBackgroundColor(Color.argb(0, 46, 182, 170));
            homeBannerContainer.setVisibility(View.VISIBLE);
            needChangeBackground = true;
            springView.setLayoutParams(params);
        } else {
            titleLayout.setBackgroundColor(Color.argb(255, 46, 182, 170));
            homeBannerContainer.setVisibility(View.GONE);
            needChangeBackground = false;
            // Without this rule springView would fill the parent and its top would sit under the
            // opaque title bar.
            params.addRule(RelativeLayout.BELOW, titleLayout.getId());
            springView.setLayoutParams(params);
        }

    }

    /**
     * 初始化marquee
     */
    private void initMarquee() {
        // Asks HomeHelper for today's new lessons with the arguments 0 and 5; each success
        // replaces newLessonList and rebuilds the marquee.
        SimpleSubscriber<List<NewLessonEntity>> simpleSubscriber = new SimpleSubscriber<List<NewLessonEntity>>() {
            @Override
            public void call(List<NewLessonEntity> newLessonEntities) {
                newLessonList = new ArrayList<>();
                newLessonList.addAll(newLessonEntities);
                prepareMarqueeData(newLessonList);
            }

            @Override
            public void onError(Throwable e) {
                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llToday.setVisibility(View.GONE);
                    }
                });
            }
        };
        HomeHelper.getHelper().getTodayNewLessons(simpleSubscriber, 0, 5);
    }

    private void prepareMarqueeData(final List<NewLessonEntity> newLessonList) {
        // An empty list hides the strip; otherwise one inflated item view is built per lesson, in
        // list order.
        if (newLessonList.size() <= 0) {
            llToday.setVisibility(View.GONE);
        } else {
            llToday.setVisibility(View.VISIBLE);
            // Drops the views from the previous load so a refresh does not append to them.
            views.clear();
            for (int i = 0; i < newLessonList.size(); i++) {
                // Copied into a final local so each click listener opens its own lesson from the
                // list passed in.
                final int position = i;
                NewLessonEntity lessonEntity = newLessonList.get(position);
                LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_marquee_item, null);

                TextView title = (TextView) moreView.findViewById(R.id.tv_today_title);
                TextView startTime = (TextView) moreView.findViewById(R.id.tv_start_time);
                TextView startTimeView = (TextView) moreView.findViewById(R.id.tv_start_time_text);
                LinearLayout marqueeItem = (LinearLayout) moreView.findViewById(R.id.marqueeItem);
                marqueeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //item点击事件跳转
                        new JumpToUtil<>(context, newLessonList.get(position)).jumToPage();
                        setBehavior(view, "01", "09");
                    }
                });

                title.setText(TextUtils.isEmpty(lessonEntity.getTitle().trim()) ? "" : lessonEntity.getTitle().trim());
                String productType = lessonEntity.getProductType();
                String kind = lessonEntity.getKind();
                // Only a Live product of kind OrdinaryCourse shows a start time, reformatted from
                // yyyy-MM-dd HH:mm:ss.SSS to HH:mm, so a time part of 09:30:00.000 appears as
                // "09:30"; every other lesson hides the time and shows the "已更新" label.
                if ("Live".equals(productType) && "OrdinaryCourse".equals(kind)) {
                    startTime.setVisibility(View.VISIBLE);
                    startTimeView.setText("开始时间：");
                    startTime.setText(DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm",
                            lessonEntity.getStartTime()).trim());
                } else {
                    startTime.setVisibility(View.GONE);
                    startTimeView.setText("已更新");
                }
                views.add(moreView);
            }
            // The marquee gets the whole rebuilt list at once.
            marqueeView.setViews(views);
        }
    }

    /**
     * 去搜索页面
     */
    private void initSearch() {
        // The search page is told the request comes from the home page through the COME_FROM
        // extra.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/search")
                        .withString("COME_FROM", "FROM_HOME").navigation();
                setBehavior(v, "", "01");
            }
        });
    }

    /**
     * 添加必听好课
     */
    private void addLessonView() {
        // Each section follows the same steps: a title with a "more" listener, a RecyclerView
        // wrapped by getContainer, an adapter filled from the cached list or a request, then the
        // title and the container added to the section parent.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCategories(HomeConstants.TYPE_LESSON);
                setBehavior(v, "02", "08");
            }
        };
        categoryTitleView = initCategoryTitle(categoryLesson.getId(), "必听好课", listener);

        lessonView = new RecyclerView(context);
        // The lesson list uses a no-scroll linear manager, so the outer scroll view does the
        // scrolling.
        lessonView.setLayoutManager(new NoScrollLinearLayoutManager(context));
        RelativeLayout container = getContainer(lessonView, false);

        mustListenLessonAdapter = new HomeMustListenLessonAdapter(context);
        // A non-empty cached list is shown without a request; it is refreshed only by
        // pull-to-refresh or a network event.
        if (mustLessonList != null && mustLessonList.size() != 0) {
            mustListenLessonAdapter.setData(mustLessonList);
        } else {
            loadMustLessonData();
        }

        lessonView.setAdapter(mustListenLessonAdapter);
        mustListenLessonAdapter.setItemClick(this);

        // Children are added in this order, so the title sits above its list.
        categoryLesson.addView(categoryTitleView);
        categoryLesson.addView(container);
    }

    /**
     * 请求必听好课数据
     */
    private void loadMustLessonData() {
        // Only a non-null, non-empty result replaces the adapter data, the field and the cache; an
        // empty result keeps what is already shown.
        SimpleSubscriber<List<MustLessonEntity>> subscriber = new SimpleSubscriber<List<MustLessonEntity>>() {
            @Override
            public void call(List<MustLessonEntity> mustLessonEntities) {
                if (mustLessonEntities != null && mustLessonEntities.size() > 0) {
                    mustListenLessonAdapter.setData(mustLessonEntities);
                    mustLessonList = new ArrayList<>();
                    mustLessonList.addAll(mustLessonEntities);
                    cacheUtil.putData("CACHE_LESSON", mustLessonList, 72 * 60 * 60);
                }
            }
        };
        HomeHelper.getHelper().getMustListen(subscriber);

    }

    /**
     * 添加名家专栏
     */
    private void addColumnView() {
        // The column section's "more" link opens the columns page and is logged with no tab id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToColumns();
                setBehavior(v, "", "08");
            }
        };
        categoryTitleView = initCategoryTitle(categoryColumn.getId(), "名家专栏", listener);

        columnView = new RecyclerView(context);
        // One horizontal row, so the columns scroll sideways inside the vertical page.
        columnView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager
                .HORIZONTAL));
        RelativeLayout container = getContainer(columnView, true);

        columnsAdapter = new HomeColumnsAdapter(context);
        if (famousTeacherList != null && famousTeacherList.size() != 0) {
            columnsAdapter.setData(famousTeacherList);
        } else {
            loadColumnsData();
        }
        columnView.setAdapter(columnsAdapter);
        columnsAdapter.setItemClickListener(this);
        categoryColumn.addView(categoryTitleView);
        categoryColumn.addView(container);
    }

    /**
     * Same pattern as the lesson loader, cached under CACHE_COLUMN with the same lifetime.
     */
    private void loadColumnsData() {
        SimpleSubscriber<List<FamousTeacherEntity>> subscriber = new SimpleSubscriber<List<FamousTeacherEntity>>() {
            @Override
            public void call(List<FamousTeacherEntity> famousTeacherEntities) {
                if (famousTeacherEntities != null && famousTeacherEntities.size() > 0) {
                    columnsAdapter.setData(famousTeacherEntities);
                    famousTeacherList = new ArrayList<>();
                    famousTeacherList.addAll(famousTeacherEntities);
                    cacheUtil.putData("CACHE_COLUMN", famousTeacherList, 72 * 60 * 60);
                }
            }
        };
        HomeHelper.getHelper().getFamousTeacher(subscriber);
    }

    /**
     * 添加系列课程
     */
    private void addSeriesView() {
        // Built at startup only when the cache is complete, otherwise on the first bottom-reached
        // event.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCategories(HomeConstants.TYPE_SERIES);
                setBehavior(v, "03", "08");
            }
        };
        categoryTitleView = initCategoryTitle(categorySeries.getId(), "系列课程", listener);

        seriesView = new RecyclerView(context);
        // 15dp spacing for a 3-column grid, matching the span of the grid manager below.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(UiUtil.dpToPixel(context, 15), 3);//条目间距
        seriesView.addItemDecoration(itemDecoration);
        seriesView.setLayoutManager(new NoScrollGridLayoutManager(context, 3));
        RelativeLayout container = getContainer(seriesView, true);

        seriesLessonAdapter = new HomeSeriesLessonAdapter(context);
        if (seriesLessonList != null && seriesLessonList.size() != 0) {
            seriesLessonAdapter.setData(seriesLessonList);
        } else {
            loadSeriesLessonData();
        }
        seriesLessonAdapter.setItemClick(this);

        seriesView.setAdapter(seriesLessonAdapter);

        //换一批
        RefreshBottomView refreshBottomView = new RefreshBottomView(context);
        // Cycles seriesPageIndex 1, 2, 0, so the first tap shows the page after the one loaded at
        // start. Pages are cut from the full list stored in shared preferences under
        // SERIES_LESSON, and if the chosen page is empty the index resets to 0 and page 0 is
        // shown.
        refreshBottomView.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seriesPageIndex++;
                if (seriesPageIndex >= 3) {
                    seriesPageIndex = 0;
                }
                List<SeriesLessonEntity> list = new MySharedPreferenceImpl(context).getAll("SERIES_LESSON");
                List<SeriesLessonEntity> nextPageList = HomeHelper.getHelper().getSeriesNextPage(list, seriesPageIndex);
                if (nextPageList.size() == 0) {
                    seriesPageIndex = 0;
                    nextPageList = HomeHelper.getHelper().getSeriesNextPage(list, seriesPageIndex);
                }
                seriesLessonAdapter.setData(nextPageList);
                setBehavior(v, "03", "14");
            }
        });
        //添加进去
        categorySeries.addView(categoryTitleView);
        categorySeries.addView(container);
        categorySeries.addView(refreshBottomView);
    }

    /**
     * Successful results go to two stores: shared preferences under SERIES_LESSON for the refresh
     * paging, and CacheUtil under CACHE_SERIES for the next startup.
     */
    private void loadSeriesLessonData() {
        SimpleSubscriber<List<SeriesLessonEntity>> subscriber = new SimpleSubscriber<List<SeriesLessonEntity>>() {
            @Override
            public void call(List<SeriesLessonEntity> seriesLessonEntities) {
                if (seriesLessonEntities != null && seriesLessonEntities.size() > 0) {
                    MySharedPreferenceImpl sharedPreference = new MySharedPreferenceImpl(context);
                    sharedPreference.putAll("SERIES_LESSON", seriesLessonEntities);
                    seriesLessonAdapter.setData(seriesLessonEntities);
                    seriesLessonList = new ArrayList<>();
                    seriesLessonList.addAll(seriesLessonEntities);
                    cacheUtil.putData("CACHE_SERIES", seriesLessonList, 72 * 60 * 60);
                }
            }
        };
        // Requested with the arguments 0 and 18, which sets the pool the refresh button pages
        // through.
        HomeHelper.getHelper().getSeriesLessons(subscriber, 0, 18);
    }

    /**
     * 添加每日说案
     */
    private void addDailyCaseView() {
        // The daily-case section has no refresh button; its "more" link opens the daily case list
        // directly.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/dailyCase").navigation();
                setBehavior(v, "", "08");
            }
        };
        categoryTitleView = initCategoryTitle(categoryCase.getId(), "每日说案", listener);

        caseView = new RecyclerView(context);
        caseView.setBackgroundColor(context.getResources().getColor(R.color.white));
        caseView.setLayoutManager(new NoScrollLinearLayoutManager(context));
        RelativeLayout container = getContainer(caseView, false);

        // The adapter's second constructor argument is passed as true here.
        caseAdapter = new HomeCaseAdapter(context, true);
        if (dailyCaseList != null && dailyCaseList.size() != 0) {
            caseAdapter.setData(dailyCaseList);
        } else {
            loadDailyCaseData();
        }

        caseAdapter.setItemClickListener(this);
        caseView.setAdapter(caseAdapter);

        categoryCase.addView(categoryTitleView);
        categoryCase.addView(container);
    }

    /**
     * Cached with a lifetime of 24 * 60 * 60 = 86400, a third of the value the other sections use.
     */
    private void loadDailyCaseData() {
        SimpleSubscriber<List<DailyCaseEntity>> subscriber = new SimpleSubscriber<List<DailyCaseEntity>>() {
            @Override
            public void call(List<DailyCaseEntity> dailyCaseEntities) {
                if (dailyCaseEntities != null && dailyCaseEntities.size() > 0) {
                    caseAdapter.setData(dailyCaseEntities);
                    dailyCaseList = new ArrayList<>();
                    dailyCaseList.addAll(dailyCaseEntities);
                    cacheUtil.putData("CACHE_CASE", dailyCaseList, 24 * 60 * 60);
                }
            }
        };
        HomeHelper.getHelper().getDailyCase(subscriber, 0, 3, true);
    }

    /**
     * 添加免费专区
     */
    private void addFreeColumnView() {
        // Mirrors addSeriesView: a 3-column grid with 15dp spacing and a refresh button that pages
        // through the list in shared preferences.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCategories(HomeConstants.TYPE_FREE);
                setBehavior(v, "04", "08");
            }
        };
        categoryTitleView = initCategoryTitle(categoryFree.getId(), "免费专区", listener);

        freeView = new RecyclerView(context);
        freeView.setLayoutManager(new NoScrollGridLayoutManager(context, 3));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(UiUtil.dpToPixel(context, 15),3);
        freeView.addItemDecoration(itemDecoration);
        RelativeLayout container = getContainer(freeView, true);

        freeLessonAdapter = new HomeFreeLessonAdapter(context);
        if (freeLessonList != null && freeLessonList.size() != 0) {
            freeLessonAdapter.setData(freeLessonList);
        } else {
            loadFreeLessonData();
        }

        freeView.setAdapter(freeLessonAdapter);
        freeLessonAdapter.setItemClick(this);

        //换一批底部视图
        RefreshBottomView refreshBottomView = new RefreshBottomView(context);
        refreshBottomView.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cycle as the series button, reading the list stored under FREE_SON; an
                // empty page sends the index back to 0.
                freePageIndex++;
                if (freePageIndex >= 3) {
                    freePageIndex = 0;
                }
                List<FreeLessonEntity> list = new MySharedPreferenceImpl(context).getAll("FREE_SON");
                List<FreeLessonEntity> nextPageList = HomeHelper.getHelper().getFreeNextPage(list, freePageIndex);
                if (nextPageList.size() == 0) {
                    freePageIndex = 0;
                    nextPageList = HomeHelper.getHelper().getFreeNextPage(list, freePageIndex);
                }
                freeLessonAdapter.setData(nextPageList);
                // Calls the logger directly with viewId "14" and tabId "04", the same arguments
                // setBehavior(v, "04", "14") would pass.
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, pageId, "14", "04", isCollect);
            }
        });
        categoryFree.addView(categoryTitleView);
        categoryFree.addView(container);
        categoryFree.addView(refreshBottomView);
    }

    /**
     * Stores the full result under FREE_SON for paging and a copy under CACHE_FREE for startup.
     */
    private void loadFreeLessonData() {
        SimpleSubscriber<List<FreeLessonEntity>> subscriber = new SimpleSubscriber<List<FreeLessonEntity>>() {
            @Override
            public void call(List<FreeLessonEntity> freeLessonEntities) {
                if (freeLessonEntities != null && freeLessonEntities.size() > 0) {
                    MySharedPreferenceImpl sharedPreference = new MySharedPreferenceImpl(context);
                    sharedPreference.putAll("FREE_SON", freeLessonEntities);
                    freeLessonAdapter.setData(freeLessonEntities);
                    freeLessonList = new ArrayList<>();
                    freeLessonList.addAll(freeLessonEntities);
                    cacheUtil.putData("CACHE_FREE", freeLessonList, 72 * 60 * 60);
                }
            }
        };
        HomeHelper.getHelper().getFreeLesson(subscriber);
    }

    /**
     * 初始化category标题
     *
     * @param parentId  父id
     * @param titleName 标题名称
     * @param listener  点击事件
     * @return 标题视图
     */
    private CategoryTitleView initCategoryTitle(int parentId, String titleName, View.OnClickListener listener) {
        // Assigns the shared categoryTitleView field as well as returning the view, so the field
        // always holds the most recent title.
        categoryTitleView = new CategoryTitleView(context, parentId, titleName);
        categoryTitleView.setClickListener(listener);
        return categoryTitleView;
    }

    /**
     * 获取容器
     *
     * @param recyclerView 列表Recyclerview
     * @param needPadding  是否具有padding
     * @return 包裹列表的容器
     */
    private RelativeLayout getContainer(RecyclerView recyclerView, boolean needPadding) {
        // Blocks focus for every view inside the container, so the list items cannot take focus.
        RelativeLayout container = new RelativeLayout(context);
        container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        container.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Padding is 15dp on the left, top and right and 20dp at the bottom; the column, series
        // and free sections ask for it, while the lesson and case sections do not.
        if (needPadding) {
            container.setPadding(UiUtil.dpToPixel(context, 15), UiUtil.dpToPixel(context, 15),
                    UiUtil.dpToPixel(context, 15), UiUtil.dpToPixel(context, 20));
        }
        container.addView(recyclerView);
        return container;
    }

    /**
     * Left empty: loading happens during initView and refreshData instead.
     */
    @Override
    public void loadData() {

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The banner, marquee, lessons and columns are always reloaded. The last three loaders run
        // only once instantiated is true, because before that their adapters are still null and
        // the callbacks' setData calls would fail.
        getBannerData(HomeHelper.BannerType.HOME_BANNER);
        initMarquee();
        loadMustLessonData();
        loadColumnsData();
        if (instantiated) {
            loadSeriesLessonData();
            loadDailyCaseData();
            loadFreeLessonData();
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, PresentImageEntity model, int position) {
        // Each banner page shows its entity's image through the shared Glide helper.
        GlideUtils.getInstance().showImage(model.getImg(), itemView, 4);
    }

    /**
     * 顶部banner点击事件
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, PresentImageEntity model, int position) {
        if (!TextUtils.isEmpty(model.getAppUrl())) {
            Uri uri = Uri.parse(model.getAppUrl());
            if (model.getAppUrl().startsWith("http")) {
                ARouter.getInstance().build("/teachersclass/webview").withString("url", model.getAppUrl())
                        .navigation();
            } else if ("Web".equals(uri.getHost())) {
                ARouter.getInstance().build("/teachersclass/webview").withString("url", "http:/" + uri.getPath
                        ()).navigation();
            } else if ("Web_Secure".equals(uri.getHost())) {
                ARouter.getInstance().build("/teachersclass/webview").withString("url", "https:/" + uri
                        .getPath()).navigation();
            } else {
                // Any other host, or the whole URL when it has no host, is treated as an in-app route
                // name and resolved by RoutPathUtil.
                BaseNotificationEntity appPathEntity = RoutPathUtil.AnalysisRoutPath(uri.getHost() != null ? uri.getHost() : model.getAppUrl());
                RoutPathUtil.RoutPathSkip(getActivity(), appPathEntity);
            }
        }
        // Logged for every click, whether or not navigation happened.
        setBehavior(banner, "", "02");
    }

    /**
     * 名家专栏等点击事件
     *
     * @param view     item点击
     * @param object   传递的对象
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(final View view, final Object object, int position) {
        // Null items are ignored. Column teachers open the lecturer page with their product id,
        // daily cases open the detail page with their appPath sent under the PARAMS_INT key, and
        // any other item goes through JumpToUtil.
        if (object != null) {
            if (object instanceof FamousTeacherEntity) {
                FamousTeacherEntity teacherEntity = (FamousTeacherEntity) object;
                ARouter.getInstance().build("/home/lecturer").withInt("teacher_id", teacherEntity.getProductId())
                        .navigation();
                setBehavior(view, "", "12");
            } else if (object instanceof DailyCaseEntity) {
                DailyCaseEntity entity = (DailyCaseEntity) object;
                String appPath = entity.getAppPath();
                ARouter.getInstance().build("/home/dailyCase/detail").withString("PARAMS_INT",
                        appPath).navigation();
                setBehavior(view, "", "16");
            } else {
                // The tab id for logging is "03" for series, "02" for must-listen and "04" for
                // free lessons; any other type is logged with an empty tab id.
                new JumpToUtil<>(context, object).jumToPage();
                String tabId = "";
                if (object instanceof SeriesLessonEntity) {
                    tabId = "03";
                } else if (object instanceof MustLessonEntity) {
                    tabId = "02";
                } else if (object instanceof FreeLessonEntity) {
                    tabId = "04";
                }
                setBehavior(view, tabId, "09");
            }
        }
    }

    /**
     * Long presses are ignored on every section.
     */
    @Override
    public void onItemLongClick(View view, Object o, int position) {

    }

    /**
     * Called once, at the end of initView; BGAOnNoDoubleClickListener skips rapid repeat taps, so
     * one tap opens at most one page.
     */
    @Override
    public void setEvent() {
        llTodayMore.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/home/newLesson").navigation();
                setBehavior(v, "01", "08");
            }
        });
        categoryOne.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToCategories(HomeConstants.TYPE_FREE);
                setBehavior(v, "", "03");
            }
        });
        categoryTwo.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToCategories(HomeConstants.TYPE_LESSON);
                setBehavior(v, "", "04");
            }
        });
        categoryThree.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens a fixed external web page through the in-app web view route, passing the
                // address in the url extra.
                ARouter.getInstance().build("/home/webView")
                        .withString("url", "https://h5.youzan" +
                                ".com/v2/showcase/feature?alias=50mwnicv&safefrom=shopowner@mail" +
                                ".example&redirect_count=1")
                        .navigation();
                setBehavior(v, "", "05");
            }
        });
        categoryFour.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToColumns();
                setBehavior(v, "", "06");
            }
        });
        categoryFive.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToCategories(HomeConstants.TYPE_ALL);
                setBehavior(v, "", "07");
            }
        });
    }

    /**
     * 跳转到专区
     *
     * @param type 专区类型
     */
    private void jumpToCategories(int type) {
        // The section type from HomeConstants is sent as the PAGE_TYPE int extra.
        ARouter.getInstance().build("/home/categories").withInt("PAGE_TYPE", type).navigation();
    }

    /**
     * 跳转到名家专栏
     */
    private void jumpToColumns() {
        // The columns page is opened with no extras.
        ARouter.getInstance().build("/home/columns").navigation();
    }

    /**
     * The logger takes viewId before tabId, the reverse of this method's parameter order, and
     * always adds this page's pageId and isCollect.
     */
    private void setBehavior(View v, String tabId, String viewId) {
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, pageId, viewId, tabId, isCollect);
    }

    /**
     * Left empty; nothing runs here for this page.
     */
    @Override
    protected void Enter() {

    }
}
