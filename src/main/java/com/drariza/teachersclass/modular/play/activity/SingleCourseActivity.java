/*
 * Shows one lesson or live session, picked by a product id and type from the launching intent, and
 * lets the user join, play, like, collect, share, gift it or contact service. Enter finds the
 * views, wires the clicks and starts loadData. loadData fires the detail request and, for a
 * signed-in user, the join and collection requests, whose callbacks fill the shared fields
 * mSeriesLesson, mJoin and mCollection. setJoin is called from both the detail and the join
 * callbacks and draws the full join button only once both replies are in, so the order of the
 * replies does not matter. EventBus events for login and for a finished join refresh this state
 * while the screen is open, and onDestroy unregisters and tears down the intro web view.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.modular.play.entity.Join;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.interfaces.VideoOperateCallBack;
import com.drariza.teachersclass.modular.play.widget.CustomVideoView;
import com.drariza.teachersclass.modular.play.widget.CustomWebViewClient;
import com.drariza.teachersclass.modular.play.widget.DisInterceptWebView;
import com.drariza.teachersclass.modular.service.util.QiYuServiceHelper;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BottomDialogUtil;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DateUtil;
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
import com.drariza.teachersclass.widget.XBottomSheetDialog;
import com.drariza.teachersclass.wxapi.WxShare;
import com.tencent.smtt.sdk.WebSettings;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :单课程
 */
@Route(path = "/video/singleCourseActivity")
public class SingleCourseActivity extends BaseActivity implements VideoOperateCallBack, View.OnClickListener {
    /**
     * 课程类型
     */
    private String productType;
    /**
     * 课程id
     */
    private int productId;
    /**
     * Null until the detail reply arrives; from then on, init, setJoin, the like handlers and the
     * payment and gift routes read it. Its praise count is kept in step with the like count on
     * screen.
     */
    private SeriesLesson mSeriesLesson;
    /**
     * True exactly when a user id is stored; it is passed to the detail request and set again on
     * each login event.
     */
    private boolean contain_discount = false;
    private String userID;
    /**
     * Becomes true once the join request returns at least one entry; setJoin draws the
     * member-specific button only when this is true and mSeriesLesson is set.
     */
    private boolean isJoinEnd = false;
    /**
     * Join state for this product, taken from the first entry of the join reply and marked joined
     * by joinFree or by the updateJoin event; the join button refuses to act while it is null.
     */
    private Join mJoin;

    private CustomVideoView customVideoView;

    private LinearLayout linear_into; /*加入、立即播放*/
    private RelativeLayout user_head_container;


    private LinearLayout single_course_signUp;
    private TextView tv_single_theme;
    private ImageView iv_praise;
    private TextView tv_single_praise;
    /**
     * Like count as sent by the server, before the one added when the local store says the user
     * already liked the lesson.
     */
    private int praiseCnt;
    private RelativeLayout base_title_rel;
    private ExpandTextView tv_teacher_introduce;
    private TextView tv_single_video_detail;
    private ImageView iv_cover;
    private TextView tv_single_send;
    private LinearLayout rel_single_listen;
    private LinearLayout rel_single_gift;
    private LinearLayout linear_discount;
    private ImageView iv_live_status;
    private TextView tv_single_num;
    private RelativeLayout rel_single_count;
    private TextView join_old_into_tv;
    private TextView join_into_tv;
    private TextView tv_live_time;

    private static final int JOINVIPSUCCESS_REQUESCODE = 2;
    private RelativeLayout rel_singleCourse_introduce;
    private DisInterceptWebView single_intro_webview;
    /**
     * Start time string in the "yyyy-MM-dd HH:mm:ss.SSS" form; setJoin parses it to decide whether
     * the countdown area appears.
     */
    private String startTime;
    private String intro;
    /**
     * Content kind of a course; together with productType, the "Audio" or "Video" value picks the
     * player opened from the join button.
     */
    private String contentType;
    /**
     * Collection record for this product; null until the collection reply has at least one entry,
     * and the collect button does nothing while it is null.
     */
    private Collection mCollection;
    private String teacherIntro;
    private String title;
    private String coverUrl;
    private TextView tv_single_detail;

    @Override
    protected int setLayout() {
        return R.layout.activity_single_course;
    }

    @Override
    protected void Enter() {
        // Page id used in every click tracking tag set in setEvent, so it is assigned before
        // setEvent runs.
        pageId = "159";
        isCollect = true;
        // Views are looked up first because setEvent and the request callbacks started by loadData
        // write to them.
        findViews();
        setEvent();
        loadData();
    }

    @Override
    public void findViews() {

        customVideoView = (CustomVideoView) findViewById(R.id.single_course_customVideoView);
        linear_into = (LinearLayout) findViewById(R.id.join_into);
        single_course_signUp = (LinearLayout) findViewById(R.id.single_course_signUp);
        tv_single_detail = (TextView) findViewById(R.id.tv_single_video_detail);
        rel_singleCourse_introduce = (RelativeLayout) findViewById(R.id.rel_singleCourse_introduce);
        user_head_container = (RelativeLayout) findViewById(R.id.user_head_container);
        base_title_rel = (RelativeLayout) findViewById(R.id.base_title_rel);
        tv_single_theme = (TextView) findViewById(R.id.tv_single_theme);
        tv_teacher_introduce = (ExpandTextView) findViewById(R.id.tv_teacher_introduce);
        tv_single_video_detail = (TextView) findViewById(R.id.tv_single_video_detail);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        iv_cover = (ImageView) findViewById(R.id.iv_activity_single_cover);
        tv_single_praise = (TextView) findViewById(R.id.tv_single_praise);
        tv_single_send = (TextView) findViewById(R.id.tv_single_send);
        linear_discount = (LinearLayout) findViewById(R.id.linear_discount);
        rel_single_listen = (LinearLayout) findViewById(R.id.rel_single_listen);
        rel_single_gift = (LinearLayout) findViewById(R.id.rel_single_gift);
        join_old_into_tv = (TextView) findViewById(R.id.join_old_into_tv);
        join_into_tv = (TextView) findViewById(R.id.join_into_tv);
        iv_live_status = (ImageView) findViewById(R.id.iv_live_status);
        rel_single_count = (RelativeLayout) findViewById(R.id.rel_single_count);
        tv_single_num = (TextView) findViewById(R.id.tv_single_num);
        tv_live_time = (TextView) findViewById(R.id.tv_live_time);
        single_intro_webview = (DisInterceptWebView) findViewById(R.id.single_intro_webview);
    }

    @Override
    public void setEvent() {
        // Every listener registered here routes to onClick, which switches on the view id.
        linear_into.setOnClickListener(this);
        right_iv.setOnClickListener(this);
        tv_single_send.setOnClickListener(this);
        right_iv_question.setOnClickListener(this);
        rel_single_gift.setOnClickListener(this);
        rel_single_listen.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        linear_discount.setOnClickListener(this);

        /**
         * 点击事件埋点
         */
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(linear_into, pageId, "08", "", true);
        // Each tracked view carries the same page id with its own code string.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv, pageId, "03", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv_question, pageId, "02", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(tv_single_send, pageId, "04", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(iv_praise, pageId, "05", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(linear_discount, pageId, "06", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(rel_single_listen, pageId, "07", "", true);

    }

    @Override
    public void init() {
        // Called from the detail callback, so mSeriesLesson is already set here; productType still
        // holds the intent's value because the callback overwrites it only after this call.
        right_ll.setVisibility(View.VISIBLE);
        right_iv_question.setVisibility(View.VISIBLE);
        right_iv.setVisibility(View.VISIBLE);
        tv_title.setText("与名师读经典");
        // This first badge choice is overridden by the product status check in getDetial, which
        // runs right after init returns.
        if ("Live".equals(productType)) {
            iv_live_status.setVisibility(View.VISIBLE);
        } else {
            iv_live_status.setVisibility(View.GONE);
        }
        // Default label for the join button; setJoin may replace it with a sign-up or price label
        // once the join state is known.
        if ("Course".equals(productType)) {
            join_into_tv.setText("立即播放");
        } else {
            join_into_tv.setText("进入直播间");
        }
        LogUtil.i("productIds:", "productId = " + productId + "productType = " + productType);
        // Gift sending is hidden for free lessons and for guests; setJoin shows it again only for
        // a signed-in user who has not joined a paid lesson.
        if (mSeriesLesson.getPrivilege() == 0 || TextUtils.isEmpty(userID)) {
            tv_single_send.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Registered here and unregistered in onDestroy, so the login and update events are
        // received for the life of the screen.
        EventBusUtil.register(this);
        //接收课程id 类型
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The product id and type are read before any request, since every request below sends
        // them as its keys.
        productId = bundle.getInt("productId");
        productType = bundle.getString("productType");
        userID = SharedPreferenceUtils.getInstance().getUserId();
        // Guests skip the join and collection requests, so mJoin and mCollection stay null and
        // setJoin takes its lesson-only branch.
        if (TextUtils.isEmpty(userID)) {
            contain_discount = false;
        } else {
            contain_discount = true;
            isJoin();
            isCollection();
        }
        // The detail request runs for everyone; with a user id, three requests are in flight
        // together and their replies may arrive in any order.
        getDetial(productId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        EventBusUtil.unregister(this);
        // The content is blanked and the history cleared, then the view is detached from its
        // parent before destroy. The field is nulled afterwards so this block runs only once.
        if (single_intro_webview != null) {
            // 先清空内容并从父容器移除，再销毁 WebView
            single_intro_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            single_intro_webview.clearHistory();
            ((ViewGroup) single_intro_webview.getParent()).removeView(single_intro_webview);
            single_intro_webview.destroy();
            single_intro_webview = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack;
        switch (keyCode) {
            // Back is consumed here and simply finishes the screen; every other key goes to the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                isBack = true;
                break;
            default:
                isBack = super.onKeyDown(keyCode, event);
                break;
        }
        return isBack;
    }

    @Override
    public void operationCallBack(String state) {

    }

    /**
     * 通过课程类型、课程id获取课程详情
     */
    public void getDetial(int productId) {

        // The request sends productType, productId and contain_discount; a null result leaves the
        // screen untouched, and errors get the subscriber's default handling.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getSeriesLessonDetails(productType, productId, contain_discount))
                .subscribe(new SimpleSubscriber<SeriesLesson>() {
                    @Override
                    public void call(SeriesLesson seriesLesson) {
                        if (seriesLesson != null) {
                            mSeriesLesson = seriesLesson;
                            // init runs before the fields below are filled, so it sees
                            // mSeriesLesson but still the intent's productType.
                            init();
                            praiseCnt = seriesLesson.getPraiseCnt();
                            title = seriesLesson.getTitle();
                            tv_title.setText("" + title);
                            tv_single_theme.setText(title);
                            teacherIntro = seriesLesson.getTeacherIntro();
                            tv_teacher_introduce.setText(teacherIntro);
                            //点赞
                            if (!TextUtils.isEmpty(userID)) {
                                // The local like store decides the first heart state. When it says
                                // liked, one is added to both the label and mSeriesLesson, e.g. a
                                // server count of 10 is shown and stored as 11. Guests get an
                                // unselected heart, and their count label is not set here.
                                if (LikedDaoHelper.getInstance().isLiked(userID, mSeriesLesson.getProductId())) {
                                    iv_praise.setSelected(true);
                                    tv_single_praise.setText(NumCalculationUtils.calculationDiacuss(praiseCnt + 1));
                                    mSeriesLesson.setPraiseCnt(praiseCnt + 1);
                                } else {
                                    iv_praise.setSelected(false);
                                    tv_single_praise.setText(NumCalculationUtils.calculationDiacuss(praiseCnt));
                                }
                            } else {
                                iv_praise.setSelected(false);
                            }
                            tv_single_num.setText(NumCalculationUtils.calculationDiacuss(seriesLesson.getPlayCnt()));
                            coverUrl = seriesLesson.getCoverImage();

                            // A missing start time hides the time label; otherwise the full
                            // timestamp with milliseconds is cut down to date, hours and minutes.
                            if (seriesLesson.getStartTime() == null) {
                                tv_live_time.setVisibility(View.GONE);
                            } else {
                                tv_live_time.setText("开始时间：" + DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm", seriesLesson.getStartTime()));
                            }

                            // The product status picks one of three badges (in progress, upcoming,
                            // ended); any other status hides the badge that init may have shown.
                            if ("OnlineLive".equals(seriesLesson.getProductStatus())) {
//                                        直播中
                                iv_live_status.setVisibility(View.VISIBLE);
                                iv_live_status.setImageResource(R.mipmap.schedule_live_in_the_tab);
                            } else if ("StartCourse".equals(seriesLesson.getProductStatus())) {
//                                        即将直播
                                iv_live_status.setVisibility(View.VISIBLE);
                                iv_live_status.setImageResource(R.mipmap.schedule_coming_live_tab);
                            } else if ("End".equals(seriesLesson.getProductStatus())) {
//                                        直播和课程结束
                                iv_live_status.setVisibility(View.VISIBLE);
                                iv_live_status.setImageResource(R.mipmap.schedule_closed_tab);
                            } else {
                                iv_live_status.setVisibility(View.GONE);
                            }


                            GlideUtils.getInstance().showImage(seriesLesson.getCoverImage(), iv_cover, 4);
                            contentType = seriesLesson.getContentType();
                            // From here productType follows the server's value, so later requests,
                            // routes and the share link use it instead of the intent's value.
                            productType = seriesLesson.getProductType();
                            startTime = seriesLesson.getStartTime();
                            intro = seriesLesson.getIntro();
                            // The web view and the join button are built only after startTime,
                            // intro and productType are stored, since both read them.
                            initWebView();
                            setJoin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void initWebView() {
        // JavaScript is enabled and a single-column layout is used for the intro HTML, with all
        // scroll bars turned off.
        single_intro_webview.getSettings().setJavaScriptEnabled(true);
        single_intro_webview.setWebViewClient(new CustomWebViewClient());
        single_intro_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        single_intro_webview.setVerticalScrollBarEnabled(false);//是否垂直滚动条显示
        single_intro_webview.setVerticalScrollbarOverlay(false);//是否要丢掉垂直滚动条的地方
        single_intro_webview.setHorizontalScrollBarEnabled(false);//是否水平滚动条显示
        single_intro_webview.setHorizontalScrollbarOverlay(false);//是否要丢掉水平滚动条的地方
        single_intro_webview.loadUrl("");
        // The intro is wrapped by StringUtil.getHtmlData and loaded as UTF-8 HTML with no base
        // URL.
        single_intro_webview.loadDataWithBaseURL(null, StringUtil.getHtmlData(intro), "text/html", "utf-8", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBack(BaseEventEntity eventEntity) {
        if (eventEntity == null) {
            return;
        }
        // Both subscriber methods take BaseEventEntity, so EventBus hands every such event to each
        // of them; this one reacts only to the mine event type.
        EventTypeEnum eventType = eventEntity.getEventType();
        if (eventType == EventTypeEnum.EVENT_TYPE_MINE) {
            // After a login event, the user id is read again and the lesson, the join state and
            // the collection state are fetched again.
            userID = SharedPreferenceUtils.getInstance().getUserId();
            contain_discount = !TextUtils.isEmpty(userID);
            getDetial(productId);
            isJoin();
            isCollection();
        }
    }

    /*** 分享弹出框  ***/
    public void showDialog() {
        // Builds a two-item bottom sheet whose titles and icons are paired by their list position.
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
                // The share link comes from a stored template; with none stored, a toast is shown
                // and nothing is shared.
                String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_COURSE, "");
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showLong(SingleCourseActivity.this, "分享链接出错！");
                    return;
                }
                String defaultValue = "[producttype]";
                String isChange = "[productid]";
                // Both placeholders are replaced in turn, e.g. a template ending in
                // "/[producttype]/[productid]" with type "Course" and id 42 ends in "/Course/42".
                String type = url.replace(defaultValue, productType);
                String finalUrl = type.replace(isChange, productId + "");
                int shareType;
                // The item title picks the share type code passed to WxShare: 2 for the first
                // entry and 1 for the second. The title, link, cover and teacher intro are sent
                // with it.
                switch (item.getTitle()) {
                    case "朋友圈":
                        shareType = 2;
                        new WxShare(SingleCourseActivity.this).shareWxChat(shareType, title, finalUrl, coverUrl, teacherIntro);
                        break;
                    case "微信":
                        shareType = 1;
                        new WxShare(SingleCourseActivity.this).shareWxChat(shareType, title, finalUrl, coverUrl, teacherIntro);
                        break;
                }
            }
        });
        bottomDialogUtil.showDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The whole lesson is passed to the gift page as a serializable extra.
            case R.id.tv_single_send:
                //立即赠送好友
                ARouter.getInstance()
                        .build("/play/GiftFriendFirstActivity")
                        .withSerializable("lessonInfo", mSeriesLesson)
                        .navigation();
                break;
            case R.id.iv_praise:
                // 点赞
                if (!TextUtils.isEmpty(userID)) {
                    Praise();
                } else {
                    // pra is a copy used only for the label, while mSeriesLesson is moved by the
                    // same step, so the next tap starts from the shown count.
                    int pra = mSeriesLesson.getPraiseCnt();
                    if (iv_praise.isSelected()) {
                        iv_praise.setSelected(false);
                        tv_single_praise.setText(NumCalculationUtils.calculationDiacuss(--pra));
                        mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() - 1);
                    } else {
                        iv_praise.setSelected(true);
                        tv_single_praise.setText(NumCalculationUtils.calculationDiacuss(++pra));
                        mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() + 1);
                    }
                }
                break;

            case R.id.linear_discount:
                // 会员
                if (LoginUtil.sendToLogin()) {
                    String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_VIP, "");
                    ARouter.getInstance()
                            .build("/teachersclass/webview")
                            .withString("url", url)
                            .withBoolean("needInjection", true)
                            .withBoolean("isShowRight", false)
                            .navigation();
                }
                break;

            case R.id.rel_single_listen:
                // 打开客服页面，未登录则先去登录
                if (LoginUtil.isLogin()) {
                    new QiYuServiceHelper(this, "单课程主页", "单课程主页", null).openServiceActivity();
                } else {
                    LoginUtil.sendToLogin();
                }
                break;

            case R.id.rel_single_gift:
                //礼包
                ARouter.getInstance()
                        .build("/play/GiveawayListActivity")
                        .withString("productType", productType)
                        .withInt("productId", productId)
                        .navigation();
                break;

            case R.id.join_into:
                // 加入
                if (!LoginUtil.sendToLogin()) {
                    return;
                }

                if (!StringUtil.isBindPhone()) {
                    return;
                }

                if (mJoin == null || mSeriesLesson == null) {
                    ToastUtil.showShort(this, "课程信息错误");
                    return;
                }
                // A joined user is routed by type. An audio course sets the static page flags and
                // opens the voice player, a video course opens the video player, and a live
                // product opens the room; any other combination does nothing.
                if (mJoin.isJoin()) { //如果用户已经加入该课程  直接带用户观看课程

                    if ("Course".equals(productType) && "Audio".equals(contentType)) { //音频类型
                        // The flags are static and are set before navigation, so the voice player
                        // reads these values when it starts.
                        Constant.SERIES_LESSON = false;
                        Constant.SINGLE_LESSON = true;
                        Constant.MAIN_PAGE = false;
                        ARouter.getInstance()
                                .build("/class/voiceActivity")
                                .withInt("productId", productId)
                                .withString("productType", "Course")
                                .navigation();
                        return;
                    }
                    if ("Course".equals(productType) && "Video".equals(contentType)) { //视频播放类型
                        ARouter.getInstance()
                                .build("/play/videoActivity")
                                .withInt("productId", productId)
                                .withString("productType", "Course")
                                .navigation();
                        return;
                    }
                    if ("Live".equals(productType)) { //直播类型
                        ARouter.getInstance()
                                .build("/play/AudioRoomActivity")
                                .withInt("productId", productId)
                                .withString("productType", "Live")
                                .navigation();
                        return;
                    }


                } else {   //如果用户没有加入改课程
                    if (mSeriesLesson != null) {   //0：免费      大于0 收费

                        // Free lessons are joined at once through joinFree; paid ones open the
                        // payment page with the whole lesson and flagType 0.
                        if (mSeriesLesson.getPrivilege() == 0) {
                            joinFree();

                        } else {
                            ARouter.getInstance()
                                    .build("/play/PaymentActivity")
                                    .withSerializable("lessonInfo", mSeriesLesson)
                                    .withInt("flagType", 0)
                                    .navigation();
                        }

                    }

                }
                break;

            // The state and icon change at once, and collection sends the matching status;
            // restoreCollection undoes both if the request does not succeed.
            case R.id.right_iv_question: //收藏
                if (!LoginUtil.sendToLogin()) return;
                if (mCollection == null) return;
                if ("Collection".equals(mCollection.getState())) {
                    mCollection.setState("UnCollection");
                    view.setSelected(false);
                    collection("Cancelled");
                } else {
                    mCollection.setState("Collection");
                    view.setSelected(true);
                    collection("Normal");
                }
                break;

            case R.id.right_iv:  //分享
                showDialog();
                break;
            default:
                break;
        }
    }

    /*获取用户的收藏状态*/
    private void isCollection() {
        // The request takes a list of type-and-id pairs; only this product is sent, so only the
        // first entry of the reply is read.
        Map<String, Object> map = new HashMap<>();
        map.put("productType", productType);
        map.put("productId", productId);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getCollection(list))
                .subscribe(new SimpleSubscriber<List<Collection>>() {
                    @Override
                    public void call(List<Collection> collection) {
                        if (collection.size() != 0) {
                            mCollection = collection.get(0);
                            // Only the selected state is set here; an uncollected record leaves
                            // the icon as laid out.
                            if (collection.get(0).getState().equals("Collection")) {
                                right_iv_question.setSelected(true);
                            }
                        }
                    }
                });
    }

    /*点赞取消点赞*/
    private void Praise() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", -1);
        map.put("operateType", "Praise");
        // The status sent is the opposite of the current heart: Cancelled when it is selected,
        // Normal when it is not.
        map.put("status", iv_praise.isSelected() ? "Cancelled" : "Normal");
        map.put("productType", productType);
        map.put("productId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(map))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        if (baseModel.getResult().equals("Success")) {
                            // On success the heart is flipped, the local like store is updated to
                            // match and the count moves by one, e.g. 11 becomes 10 when unliking;
                            // a count of 0 is not lowered. Any other result shows the server's
                            // message.
                            if (iv_praise.isSelected()) {
                                iv_praise.setSelected(false);
                                LikedDaoHelper.getInstance().update(userID, mSeriesLesson.getProductId(), false);
                                if (mSeriesLesson.getPraiseCnt() > 0) {
                                    int pra = mSeriesLesson.getPraiseCnt();
                                    tv_single_praise.setText(NumCalculationUtils.calculationDiacuss(--pra));
                                    mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() - 1);
                                }
                            } else {
                                iv_praise.setSelected(true);
                                LikedDaoHelper.getInstance().update(userID, mSeriesLesson.getProductId(), true);
                                int pra = mSeriesLesson.getPraiseCnt();
                                tv_single_praise.setText(NumCalculationUtils.calculationDiacuss(++pra));
                                mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() + 1);
                            }
                        } else {
                            ToastUtil.showToast(baseModel.getMessage());
                        }
                    }
                });
    }

    /*获取用户是否加入课程*/
    private void isJoin() {
        // Same single-pair request shape as isCollection, asking whether the user has joined this
        // product.
        Map<String, Object> map = new HashMap<>();
        map.put("productType", productType);
        map.put("productId", productId);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getJoinInfo(list))
                .subscribe(new SimpleSubscriber<List<Join>>() {
                    @Override
                    public void call(List<Join> join) {
                        // An empty reply leaves isJoinEnd false, so setJoin keeps showing only the
                        // free or price label.
                        if (join.size() != 0) {
                            mJoin = join.get(0);
                            isJoinEnd = true;
                            // Calling setJoin here covers the case where the detail reply arrived
                            // first.
                            setJoin();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * @描述 设置用户加入课程
     */
    private void setJoin() {
        // Full rendering needs both the join reply and the lesson; with only the lesson, the last
        // branch shows the sign-up or price label.
        if (isJoinEnd && mSeriesLesson != null) {
            //设置是否显示
            try {
                Date nowDate = new Date();
                // The countdown area is shown, and never hidden here, when the start lies ahead of
                // the current time; a parse failure is printed and skipped.
                Date startDate = DateUtil.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss.SSS");
                if (startDate != null && startDate.getTime() - nowDate.getTime() > 0) {
                    rel_single_count.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(userID)) {
                // A joined user sees the giveaway entry if the lesson has giveaways, the play or
                // enter-room label, and no gift sending.
                if (mJoin.isJoin()) {

                    if (mSeriesLesson.isHasGiveaway()) {
                        rel_single_gift.setVisibility(View.VISIBLE);
                    }
                    if ("Course".equals(productType)) {
                        join_into_tv.setText("立即播放");
                    } else {
                        join_into_tv.setText("进入直播间");
                    }

                    if (mSeriesLesson.getPrivilege() == 0) {
                        tv_single_send.setVisibility(View.GONE);
                    } else {
                        tv_single_send.setVisibility(View.GONE);
                    }
                } else {
                    // A user who has not joined sees a sign-up label for a free lesson, or a price
                    // with gift sending for a paid one.
                    if (mSeriesLesson.getPrivilege() == 0) {
                        tv_single_send.setVisibility(View.GONE);
                        join_into_tv.setText("立即报名");
                    } else {
                        tv_single_send.setVisibility(View.VISIBLE);
                        // Amounts are in hundredths. An equal privilege and price show one amount,
                        // e.g. 2990 as ￥29.9; a lower privilege of 1990 shows ￥19.9 beside a
                        // struck-through (￥29.9).
                        if (mSeriesLesson.getPrivilege() == mSeriesLesson.getPrice()) {//无折扣价
                            join_into_tv.setText("￥" + (mSeriesLesson.getPrice() / 100f));
                        } else {
                            join_old_into_tv.setVisibility(View.VISIBLE);
                            join_into_tv.setText("￥" + mSeriesLesson.getPrivilege() / 100d);
                            join_old_into_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            join_old_into_tv.setText("(￥" + (mSeriesLesson.getPrice() / 100f) + ")");


                        }
                    }
                }
            } else {
                //usrId为null
                if (mSeriesLesson.getPrivilege() == 0) {
                    join_into_tv.setText("立即报名");
                } else {
                    join_into_tv.setText("￥" + mSeriesLesson.getPrivilege() / 100d);
                }
            }

        } else if (mSeriesLesson != null) {
            //判断收费与免费
            if (mSeriesLesson.getPrivilege() == 0) {
                join_into_tv.setText("立即报名");
            } else {
                join_into_tv.setText("￥" + mSeriesLesson.getPrivilege() / 100d);
            }
        }

    }

    /*免费加入课程*/
    private void joinFree() {
        // The loading dialog is hidden when the reply arrives; the request sends only the type and
        // id.
        LoadingDialog.showLoading(getSupportFragmentManager(), "");

        Map<String, Object> maps = new HashMap<>();
        maps.put("productType", productType);
        maps.put("productId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).joinFree(maps))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        LoadingDialog.hideLoading();
                        if ("Success".equals(baseModel.getResult())) {
                            // onClick checks mJoin before calling this method, so it is set here;
                            // marking it joined makes the next tap on the button open the player.
                            mJoin.setJoin(true);

                            if ("Course".equals(productType)) {
                                join_into_tv.setText("立即播放");
                            } else {
                                join_into_tv.setText("进入直播间");
                            }

                            if (mSeriesLesson != null && mSeriesLesson.isHasGiveaway()) { //判断是否有礼包
                                rel_single_gift.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> eventEntity) {
        // This method also receives every BaseEventEntity. It acts only on the update type with
        // the "updateJoin" data, and marks the product joined without a new request.
        EventTypeEnum eventType = eventEntity.getEventType();
        String eventData = eventEntity.getEventData();
        if (eventType == EventTypeEnum.EVENT_TYPE_UPDATE && eventData.equals("updateJoin")) {
            if (mSeriesLesson != null && mSeriesLesson.isHasGiveaway()) { //判断是否有礼包
                rel_single_gift.setVisibility(View.VISIBLE);
            }
            if (mJoin != null) {
                mJoin.setJoin(true);
            }
            if ("Course".equals(productType)) {
                join_into_tv.setText("立即播放");
            } else {
                join_into_tv.setText("进入直播间");
            }
        }
    }


    /**
     * Sends a collection operation with the given status. The screen was already updated by the
     * click handler; a failed result restores the previous state.
     */
    private void collection(final String status) {
        // Same operation endpoint as Praise, with Collection as the operation type and the status
        // chosen by the click handler.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", -1);
        map.put("operateType", "Collection");
        map.put("status", status);
        map.put("productType", productType);
        map.put("productId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(map))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        // Success keeps the change already shown; any other result or an error
                        // reverts it.
                        if (baseModel.getResult().equals("Success")) {
                        } else {
                            restoreCollection(status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        restoreCollection(status);
                    }
                });
    }

    private void restoreCollection(String status) {
        if (mCollection == null) return;
        // A "Cancelled" request means the product had been collected, so the record and the icon
        // go back to collected; a "Normal" request puts them back to uncollected.
        boolean wasCollected = "Cancelled".equals(status);
        mCollection.setState(wasCollected ? "Collection" : "UnCollection");
        right_iv_question.setSelected(wasCollected);
    }
}
