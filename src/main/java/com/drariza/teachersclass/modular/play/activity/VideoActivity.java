/*
 * Runs the video lesson page. init reads the product id, parent id, type, join flag and study rate
 * from the launching intent, sizes the tab panel to the screen area below the status and action
 * bars, and records a play operation for logged-in users. When the course detail request returns,
 * getDetial builds the synopsis, courseware and comment tabs, plus a catalog tab for kinds other
 * than "OrdinaryCourse". Each of the first three tabs reloads its data once when selected while
 * its isReload flag is set. Dragging inside the tab panel slides it up over the video or back
 * down. On destroy the activity stops the video, posts rotate and progress events on the event bus
 * and uploads the study rate.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.widget.AddCommentsView;
import com.drariza.teachersclass.modular.play.click.VideoActivityClicklistener;
import com.drariza.teachersclass.modular.play.entity.AudioCommentEntity;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.modular.play.entity.Join;
import com.drariza.teachersclass.modular.play.entity.PlayEventBusEntity;
import com.drariza.teachersclass.modular.play.entity.ProgressEntity;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.fragment.CatalogFragment;
import com.drariza.teachersclass.modular.play.fragment.CommentFragment;
import com.drariza.teachersclass.modular.play.fragment.CoursewareFragment;
import com.drariza.teachersclass.modular.play.fragment.SynopsisFragment;
import com.drariza.teachersclass.modular.play.interfaces.VideoOperateCallBack;
import com.drariza.teachersclass.modular.play.widget.CustomVideoView;
import com.drariza.teachersclass.modular.play.widget.EditLinearLayout;
import com.drariza.teachersclass.modular.play.widget.MyLinearLayoutForTab;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BottomDialogUtil;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.InputMethodUtils;
import com.drariza.teachersclass.utils.LogUtil;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.ScreenUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.drariza.teachersclass.widget.BottomItem;
import com.drariza.teachersclass.widget.TabLayoutHelp;
import com.drariza.teachersclass.widget.XBottomSheetDialog;
import com.drariza.teachersclass.wxapi.WxShare;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放Activity
 */
@Route(path = "/play/videoActivity")
public class VideoActivity extends BaseActivity implements VideoOperateCallBack, View.OnTouchListener, TabLayout.OnTabSelectedListener {

    public String[] images;
    public CustomVideoView customVideoView;
    private EditLinearLayout linear_video_write;
    private TabLayout tabLayout;
    private MyLinearLayoutForTab view;
    /**
     * Parent product id from the intent; init turns a value of 0 (also the Bundle default when the
     * key is missing) into -1 before any request uses it.
     */
    public int parentId;
    public String productType;
    public boolean isJoin;
    private String userID;
    private String coverUrl;
    /**
     * Intent value divided by 100 in init, so a stored 50 becomes 0.5 before it is handed to the
     * video view.
     */
    public float userStudyRate;
    public ViewPager viewPager;
    /**
     * Product id used by the detail, tab reload, comment, share, progress and destroy events.
     */
    public int currentProductId;
    /**
     * Tab titles, kept in the same order as fragments so that index 0..3 pairs a title with its
     * fragment.
     */
    private List<String> strings = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayoutHelp tabLayoutHelp;
    public SynopsisFragment synopsisFragment;
    public CoursewareFragment coursewareFragment;
    public CatalogFragment catalogFragment;
    public CommentFragment commentFragment;
    /**
     * True only when a user id is stored; it is sent as the third argument of the detail request.
     */
    private boolean video_contain_discount;
    public Collection mCollection;

    /**
     * Touch Y positions from the panel's listener: start is taken on ACTION_DOWN and move on each
     * ACTION_MOVE.
     */
    float start, move;
    private RelativeLayout base_title_relContainer, base_title_relContainer_transparent, base_title_rel;
    /**
     * True while the tab panel is translated up by the video height; it decides which direction
     * the next drag animates.
     */
    public boolean isTranslateAnim;
    private LinearLayout linear_video_writes;

    /**
     * Pixel sizes used in init to compute the tab panel height; statusBarHeight and actionBarH
     * stay 0 when the system value cannot be resolved.
     */
    private int statusBarHeight, screenHeight, screenWidth;
    int actionBarH = 0;

    private VideoActivityClicklistener clicklistener;
    private AddCommentsView addCommentsView;

    @Override
    protected int setLayout() {
        return R.layout.video_layout;
    }

    @Override
    protected void Enter() {
        // The order matters: views must be found before setEvent attaches listeners to them, and
        // init must read the intent and user id before loadData uses them.
        pageId = "113";
        isCollect = true;
        findViews();
        setEvent();
        init();
        loadData();
    }

    @Override
    public void findViews() {
        view = (MyLinearLayoutForTab) findViewById(R.id.video_include);
        tabLayout = (TabLayout) view.findViewById(R.id.text_tab);
        viewPager = (ViewPager) view.findViewById(R.id.text_tab_viewpager);
        base_title_relContainer_transparent = (RelativeLayout) findViewById(R.id.base_title_relContainer_transparent);
        customVideoView = (CustomVideoView) findViewById(R.id.video_customVideoView);
        base_title_relContainer = (RelativeLayout) findViewById(R.id.base_title_relContainer);
        linear_video_write = (EditLinearLayout) findViewById(R.id.linear_video_write);
        linear_video_writes = (LinearLayout) findViewById(R.id.linear_video_writes);
        base_title_rel = (RelativeLayout) findViewById(R.id.base_title_rel);
    }

    @Override
    public void setEvent() {
        // One click listener instance handles the share button, the write-comment bar and the
        // feedback button.
        clicklistener = new VideoActivityClicklistener(this);
        right_iv.setOnClickListener(clicklistener);
        linear_video_write.setOnClickListener(clicklistener);
        right_iv_question.setOnClickListener(clicklistener);
        // The activity itself is the panel's touch listener, which drives the slide animation in
        // onTouch.
        view.setOnTouchListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 is the comment tab, so the comment input bar is visible only there.
                if (position == 2) {
                    linear_video_writes.setVisibility(View.VISIBLE);
                } else {
                    linear_video_writes.setVisibility(View.GONE);
                }
                // A fragment flagged isReload fetches data for currentProductId once and clears
                // the flag so later visits reuse it; page 3, the catalog, has no reload step.
                if (position == 0) {
                    if (synopsisFragment.isReload) {
                        synopsisFragment.isReload = false;
                        synopsisFragment.getDetial(currentProductId);
                    }
                } else if (position == 1) {
                    if (coursewareFragment.isReload) {
                        coursewareFragment.isReload = false;
                        coursewareFragment.getCoursePPT(currentProductId);
                    }
                } else if (position == 2) {
                    if (commentFragment.isReload) {
                        commentFragment.isReload = false;
                        commentFragment.getComment(currentProductId);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tags the share, back and feedback views with this page id and element codes for click
        // tracking.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv, pageId, "03", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv_question, pageId, "02", "", true);
    }

    @Override
    public void init() {
        userID = SharedPreferenceUtils.getInstance().getUserId();
        // The discount flag simply mirrors whether a user id is stored.
        if (TextUtils.isEmpty(userID)) {
            video_contain_discount = false;
        } else {
            video_contain_discount = true;
        }
        // Keeps the display awake for the whole time the video page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //停止当前播放的音频
        BaseEventEntity<String> eventEntity = new BaseEventEntity<String>(EventTypeEnum.EVENT_TYPE_SCROLL, "stopPlayVoice");
        // Asks other subscribers to stop audio playback before this activity registers for bus
        // events.
        EventBusUtil.post(eventEntity);
        EventBusUtil.register(this);
        tv_title.setText("视频录制课视频录制课视频录制课");
        right_ll.setVisibility(View.VISIBLE);
        right_iv_question.setVisibility(View.VISIBLE);
        right_iv_question.setBackgroundResource(R.mipmap.schedule_icon_feedback);
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageResource(R.mipmap.schedule_icon_sharing);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is expected to be non-null here; missing numeric keys read as 0 and a missing
        // boolean as false.
        currentProductId = bundle.getInt("productId");
        parentId = bundle.getInt("parentId");
        productType = bundle.getString("productType");
        isJoin = bundle.getBoolean("isJoin");
        userStudyRate = bundle.getFloat("userStudyRate");
        // For example, an intent rate of 75 is stored as 0.75 and passed to the video view.
        userStudyRate = userStudyRate / 100;
        customVideoView.setUserStudyRate(userStudyRate);
        //parentId为0时改为-1
        if (parentId == 0) {
            parentId = -1;
        }
        LogUtil.i("productIds:", "productId = " + currentProductId + " productType = " + productType + " parent = " + parentId);
        screenHeight = ScreenUtils.getInstance(this).getScreenHeight();
        screenWidth = ScreenUtils.getInstance(this).getScreenWidth();
        // Looks up the platform's status bar height resource by name; a result of 0 means it was
        // not found and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
        TypedValue tv = new TypedValue();
        // Resolves the theme's action bar size into pixels; if the attribute is absent actionBarH
        // remains 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarH = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // With a 1920 px screen, a 72 px status bar and a 168 px action bar the panel is 1920 - 72
        // - 168 = 1680 px tall. It fills the content area, so when slid up over the video it
        // reaches the bottom of the screen.
        params.height = (screenHeight - statusBarHeight - actionBarH);
        params.width = screenWidth;
        view.setLayoutParams(params);
        // Resets the shared video play counter each time this page opens.
        Constant.COUNT_VIDEO_PLAY = 0;
        //记录播放操作
        if (!TextUtils.isEmpty(userID)) {
            // Only logged-in users get a "Play"/"Normal" operation recorded for this product.
            followOperation(currentProductId, "Play", "Normal", parentId, productType);
        }
    }

    @Override
    public void loadData() {
        //判断是否加入
        if (!TextUtils.isEmpty(userID)) {
            // The join check runs only for logged-in users; otherwise isJoin keeps the intent
            // value.
            isJoin();
        }
        //视频简介，课件,地址详情
        getDetial(currentProductId);
    }

    /**
     * 查看课程是否加入
     */
    private void isJoin() {
        // The join query sends a one-element list and passes parentId, not the current product id,
        // as productId.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("productType", productType);
        params.put("productId", parentId);
        List<Map<String, Object>> mList = new ArrayList<>();
        mList.add(params);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getJoinInfo(mList))
                .subscribe(new SimpleSubscriber<List<Join>>() {
                    @Override
                    public void call(List<Join> join) {
                        // An empty response leaves isJoin as read from the intent; otherwise the
                        // first entry decides it.
                        if (join.size() != 0) {
                            isJoin = join.get(0).isJoin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 课程详情
     *
     * @param productId
     */
    public void getDetial(int productId) {
        // Requests the detail as a "Course" product. The whole tab setup happens inside the
        // success callback, so the fragments stay null until this response arrives with a non-null
        // lesson.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLessonDetails("Course", productId, video_contain_discount))
                .subscribe(new SimpleSubscriber<SeriesLesson>() {
                    @Override
                    public void call(SeriesLesson lesson) {
                        if (lesson != null) {
                            // The cover URL is kept for the rotate event posted from onDestroy.
                            coverUrl = lesson.getCoverImage();
                            tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                            tabLayoutHelp = new TabLayoutHelp(VideoActivity.this);
                            tabLayoutHelp.setTextSelectColor(R.color.green_2eb6aa);//设置字体选中的颜色
                            tabLayoutHelp.setTextNormalColor(R.color.mygray);//设置字体未被选中的颜色
                            tabLayoutHelp.setTabIndicatorColor(R.color.green_2eb6aa);//下划线的颜色
                            tabLayoutHelp.setIndicatorWidth(15, 15);//下划线的宽度
                            // Registers this activity as the video view's operation callback;
                            // operationCallBack ignores the flag it receives.
                            customVideoView.setVideoCallBack(VideoActivity.this);
                            //构建数据源一
                            strings.add("简介");
                            strings.add("课件");
                            strings.add("评论");
                            synopsisFragment = new SynopsisFragment();
                            coursewareFragment = new CoursewareFragment();
                            commentFragment = new CommentFragment();
                            fragments.add(synopsisFragment);
                            fragments.add(coursewareFragment);
                            fragments.add(commentFragment);
                            // Any kind other than "OrdinaryCourse" (including null) adds a fourth
                            // catalog tab at index 3.
                            if (!"OrdinaryCourse".equals(lesson.getKind())) {
                                strings.add("目录");
                                catalogFragment = new CatalogFragment();
                                fragments.add(catalogFragment);
                            }
                            // The helper binds the titles and fragments to the tab layout; both
                            // lists must be the same length and in the same order.
                            tabLayoutHelp.setData(strings, fragments);
                            // Tab selection is only reported after the tabs exist, which drives
                            // the click tracking in onTabSelected.
                            tabLayout.addOnTabSelectedListener(VideoActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape hides the three title containers and the comment bar, then switches the video
        // view to full screen.
        if (isLandscape) {
            base_title_relContainer.setVisibility(View.GONE);
            base_title_relContainer_transparent.setVisibility(View.GONE);
            base_title_rel.setVisibility(View.GONE);
            linear_video_writes.setVisibility(View.GONE);
            customVideoView.fullScreen();
        } else {
            base_title_relContainer.setVisibility(View.VISIBLE);
            base_title_rel.setVisibility(View.VISIBLE);
            base_title_relContainer_transparent.setVisibility(View.VISIBLE);
            // Back in portrait, the comment bar returns only if the comment tab (index 2) is
            // showing, matching onPageSelected.
            if (viewPager.getCurrentItem() == 2) {
                linear_video_writes.setVisibility(View.VISIBLE);
            }
            customVideoView.verticalScreen();
        }
    }


    /**
     * 关注操作
     *
     * @param productId
     * @param operateType
     * @param status
     * @param parentId
     * @param productType
     */
    private void followOperation(int productId, String operateType, String status, int parentId, String productType) {
        // Fire-and-forget operation report; the response body is ignored.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("parentId", parentId);
        params.put("operateType", operateType);
        params.put("status", status);
        params.put("productType", productType);
        params.put("productId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                    }
                });
    }

    /**
     * Uploads study progress as a one-element list; as with followOperation, the response is
     * ignored.
     */
    private void progressOperation(int productId, String productType, int parentId, int studyRate, int length) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("parentId", parentId);
        params.put("studyRate", studyRate);
        params.put("productType", productType);
        params.put("productId", productId);
        params.put("length", length);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(params);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).study(list))
                .subscribe(new SimpleSubscriber<List<BaseModel>>() {
                    @Override
                    public void call(List<BaseModel> baseModels) {
                    }
                });
    }


    @Override
    public void operationCallBack(String flag) {
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // ACTION_DOWN only records where the touch began; the panel's own start value is
                // what the move branch compares against.
                start = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                move = event.getY();
                // A negative difference means the finger moved up: the panel slides from 0 to
                // minus the video height and covers the video; otherwise it slides back to 0.
                if ((move - view.start) < 0) {
                    if (!isTranslateAnim) {
                        // view.isAnimStart gates each slide: it is cleared here, so another slide
                        // needs the panel to set it true again, and isTranslateAnim keeps repeated
                        // moves in one direction from animating twice.
                        if (view.isAnimStart) {
                            float customHeight = customVideoView.getLayoutParams().height;
                            ObjectAnimator upAimator = translationyAnimRun(v, 0, -customHeight);
                            upAimator.addListener(new MyAnimatoinAdapter());
                            view.isAnimStart = false;
                            isTranslateAnim = true;
                        }
                    }
                } else {
                    if (isTranslateAnim) {
                        if (view.isAnimStart) {
                            float customHeight = customVideoView.getLayoutParams().height;
                            ObjectAnimator downAimator = translationyAnimRun(v, -customHeight, 0);
                            downAimator.addListener(new MyAnimatoinAdapter());
                            view.isAnimStart = false;
                            isTranslateAnim = false;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Returning true consumes every touch event on the panel, including ones this switch
        // ignores.
        return true;
    }

    /**
     * Listener attached to each slide animator; its end callback does nothing.
     */
    class MyAnimatoinAdapter extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
        }
    }

    /**
     * Starts a 300 ms translationY animation on v at once and returns it, so listeners added by
     * the caller attach after it has begun.
     */
    private ObjectAnimator translationyAnimRun(View v, float first, float last) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", first, last).setDuration(300);
        animator.start();
        return animator;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In landscape, Back first returns the video to portrait; in portrait it finishes
                // the activity. Either way the key is consumed.
                if (customVideoView != null && !customVideoView.isVertical) {
                    customVideoView.verticalScreen();
                    return true;
                } else {
                    //正常退出
                    finish();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收到停止视频事件时暂停播放
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> event) {
        // Only an EVENT_TYPE_VIDEO event carrying "stopVideoPlay" pauses the video; other events
        // on this bus are ignored.
        if (event.getEventType() == EventTypeEnum.EVENT_TYPE_VIDEO && event.getEventData().equals("stopVideoPlay")) {
            if (customVideoView != null) {
                customVideoView.pausePlay();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before posting the events below, so this activity does not receive its own
        // posts.
        EventBusUtil.unregister(this);
        customVideoView.stopVideo();
        //发送进来的值
        PlayEventBusEntity playEventBusEntity = new PlayEventBusEntity();
        playEventBusEntity.setCoverImage(coverUrl);
        playEventBusEntity.setParentId(parentId);
        playEventBusEntity.setProductId(currentProductId);
        playEventBusEntity.setProductType(productType);
        playEventBusEntity.setTag("rotate");
        playEventBusEntity.setClassType(Constant.VIDEO);
        BaseEventEntity<PlayEventBusEntity> eventEntity = new BaseEventEntity<PlayEventBusEntity>(EventTypeEnum.EVENT_TYPE_ROTATE, playEventBusEntity);
        EventBusUtil.post(eventEntity);


        //同步界面学习进度
        ProgressEntity progressEntity = new ProgressEntity();
        progressEntity.setTag("progress");
        progressEntity.setProductId(currentProductId);
        progressEntity.setStudyRate(customVideoView.customVideoClicklistener.studyRate);
        BaseEventEntity<ProgressEntity> eventEntity1 = new BaseEventEntity<ProgressEntity>(EventTypeEnum.EVENT_TYPE_PROGRESS, progressEntity);
        EventBusUtil.post(eventEntity1);

        //离开进度操作
        if (!TextUtils.isEmpty(userID) && customVideoView.customVideoClicklistener.studyRate > 0) {
            progressOperation(currentProductId, productType, parentId, customVideoView.customVideoClicklistener.studyRate, customVideoView.customVideoClicklistener.studyLength);
        }
    }


    //tab埋点
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab indices 0..3 map to element codes "01".."04" for click tracking; any other position
        // records nothing.
        int position = tab.getPosition();
        switch (position) {
            case 0:
                BuriedParamsUtils.getInstance().collectData(this, "113", "05", "01", GlobalParams.CLICK);
                break;
            case 1:
                BuriedParamsUtils.getInstance().collectData(this, "113", "05", "02", GlobalParams.CLICK);
                break;
            case 2:
                BuriedParamsUtils.getInstance().collectData(this, "113", "05", "03", GlobalParams.CLICK);
                break;
            case 3:
                BuriedParamsUtils.getInstance().collectData(this, "113", "05", "04", GlobalParams.CLICK);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void showInputCommentsLay() {
        // A new comment dialog is created on each call, and the soft keyboard is opened right
        // after showing it.
        addCommentsView = new AddCommentsView();
        addCommentsView.setItemClick(itemClick);
        addCommentsView.show(getSupportFragmentManager(), "COMMENTS_DIALOG");
        InputMethodUtils.intput(this);
    }

    protected AddCommentsView.OnItemClick itemClick = new AddCommentsView.OnItemClick() {
        @Override
        public void sendComments(String comments) {
            // The comment is added only when sendToLogin returns true; otherwise nothing else
            // happens.
            if (LoginUtil.sendToLogin()) {
                String avatar = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_AVATAR, "");
                String nickName = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_NICKNAME, "");
                CommentEntity commentEntity = new CommentEntity();
                commentEntity.setContent(comments);
                commentEntity.setType("Txt");
                commentEntity.setAvatar(avatar);
                commentEntity.setNickName(nickName);
                commentEntity.setLeveL("NotLevel");
                // The new comment is inserted locally at selectedSize and shown before the server
                // call, so it appears at once; showContent runs only after the upload succeeds.
                commentFragment.models.add(commentFragment.selectedSize, commentEntity);
                commentFragment.adapter.notifyDataSetChanged();
                final Map<String, Object> params = new HashMap<String, Object>();
                params.put("content", comments);
                params.put("parentId", parentId);
                // The comment is always posted with product type "Course", whatever productType
                // holds.
                params.put("productType", "Course");
                params.put("productId", currentProductId);
                RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).audioComment(params))
                        .subscribe(new SimpleSubscriber<AudioCommentEntity>() {
                            @Override
                            public void call(AudioCommentEntity audioCommentEntity) {
                                commentFragment.showContent();
                            }
                        });
            }

        }
    };

    public void showDialog() {
        final BottomDialogUtil bottomDialogUtil = new BottomDialogUtil(VideoActivity.this);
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
                // The share link is a stored template; when none is stored the user sees an error
                // toast and no share starts.
                String shareUrl = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_COURSE, "");
                if (TextUtils.isEmpty(shareUrl)) {
                    ToastUtil.showLong(VideoActivity.this, "分享链接出错！");
                    return;
                }
                String paductTypes = "[producttype]";
                String productIds = "[productid]";
                // Placeholder substitution: a template containing "[producttype]" and
                // "[productid]" with productType "Course" and id 42 becomes a URL with "Course"
                // and "42" in those places.
                shareUrl = shareUrl.replace(paductTypes, productType);
                shareUrl = shareUrl.replace(productIds, currentProductId + "");
                // Title, cover and teacher intro come from the synopsis fragment, so sharing stops
                // before getDetial has created it.
                if (synopsisFragment == null) {
                    return;
                }
                switch (item.getTitle()) {
                    case "朋友圈":
                        // The first item passes share type 2 and the second item passes type 1;
                        // the rest of the share arguments are the same for both.
                        type = 2;
                        new WxShare(VideoActivity.this).shareWxChat(type, synopsisFragment.title, shareUrl, synopsisFragment.coverUrl, synopsisFragment.teacherIntro);
                        break;
                    case "微信":
                        type = 1;
                        new WxShare(VideoActivity.this).shareWxChat(type, synopsisFragment.title, shareUrl, synopsisFragment.coverUrl, synopsisFragment.teacherIntro);
                        break;
                }
            }
        });
        bottomDialogUtil.showDialog();
    }
}
