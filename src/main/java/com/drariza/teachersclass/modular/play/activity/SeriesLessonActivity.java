/*
 * Shows the series-lesson detail page reached by the /play/seriesLesson route. Enter binds views
 * and route extras, then loadData fetches the lesson details and, for a logged-in user, the join
 * and collection state. The detail reply drives init, which fills the header, builds the two-page
 * intro/lesson pager with its two tab layouts and calls setJoin. The join reply calls setJoin
 * again, so the bottom join button uses whatever has arrived by the later reply. Taps go through
 * ViewOnclick; collect, like and free-join requests report back through CallBack with marks 1 to
 * 3, and EventBus login and join events update the page while it is open.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.message.adapter.MessageAdapter;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.modular.play.entity.Join;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.fragment.SeriesLessonFragment;
import com.drariza.teachersclass.modular.play.fragment.SimpleFragment;
import com.drariza.teachersclass.modular.play.widget.NoScrollViewPager;
import com.drariza.teachersclass.modular.service.util.QiYuServiceHelper;
import com.drariza.teachersclass.rx.RxCallBack;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.RxSubscriber;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BottomDialogUtil;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.LogUtil;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.drariza.teachersclass.widget.BottomItem;
import com.drariza.teachersclass.widget.ExpandTextView;
import com.drariza.teachersclass.widget.LoadingDialog;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.drariza.teachersclass.widget.TabLayoutHelp;
import com.drariza.teachersclass.widget.XBottomSheetDialog;
import com.drariza.teachersclass.wxapi.WxShare;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/play/seriesLesson")
public class SeriesLessonActivity extends BaseActivity implements RxCallBack {

    @InjectView(R.id.true_tablayout)
    TabLayout true_tablayout;
    @InjectView(R.id.comment_tablayout)
    TabLayout comment_tablayout;
    @InjectView(R.id.serieslesson_viewpager)
    NoScrollViewPager uc_viewpager;
    @InjectView(R.id.base_title_relContainer)
    RelativeLayout base_title_relContainer;
    @InjectView(R.id.top_ll)
    LinearLayout top_ll;
    @InjectView(R.id.serirslesson_scroll)
    NestedScrollView serirslesson_scroll;
    @InjectView(R.id.uc_zoomiv)
    ImageView uc_zoomiv;

    /**
     * Tab titles, in the same order as the fragments in mList: index 0 is the intro page and index
     * 1 is the lesson list.
     */
    private List<String> mTitle;
    private List<Fragment> mList;

    private MessageAdapter mAdapter;

    private SimpleFragment simpleFragment;
    private SeriesLessonFragment seriesLessonFragment;

    @InjectView(R.id.lecture_details_loading)
    LoadingLayout lecture_details_loading;

    @InjectView(R.id.series_intro)
    TextView series_intro;

    @InjectView(R.id.teacherintro)
    ExpandTextView teacherintro;

    @InjectView(R.id.all_tv)
    TextView all_tv;

    @InjectView(R.id.all_lesson_tv)
    TextView all_lesson_tv;

    @InjectView(R.id.playcnt)
    TextView playcnt;

    @InjectView(R.id.praise_tv)
    TextView praise_tv;

    @InjectView(R.id.join_tv)
    TextView join_tv;

    @InjectView(R.id.praise_iv)
    ImageView praise_iv;

    @InjectView(R.id.sendfriend_tv)
    TextView sendfriend_tv;

    @InjectView(R.id.join_ll)
    LinearLayout join_ll;

    @InjectView(R.id.lesson_ctlayout)
    LinearLayout lesson_ctlayout;

    @InjectView(R.id.gift_ll)
    LinearLayout gift_ll;

    @InjectView(R.id.join_old_tv)
    TextView join_old_tv;

    @InjectView(R.id.open_vip_ll)
    LinearLayout open_vip_ll;

    @Autowired(name = "productType")
    public String productType;

    @Autowired(name = "productId")
    public int productId;

    @Autowired(name = "isSchedule")
    public boolean isSchedule;

    private String userID;

    /**
     * True only when a user id is stored; it is sent as a flag with the detail request.
     */
    private boolean contain_discount=false;

    /**
     * Set from the detail reply and read by init, setJoin, the click handlers and the CallBack
     * cases.
     */
    private SeriesLesson mSeriesLesson = null;
    private Join mJoin = null;
    /**
     * Last known collection record. It is null until the collection query returns one or the first
     * successful collect in CallBack creates it.
     */
    private Collection mCollection = null;

    /**
     * Heights in pixels. top_llHeight and comment_tablayoutHeight are kept current by the layout
     * listeners added in onWindowFocusChanged and are read by the scroll listener set in init.
     */
    private int topllHeight;
    private int top_llHeight;
    private int comment_tablayoutHeight;

    /**
     * Static, so every instance of this activity shares it. It is set from the join query, a
     * free-join success or an updateJoin event, and the join_ll tap reads it to choose between
     * joining and doing nothing.
     */
    public static boolean isJoin = false;

    private boolean isJoinEnd = false;

    /**
     * onWindowFocusChanged runs on every focus gain and loss; this flag ensures each global layout
     * listener is added only once.
     */
    private boolean layoutListenersAdded = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_serieslesson;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recomputed on every focus change, because it runs before the guard below.
        topllHeight = top_ll.getHeight() - comment_tablayout.getHeight();
        if (layoutListenersAdded) {
            return;
        }
        layoutListenersAdded = true;
        // Heights are read inside global layout listeners because they are 0 until the views are
        // laid out; the listeners then update the values on every later layout pass.
        ViewTreeObserver vto = comment_tablayout.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                comment_tablayoutHeight = comment_tablayout.getHeight();
            }
        });

        ViewTreeObserver vto2 = top_ll.getViewTreeObserver();

        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                top_llHeight = top_ll.getHeight();
            }
        });
    }

    @Override
    protected void Enter() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        pageId = "111";
        isCollect = true;
        // The order matters. ButterKnife binds the views used below, and ARouter fills
        // productType, productId and isSchedule, which loadData sends with its requests.
        ButterKnife.inject(this);
        EventBusUtil.register(this);
        ARouter.getInstance().inject(this);
        userID = SharedPreferenceUtils.getInstance().getUserId();
        // Reset on entry because the field is static; otherwise a joined state from an earlier
        // page would carry into this one until the join query answers.
        isJoin = false;

        // contain_discount follows the login state: an empty user id gives false, any stored id
        // gives true.
        if (TextUtils.isEmpty(userID)) {
            contain_discount = false;
        } else {
            contain_discount = true;
        }


        // The loading layout shows retry after a failed request, and retry re-runs the whole load,
        // including the join and collection queries.
        lecture_details_loading.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lecture_details_loading.showLoading();
                loadData();
            }
        });

        // Starts the first load. The calls below then tag each header and bottom view for tracking
        // with this page's id and a code for that view; gift_ll is tagged under page id 112
        // instead.
        loadData();

        //埋点
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);//返回
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv_question, pageId, "02", "", true);//收藏
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv, pageId, "03", "", true);//分享
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(sendfriend_tv, pageId, "04", "", true);//赠送好友
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(findViewById(R.id.praise_ll), pageId, "05", "", true);//点赞
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(open_vip_ll, pageId, "06", "", true);//VIP
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(comment_tablayout, pageId, "07", "", true);//切换
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(join_ll, pageId, "10", "", true);//立即报名
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(gift_ll, "112", "01", "", true);//赠品列表 112
    }

    @Override
    public void loadData() {
        getNetData();

        if (!TextUtils.isEmpty(userID)) {
            isCollection();

            isJoin();
        }
    }

    /**
     * Runs on each non-null detail reply, so a retry rebuilds the fragments, the adapter and the
     * listeners. mSeriesLesson must already be set.
     */
    @Override
    public void init() {
        tv_title.setText(mSeriesLesson.getTitle());

        right_ll.setVisibility(View.VISIBLE);
        right_iv_question.setVisibility(View.VISIBLE);
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageResource(R.mipmap.schedule_icon_sharing);

        GlideUtils.getInstance().showImage(mSeriesLesson.getCoverImage(), uc_zoomiv, 4);

        series_intro.setText(mSeriesLesson.getTitle());

        teacherintro.setText(mSeriesLesson.getTeacherIntro());

        // Progress label: 0 current lessons reads as starting soon, current equal to the total
        // reads as finished, and anything else shows the updated count. For example, 3 of 10 shows
        // 已更新3课 and 共10课.
        if (mSeriesLesson.getCurrentChildCnt() == 0) {
            all_tv.setText("即将开课");
            all_lesson_tv.setText("共" + mSeriesLesson.getChildCnt() + "课");
        } else if (mSeriesLesson.getCurrentChildCnt() == mSeriesLesson.getChildCnt()) {
            all_tv.setText("完结");
            all_lesson_tv.setText("共" + mSeriesLesson.getChildCnt() + "课");
        } else {
            all_tv.setText("已更新" + mSeriesLesson.getCurrentChildCnt() + "课");
            all_lesson_tv.setText("共" + mSeriesLesson.getChildCnt() + "课");
        }

        // If the local like store says this user liked the lesson, both the shown count and the
        // stored count become the server count plus one, for example 41 becomes 42. The unlike
        // path in CallBack then subtracts from this adjusted value.
        if (!TextUtils.isEmpty(userID)) {
            //判断是否已点赞
            if (LikedDaoHelper.getInstance().isLiked(userID, mSeriesLesson.getProductId())) {
                praise_iv.setSelected(true);
                praise_tv.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt() + 1));
                mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() + 1);
            } else {
                praise_iv.setSelected(false);
                praise_tv.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt()));
            }

            LikedDaoHelper.getInstance().getAll(userID, mSeriesLesson.getProductId());
        } else {
            praise_tv.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt()));
            praise_iv.setSelected(false);
        }

        playcnt.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPlayCnt()));

        //是否有赠送好友权限
        if (mSeriesLesson.getPrivilege() == 0) {
            // A getPrivilege() of 0 hides sendfriend_tv; any other value leaves it at its layout
            // visibility.
            sendfriend_tv.setVisibility(View.GONE);
        }

        simpleFragment = new SimpleFragment();
        seriesLessonFragment = new SeriesLessonFragment();

        // Both fragments share this one Bundle with productId, intro and productType.
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        bundle.putString("intro", mSeriesLesson.getIntro());
        bundle.putString("productType", mSeriesLesson.getProductType());

        simpleFragment.setArguments(bundle);

        seriesLessonFragment.setArguments(bundle);

        //初始化数据
        mList = new ArrayList<>();
        mTitle = new ArrayList<>();
        mTitle.add("简介");
        mTitle.add("课程");
        mList.add(simpleFragment);
        mList.add(seriesLessonFragment);

        // The title bar starts fully transparent; the scroll listener below raises it to 0.8 or 1
        // once the user scrolls.
        base_title_relContainer.setAlpha(0);

        mAdapter = new MessageAdapter(getSupportFragmentManager(), mList);

        uc_viewpager.setAdapter(mAdapter);

        // Both tab layouts are bound to the same pager. After setMyTabLayout, each tab has a
        // custom view with tab_text and tab_line, and the selection code below toggles these by
        // hand.
        true_tablayout.setupWithViewPager(uc_viewpager);

        TabLayoutHelp help = new TabLayoutHelp(this, true);

        help.setMyTabLayout(mTitle, true_tablayout, false);

        // true_tablayout gets its own selection listener here; comment_tablayout gets its listener
        // through help.setOntabSelect.
        setOnItemOnlcick();

        true_tablayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text).setSelected(true);
        true_tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_line).setVisibility(View.GONE);

        comment_tablayout.setupWithViewPager(uc_viewpager);

        help.setMyTabLayout(mTitle, comment_tablayout, false);


        help.setOntabSelect(comment_tablayout, uc_viewpager);

        // A limit of 2 keeps both pages alive when switching between them.
        uc_viewpager.setOffscreenPageLimit(2);

        // isSchedule from the route opens on the lesson page (index 1); otherwise the page opens
        // on the intro (index 0). Each branch fixes the tab visuals by hand.
        if(isSchedule){
            uc_viewpager.setCurrentItem(1);
            true_tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_text).setSelected(true);
            true_tablayout.getTabAt(0).getCustomView().findViewById(R.id.tab_line).setVisibility(View.GONE);
        }else {
            uc_viewpager.setCurrentItem(0);
            comment_tablayout.getTabAt(0).getCustomView().findViewById(R.id.tab_text).setSelected(true);
            comment_tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_line).setVisibility(View.GONE);
        }

        serirslesson_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: with top_ll at 600 px and the tabs at 100 px, the threshold is 500.
                // Below scrollY 500 the title bar is 0.8 opaque and true_tablayout is hidden; from
                // 500 on, the bar is opaque and true_tablayout shows. Before the layout listeners
                // run, both heights are 0, which gives a threshold of 0.
                if (scrollY < top_llHeight - comment_tablayoutHeight) {
                    base_title_relContainer.setAlpha(0.8f);
                    true_tablayout.setVisibility(View.GONE);
                } else {
                    base_title_relContainer.setAlpha(1f);
                    true_tablayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Fills the bottom button from whatever join state has arrived so far.
        setJoin();
    }

    public void setOnItemOnlcick() {
        // Keeps each custom tab's text selection and underline in step with the tab selection, and
        // moves the pager to the chosen tab; reselecting a tab does nothing.
        true_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                tab.getCustomView().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
                uc_viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
                tab.getCustomView().findViewById(R.id.tab_line).setVisibility(View.GONE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Prices are stored in hundredths and shown with two decimals, so 1990 / 100f formatted with
     * 0.00 gives 19.90.
     */
    private void initBottomButton() {
        // Guest branch: a price of 0 shows the sign-up text; otherwise the privilege value is
        // shown as a price, and the method returns before reading mJoin.
        if (TextUtils.isEmpty(userID)) {
            if (mSeriesLesson.getPrice() == 0) {
                join_tv.setText("立即报名");
            } else {
                String sale = new DecimalFormat("0.00").format(mSeriesLesson.getPrivilege() / 100f);
                join_tv.setText("￥" + sale);
            }
            return;
        }

        // A joined user sees the joined label, plus the gift row when the lesson has a giveaway.
        if (mJoin.isJoin()) {
            if (mSeriesLesson.isHasGiveaway()) {
                gift_ll.setVisibility(View.VISIBLE);
            }
            join_tv.setText("已报名");
        } else {
            if (mSeriesLesson.getPrice() == 0) {
                join_tv.setText("立即报名");
            } else if (mSeriesLesson.getPrice() != mSeriesLesson.getPrivilege()) {
                // When price and privilege differ, the price appears struck through in brackets
                // and the privilege appears as the current price. For example, 2990 and 1990 show
                // (￥29.90) struck through and ￥19.90.
                join_old_tv.setVisibility(View.VISIBLE);
                join_old_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String oldSale = new DecimalFormat("0.00").format(mSeriesLesson.getPrice() / 100f);
                join_old_tv.setText("(￥" + oldSale + ")");
                String sale = new DecimalFormat("0.00").format(mSeriesLesson.getPrivilege() / 100f);
                join_tv.setText("￥" + sale);
            } else {
                String sale = new DecimalFormat("0.00").format(mSeriesLesson.getPrivilege() / 100f);
                join_tv.setText("￥" + sale);
            }
        }
    }


    //获取课详细信息
    public void getNetData() {
        // A non-null lesson runs init and then shows the content. A null lesson shows the empty
        // state, and a failure shows the error state, whose retry calls loadData again.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLessonDetails(productType, productId, contain_discount)).subscribe(new SimpleSubscriber<SeriesLesson>() {

            @Override
            public void call(SeriesLesson seriesLesson) {

                if (seriesLesson != null) {
                    mSeriesLesson = seriesLesson;
                    init();
                    lecture_details_loading.showContent();
                } else {
                    lecture_details_loading.showEmpty();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lecture_details_loading.showError();

            }
        });
    }


    //获取课是否参与
    private void isJoin() {
        // The API takes a list of product entries. Only one entry is sent and only the first reply
        // is used; an empty reply leaves mJoin unchanged and does not re-run setJoin.
        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", productId);

        List<Map<String, Object>> mList = new ArrayList<>();

        mList.add(params);

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getJoinInfo(mList)).subscribe(new SimpleSubscriber<List<Join>>() {
            @Override
            public void call(List<Join> join) {
                if (join.size() != 0) {
                    mJoin = join.get(0);
                    isJoin = mJoin.isJoin();

                    isJoinEnd = true;

                    setJoin();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed join query switches the whole page to the error state, even if the
                // detail has already loaded.
                lecture_details_loading.showError();
            }
        });
    }

    //免费参与
    private void joinFree() {

        // Shows the loading dialog; CallBack and errorCallBack hide it when the reply arrives.
        LoadingDialog.showLoading(getSupportFragmentManager(), "");

        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", productId);

        // Mark 1 routes the reply to the free-join case of CallBack.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).joinFree(params)).subscribe(new RxSubscriber(this, 1));
    }

    /**
     * Dispatches on view id for the eight views that the injector wires to this method. Actions
     * that need an account run only when LoginUtil.sendToLogin() returns true.
     */
    @OnClick({R.id.right_iv_question, R.id.right_iv, R.id.consult_ll, R.id.praise_ll, R.id.sendfriend_tv, R.id.join_ll, R.id.gift_ll, R.id.open_vip_ll})
    public void ViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.right_iv_question:
                if (LoginUtil.sendToLogin()) {
                    Collection();
                }
                break;
            case R.id.right_iv:
                //分享
                showDialog();
                break;
            case R.id.consult_ll://咨询
                // Consult records its tracking code on tap rather than in Enter, then opens the
                // support screen for a logged-in user or sends a guest to log in.
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, pageId, "09", "", true);//咨询
                if (LoginUtil.isLogin()) {
                    new QiYuServiceHelper(this, "系列课主页", "系列课主页", null).openServiceActivity();
                } else {
                    LoginUtil.sendToLogin();
                }
                break;
            case R.id.praise_ll:
                if (LoginUtil.sendToLogin()) {
                    Praise();
                }
                break;
            case R.id.sendfriend_tv:
                // 赠予好友
                if (LoginUtil.sendToLogin()) {
                    ARouter.getInstance().
                            build("/play/GiftFriendFirstActivity")
                            .withSerializable("lessonInfo", mSeriesLesson)
                            .navigation();
                }
                break;
            case R.id.join_ll:
                // A guest's tap selects join_ll. When the tap sends the user to log in,
                // onLoginBack sees the selection and continues to payment.
                join_ll.setSelected(!LoginUtil.isLogin());
                // Not joined yet: a privilege of 0 joins for free directly, and any other value
                // opens payment with flagType 0. Both paths also need StringUtil.isBindPhone() to
                // be true.
                if (!isJoin) {
                    if (LoginUtil.sendToLogin()) {
                        if (StringUtil.isBindPhone()) {
                            if (mSeriesLesson.getPrivilege() == 0) {
                                joinFree();
                            } else {
                                ARouter.getInstance().build("/play/PaymentActivity").withSerializable("lessonInfo", mSeriesLesson).withInt("flagType", 0).navigation();
                            }
                        }
                    }
                } else {
                    if (LoginUtil.sendToLogin()) {
                    }
                }
                break;
            case R.id.gift_ll:
                // Opens the giveaway list for this product without checking login.
                ARouter.getInstance().build("/play/GiveawayListActivity").withString("productType", productType).withInt("productId", productId).navigation();
                break;
            case R.id.open_vip_ll:
                if (LoginUtil.sendToLogin()) {
                    // The VIP page URL comes from shared preferences and opens in the in-app web
                    // view with injection on and the right button hidden.
                    String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_VIP, "");
                    ARouter.getInstance().build("/teachersclass/webview").withString("url", url).withBoolean("needInjection", true).withBoolean("isShowRight", false).navigation();
                }
                break;
        }
    }

    //收藏
    private void Collection() {
        // Requests the opposite of the current collection state. A stored state of Collection
        // sends Cancelled; no record, or any other state, sends Normal. Mark 2 sends the reply to
        // CallBack, which flips mCollection locally.
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", -1);
        params.put("operateType", "Collection");

        if (mCollection == null) {
            params.put("status", "Normal");
        } else {
            if ("Collection".equals(mCollection.getState())) {
                params.put("status", "Cancelled");
            } else {
                params.put("status", "Normal");
            }
        }

        // The product type comes from the loaded lesson, while the id comes from the route extra.
        params.put("productType", mSeriesLesson.getProductType());
        params.put("productId", productId);

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params)).subscribe(new RxSubscriber(this, 2));
    }

    //点赞
    private void Praise() {
        // The like icon's selected state decides the request: selected sends Cancelled and
        // unselected sends Normal. CallBack mark 3 then updates the icon, the local like store and
        // the count.
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", -1);
        params.put("operateType", "Praise");

        if (praise_iv.isSelected()) {
            params.put("status", "Cancelled");
        } else {
            params.put("status", "Normal");
        }

        params.put("productType", mSeriesLesson.getProductType());
        params.put("productId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params)).subscribe(new RxSubscriber(this, 3));
    }


    /**
     * Called from init and from the join reply. With both the lesson and the join state, it
     * delegates to initBottomButton. With only the lesson, it shows the sign-up text for a price
     * of 0, or the privilege value as a price. With no lesson, it does nothing.
     */
    private void setJoin() {
        if (mJoin != null && mSeriesLesson != null) {
            initBottomButton();
            lecture_details_loading.showContent();

        } else if (mSeriesLesson != null) {

            if (mSeriesLesson.getPrice() == 0) {
                join_tv.setText("立即报名");
            } else {
                String sale = new DecimalFormat("0.00").format(mSeriesLesson.getPrivilege() / 100f);
                join_tv.setText("￥" + sale);
            }

            lecture_details_loading.showContent();
        }
    }

    /**
     * 获取课程收藏信息
     * 网络请求
     */
    private void isCollection() {
        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", productId);

        List<Map<String, Object>> mList = new ArrayList<>();
        mList.add(params);

        // Keeps only the first record; a state of Collection marks the collect icon selected, and
        // any other state leaves the icon as it is.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getCollection(mList)).subscribe(new SimpleSubscriber<List<Collection>>() {
            @Override
            public void call(List<Collection> collections) {
                if (collections.size() != 0) {
                    mCollection = collections.get(0);
                    if (collections.get(0).getState().equals("Collection")) {
                        right_iv_question.setSelected(true);
                    }
                }
            }
        });
    }

    //显示底部分享菜单
    public void showDialog() {
        // Builds a two-item share sheet. The WeChat title maps to share type 1 and Moments to type
        // 2, so the sheet titles must match the switch cases to pick a type.
        BottomDialogUtil bottomDialogUtil = new BottomDialogUtil(this);
        List<String> mTitle = new ArrayList<>();
        mTitle.add("朋友圈");
        mTitle.add("微信");
        List<Integer> mIcon = new ArrayList<>();
        mIcon.add(R.mipmap.schedule_circle_of_friends_icon);
        mIcon.add(R.mipmap.schedule_weixin_icon);

        bottomDialogUtil.setDialogData(mTitle, mIcon, new XBottomSheetDialog.OnItemClickListener() {
            @Override
            public void click(BottomItem item) {
                int type = 0;

                switch (item.getTitle()) {
                    case "微信":
                        type = 1;
                        break;
                    case "朋友圈":
                        type = 2;
                        break;
                    case "二维码":
                        //跳转到二维码界面
                        ARouter.getInstance().build("/play/shareto").navigation();
                        break;
                }
                // The course link template from shared preferences has its [producttype] and
                // [productid] placeholders filled; for example, product id 42 replaces [productid]
                // with 42.
                String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_COURSE, "");
                url = url.replace("[producttype]", mSeriesLesson.getProductType());
                url = url.replace("[productid]", mSeriesLesson.getProductId() + "");

                LogUtil.i("分享链接:" + url);
                // Shares the lesson title, the filled link, the app logo bitmap and the teacher
                // intro through WxShare using the chosen type.
                new WxShare(SeriesLessonActivity.this).shareWxChat(type, mSeriesLesson.getTitle(), url, BitmapFactory.decodeResource(getResources(), R.mipmap.my_logo), mSeriesLesson.getTeacherIntro());
            }
        });
        bottomDialogUtil.showDialog();
    }

    public Join getmJoin() {
        return mJoin;
    }

    public void setmJoin(Join mJoin) {
        this.mJoin = mJoin;
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> event) {
        // EventBus matches handlers on the erased parameter type, so this method and onLoginBack
        // both receive every BaseEventEntity posted, on the main thread, and each filters by event
        // type. An updateJoin update marks the lesson joined and shows the gift row when there is
        // a giveaway.
        if (event.getEventType() == EventTypeEnum.EVENT_TYPE_UPDATE) {
            if (event.getEventData().equals("updateJoin")) {
                if (mSeriesLesson.isHasGiveaway()) {
                    gift_ll.setVisibility(View.VISIBLE);
                }
                isJoin = true;
                join_tv.setText("已报名");
            }
        }
    }

    //刷新报名
    public void refreshJoin() {
        // Makes the same display choice as initBottomButton for a logged-in user, except that an
        // unjoined lesson with privilege 0 also starts a free join. Both mJoin and mSeriesLesson
        // must be set.
        if (mJoin.isJoin()) {
            if (mSeriesLesson.isHasGiveaway()) {
                gift_ll.setVisibility(View.VISIBLE);
            }
            join_tv.setText("已报名");
        } else {
            if (mSeriesLesson.getPrivilege() == 0) {
                join_tv.setText("立即报名");
                joinFree();
            } else {
                if (mSeriesLesson.getPrivilege() == mSeriesLesson.getPrice()) {
                    String salePrice = new DecimalFormat("0.00").format(mSeriesLesson.getPrice() / 100f);
                    join_tv.setText("￥" + salePrice);
                } else {
                    join_old_tv.setVisibility(View.VISIBLE);
                    String Price = new DecimalFormat("0.00").format(mSeriesLesson.getPrivilege() / 100f);
                    join_tv.setText("￥" + Price);
                    join_old_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    String oldPrice = new DecimalFormat("0.00").format(mSeriesLesson.getPrice() / 100f);
                    join_old_tv.setText("(￥" + oldPrice + ")");
                }
            }
        }
    }


    /**
     * 接受消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBack(BaseEventEntity event) {
        // An EVENT_TYPE_MINE event re-reads the user id and re-queries the join and collection
        // state.
        if (event != null) {
            if (event.getEventType() == EventTypeEnum.EVENT_TYPE_MINE) {
                userID = SharedPreferenceUtils.getInstance().getUserId();
                isJoin();
                isCollection();

                // join_ll is selected only when a guest tapped join before logging in. That case
                // clears the flag and goes straight to payment; otherwise login lands the user on
                // the lesson page, with tab 1 marked in both tab layouts.
                if (join_ll.isSelected()) {
                    join_ll.setSelected(false);
                    ARouter.getInstance().build("/play/PaymentActivity").withSerializable("lessonInfo", mSeriesLesson).withInt("flagType", 0).navigation();
                } else {
                    join_ll.setSelected(false);
                    uc_viewpager.setCurrentItem(1);
                    true_tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_text).setSelected(true);
                    true_tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
                    comment_tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_text).setSelected(true);
                    comment_tablayout.getTabAt(1).getCustomView().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the EventBus registration made in Enter, so events stop reaching this destroyed
        // page.
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Handles successful replies for the marks given to RxSubscriber: 1 is free join, 2 is collect
     * and 3 is like.
     */
    @Override
    public void CallBack(Object object, int mark) {
        switch (mark) {
            case 1:
                //获取免费报名接口返回数据
                BaseModel model = (BaseModel) object;
                LoadingDialog.hideLoading();

                // An empty result only hides the dialog. Success marks the lesson joined; JoinFull
                // and any other result show a toast and leave the join state unchanged.
                if (!TextUtils.isEmpty(model.getResult())) {
                    switch (model.getResult()) {
                        case "Success":
                            isJoin = true;
                            join_tv.setText("已报名");
                            if (mSeriesLesson.isHasGiveaway()) {
                                gift_ll.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "JoinFull":
                            ToastUtil.showToast("报名已满");
                            break;
                        default:
                            ToastUtil.showToast("免费报名失败");
                            break;
                    }
                }
                break;
            //收藏
            case 2:
                //获取收藏接口返回数据
                BaseModel baseModel = (BaseModel) object;

                if (baseModel.getResult().equals("Success")) {
                    // A first collect with no prior record creates one in the UnCollection state,
                    // so the branch below flips it to Collection. This matches the Normal status
                    // that Collection() sent.
                    if (mCollection == null) {
                        mCollection = new Collection();
                        mCollection.setState("UnCollection");
                    }

                    if ("Collection".equals(mCollection.getState())) {
                        mCollection.setState("UnCollection");
                        right_iv_question.setSelected(false);

                        Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
                        //取消收藏
                    } else {
                        mCollection.setState("Collection");
                        right_iv_question.setSelected(true);

                        Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showToast(baseModel.getMessage());
                }
                break;
            case 3:
                //获取点赞接口返回数据
                BaseModel modelParise = (BaseModel) object;

                if (modelParise.getResult().equals("Success")) {
                    // A selected icon means the request was an unlike: the icon is cleared and the
                    // local like store is set to false before the count is adjusted.
                    if (praise_iv.isSelected()) {
                        praise_iv.setSelected(false);
                        LikedDaoHelper.getInstance().update(userID, mSeriesLesson.getProductId(), false);

                        // The count is only decremented while it is above 0, so the displayed
                        // value never drops below 0.
                        if (mSeriesLesson.getPraiseCnt() > 0) {
                            praise_tv.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt() - 1));
                            mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() - 1);
                        }
                    } else {
                        // A like selects the icon, sets the local store to true and raises the
                        // count by one, for example from 42 to 43.
                        praise_iv.setSelected(true);
                        LikedDaoHelper.getInstance().update(userID, mSeriesLesson.getProductId(), true);
                        praise_tv.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt() + 1));
                        mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() + 1);
                    }
                } else {
                    ToastUtil.showToast(modelParise.getMessage());
                }
                break;
        }
    }

    @Override
    public void errorCallBack(int mark) {
        // Hides the loading dialog for every mark. Marks 1 and 2 also show a retry toast; mark 3
        // shows nothing.
        LoadingDialog.hideLoading();
        switch (mark) {
            case 1:
                ToastUtil.showToast("操作失败,请重试");
                break;
            case 2:
                ToastUtil.showToast("操作失败,请重试");
                break;
        }
    }
}
