/*
 * Shows one audio lesson: its cover and slide images in a pager, a player bar, the lesson's
 * sub-lesson list and a paged comment feed, with playback run by a bound PlayVoiceService. Enter
 * reads the intent extras and calls loadData, which asks for the lesson detail. Each successful
 * detail response calls init() (binding the service and rebuilding the adapters), then fills the
 * header and starts the comment chain: selected comments first, then ordinary pages appended to
 * the shared models list. The "last" and "next" controls move playPosition through subCourseLists
 * and reload detail and comments for the new productId. onNewIntent does the same reset when the
 * activity is reused for a different lesson.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.home.widget.AddCommentsView;
import com.drariza.teachersclass.modular.mine.activity.SettingActivity;
import com.drariza.teachersclass.modular.play.adapter.VoiceActivityAdapter;
import com.drariza.teachersclass.modular.play.adapter.VoiceActivityListAdapter;
import com.drariza.teachersclass.modular.play.adapter.VoicePagerAdapter;
import com.drariza.teachersclass.modular.play.click.VoiceActivityClicklistener;
import com.drariza.teachersclass.modular.play.entity.AudioCommentEntity;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.modular.play.entity.Join;
import com.drariza.teachersclass.modular.play.entity.PlayEventBusEntity;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.modular.play.interfaces.VoiceOperateCallBack;
import com.drariza.teachersclass.modular.play.service.PlayVoiceService;
import com.drariza.teachersclass.modular.play.widget.CustomVoiceView;
import com.drariza.teachersclass.modular.play.widget.EditLinearLayout;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BottomDialogUtil;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DialogUtils;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.InputMethodUtils;
import com.drariza.teachersclass.utils.LogUtil;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.NetUtils;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.ScreenUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.TimeUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.drariza.teachersclass.widget.BottomItem;
import com.drariza.teachersclass.widget.CustomDialog;
import com.drariza.teachersclass.widget.XBottomSheetDialog;
import com.drariza.teachersclass.wxapi.WxShare;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情-音频
 */
@Route(path = "/class/voiceActivity")
public class VoiceActivity extends BaseActivity implements VoiceOperateCallBack, ViewPager.OnPageChangeListener {

    /**
     * Popup holding the sub-lesson list. showPopWindow creates a new one each time it is called,
     * so this always refers to the most recently shown popup.
     */
    public PopupWindow PopupWindow;
    /**
     * Starts from the "isJoin" extra and is overwritten by the isJoin() response. getSubCourseList
     * reads whatever value is set when the list response arrives, and uses it to choose between
     * the full list and the free subset.
     */
    public boolean isJoin;
    public VoiceActivityListAdapter voiceActivityListAdapter;
    public String intro;
    public ImageView iv_voice_praise, iv_voice_lists, iv_voice_last, iv_voice_next;
    public TextView tv_voice_title, tv_voice_close, tv_voice_countPPT, tv_discuss, tv_voice_comment_count;
    private TextView tv_voice_countList;
    public TextView tv_voice_theme, tv_voice_praise;
    public CustomDialog dialog;
    public CustomVoiceView customVoiceView;
    public ViewPager viewPager;
    /**
     * Null until onServiceConnected runs. The "start", "pause", "last" and "next" branches of
     * voiceOperateCallBack call it without a null check, so they rely on the connection having
     * completed.
     */
    public PlayVoiceService voiceDialogService;
    /**
     * Index into subCourseLists of the lesson now playing. "last" and "next" step it by one, and
     * getSubCourseList recomputes it whenever the list is loaded.
     */
    public int playPosition;
    public int s;
    public RecyclerView recyclerView;
    /**
     * Backing list of the comment adapter. Selected comments occupy the first selectedSize slots
     * and ordinary comments follow them. Every lesson switch clears it together with selectedSize.
     */
    public List<CommentEntity> models = new ArrayList<>();
    private VoiceActivityClicklistener clicklistener;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Height of the header block, captured on the first layout pass of voice_linear. It is then
     * reduced once by the discussion label and title bar heights in onResume.
     */
    public int headViewHeight;
    /**
     * Pager height taken from its layout params in init(). It is not a measured value, so it is
     * whatever the layout declares.
     */
    public int viewPagerH;
    public int tv_discuss_Height;
    public List<SubCourseList> subCourseLists = new ArrayList<>();
    public Collection mCollection;
    /**
     * 关于PPT图片控件技能集合
     */
    public List<Map<String, Object>> pictureList = new ArrayList<>();
    /**
     * The SubCourseList entry currently flagged as playing. A switch clears its flag before
     * another entry takes over, so only one entry stays flagged.
     */
    public SubCourseList lastSub;
    /**
     * Id of the lesson on screen. Detail and comment requests use it, and reloadData and
     * onNewIntent replace it.
     */
    public int productId;
    /**
     * Parent series id from the extras. loadData turns 0 into -1 before any request is sent.
     */
    public int parentId;
    /**
     * Audio address for the current lesson. getDetail sets it, and getSubCourseList may overwrite
     * it with the matching entry's URL.
     */
    public String voiceUrl;
    public String title;
    public String productType;
    public String coverUrl;
    private LinearLayout linear_voice_detail;
    private RecyclerView recyclerView_list;
    private VoiceActivityAdapter adapter;
    private AddCommentsView addCommentsView;
    /**
     * 此处来控制讨论处第一次加载数据是谁的问题
     */
    public int countLoad;
    private EditLinearLayout linear_voice_write;
    private RelativeLayout rel_voice_discuss, base_title_rel, base_title_relContainer;
    private LinearLayout rel_voice_discuss_num, voice_linear;
    /**
     * Holds the incoming lesson id in onNewIntent. Comparing it with productId decides whether a
     * reset is needed.
     */
    private int localProductId;
    private String teacherIntro;
    /**
     * 用户id
     */
    public String userID;
    private View headView, iv_voice_noDiscuss;
    private VoicePagerAdapter pagerAdapter;
    /**
     * Counts layout passes of voice_linear so that only the first one records headViewHeight.
     */
    private int countHeadLayout;
    /**
     * Set on the first onResume so the global layout listeners are added just once per instance.
     */
    private boolean layoutListenersAdded;
    /**
     * Ensures the header height subtraction runs once, not on every later layout pass.
     */
    private boolean headHeightAdjusted;
    /**
     * Set when bindService is called in init(). onDestroy checks it so that unbindService is only
     * called after a bind.
     */
    private boolean serviceBound;
    /**
     * Casts the binder to PlayVoiceService.MyBinder to reach the service. It then hands this
     * activity to the service so playback can update this screen.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayVoiceService.MyBinder myBinder = (PlayVoiceService.MyBinder) service;
            voiceDialogService = myBinder.getService();
            //给service传递上下文和activity
            voiceDialogService.setContexts(VoiceActivity.this);
            voiceDialogService.setVoiceActivity(VoiceActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Comment count shown in the bottom bar. getDetail sets it from the server, a locally sent
     * comment adds one, and onNewIntent zeroes it on a switch.
     */
    private int commentNum;
    private ImageView iv_voice_cover;
    /**
     * Starts as the theme's actionBarSize in pixels. The title bar's layout listener overwrites it
     * on every layout pass.
     */
    public int actionBarH = 0;
    /**
     * True when a user id is stored. It is sent with the detail request.
     */
    private boolean contain_discount = false;
    public SeriesLesson mSeriesLesson = null;
    /**
     * Rises by one on each "start" request and is set back to 0 when the user opens settings from
     * the network dialog.
     */
    private int countNet;
    /**
     * Study progress as a fraction: the extras carry a percentage. For example, 45 becomes 0.45.
     */
    public float userStudyRate;
    /**
     * Number of selected comments at the head of models. It is set when a non-empty selected list
     * arrives and reset to 0 wherever models is cleared.
     */
    private int selectedSize;
    private SpringView springView;
    /**
     * Handles a comment typed in AddCommentsView. It logs a click event, then proceeds only when
     * LoginUtil.sendToLogin() returns true.
     */
    protected AddCommentsView.OnItemClick itemClick = new AddCommentsView.OnItemClick() {
        @Override
        public void sendComments(String msg) {

            BuriedParamsUtils.getInstance().collectData(VoiceActivity.this, "114", "09", "", GlobalParams.CLICK);
            if (LoginUtil.sendToLogin()) {

                // Hides the empty-discussion placeholder, because the list is about to hold at
                // least one comment.
                iv_voice_noDiscuss.setVisibility(View.GONE);

                String avatar = (String) SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_AVATAR, "");
                String nickName = (String) SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_NICKNAME, "");
                // Builds the local copy from the stored avatar and nickname, marked as an ordinary
                // text comment ("NotLevel").
                CommentEntity commentEntity = new CommentEntity();
                commentEntity.setContent(msg);
                commentEntity.setType("Txt");
                commentEntity.setAvatar(avatar);
                commentEntity.setLeveL("NotLevel");
                commentEntity.setNickName(nickName);

                // Inserts after the selected comments, so the new comment heads the ordinary
                // section. With three selected comments it goes to index 3.
                models.add(selectedSize, commentEntity);
                adapter.notifyDataSetChanged();

                // The list and counter change before the request is sent. They are not rolled back
                // in this handler.
                commentNum = commentNum + 1;
                tv_voice_comment_count.setText(NumCalculationUtils.calculationDiacuss(commentNum));
                Map<String, Object> params = new HashMap<>();
                params.put("content", msg);
                params.put("parentId", parentId);
                params.put("productType", "Course");
                params.put("productId", productId);
                // Posts the comment under the current parentId and productId. Only a successful
                // response triggers clicklistener.smoothMoveToPosition().
                RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).audioComment(params)).subscribe(new SimpleSubscriber<AudioCommentEntity>() {
                    @Override
                    public void call(AudioCommentEntity modle) {

                        clicklistener.smoothMoveToPosition();
                    }
                });
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_voice;
    }

    /**
     * Order matters here. findViews must run before setEvent attaches listeners. setEvent must
     * read productId and parentId from the extras before loadData uses them.
     */
    @Override
    protected void Enter() {

        // Page id "114" is the tag used by the click-logging calls in this class.
        pageId = "114";
        isCollect = true;
        userID = SharedPreferenceUtils.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)) {
            contain_discount = false;
        } else {
            contain_discount = true;
        }
        findViews();
        setEvent();
        loadData();
    }

    @Override
    public void findViews() {
        // The header is inflated without a parent. Its children are found on headView, and init()
        // later passes it to the comment adapter as the header row. Views outside it are found on
        // the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.voice_recyclerview_head, null);
        recyclerView = (RecyclerView) findViewById(R.id.voice_recyclerView);
        rel_voice_discuss_num = (LinearLayout) findViewById(R.id.rel_voice_discuss_num);
        springView = (SpringView) findViewById(R.id.voice_springView);

        //底部布局
        viewPager = (ViewPager) headView.findViewById(R.id.voice_viewPager);
        rel_voice_discuss = (RelativeLayout) findViewById(R.id.rel_voice_discuss);
        linear_voice_write = (EditLinearLayout) findViewById(R.id.linear_voice_write);
        voice_linear = (LinearLayout) headView.findViewById(R.id.voice_linear);
        iv_voice_cover = (ImageView) headView.findViewById(R.id.iv_voice_cover);
        tv_discuss = (TextView) headView.findViewById(R.id.tv_voice_discuss);
        tv_voice_countPPT = (TextView) headView.findViewById(R.id.tv_voice_countPPT);
        customVoiceView = (CustomVoiceView) headView.findViewById(R.id.customVoiceView);
        iv_voice_praise = (ImageView) headView.findViewById(R.id.iv_voice_praise);
        iv_voice_last = (ImageView) headView.findViewById(R.id.iv_voice_last);
        iv_voice_next = (ImageView) headView.findViewById(R.id.iv_voice_next);
        tv_voice_theme = (TextView) headView.findViewById(R.id.tv_voice_theme);
        tv_voice_praise = (TextView) headView.findViewById(R.id.tv_voice_praise);
        tv_voice_title = (TextView) headView.findViewById(R.id.tv_voice_title);
        base_title_relContainer = (RelativeLayout) findViewById(R.id.base_title_relContainer);
        base_title_rel = (RelativeLayout) findViewById(R.id.base_title_rel);
        linear_voice_detail = (LinearLayout) headView.findViewById(R.id.linear_voice_detail);
        iv_voice_noDiscuss = headView.findViewById(R.id.iv_voice_noDiscuss);

        tv_teacher_name = (TextView) headView.findViewById(R.id.tv_teacher_name);

        tv_voice_comment_count = (TextView) this.findViewById(R.id.tv_voice_comment_count);
    }

    private TextView tv_teacher_name;

    @Override
    public void setEvent() {
        // A single VoiceActivityClicklistener serves every clickable view here and the popup's
        // controls, and it branches on the clicked view.
        clicklistener = new VoiceActivityClicklistener(this);
        right_iv.setOnClickListener(clicklistener);
        iv_voice_praise.setOnClickListener(clicklistener);
        iv_voice_last.setOnClickListener(clicklistener);
        iv_voice_next.setOnClickListener(clicklistener);
        linear_voice_write.setOnClickListener(clicklistener);
        rel_voice_discuss_num.setOnClickListener(clicklistener);
        customVoiceView.setVideoCallBack(this);
        left_rel_down.setOnClickListener(clicklistener);
        right_iv_question.setOnClickListener(clicklistener);
        linear_voice_detail.setOnClickListener(clicklistener);
        viewPager.addOnPageChangeListener(this);
        userStudyRate = 0.00f;
        // getExtras() is dereferenced directly, so the activity must be started with extras.
        Intent _intent = getIntent();
        Bundle bundle = _intent.getExtras();
        productId = bundle.getInt("productId");
        // Starts equal to productId, so a later onNewIntent reloads only if the id actually
        // changes.
        localProductId = productId;
        parentId = bundle.getInt("parentId");
        productType = bundle.getString("productType");
        isJoin = bundle.getBoolean("isJoin");
        userStudyRate = bundle.getFloat("userStudyRate");
        // Converts the percentage extra into a fraction, for example 80 to 0.8.
        userStudyRate = userStudyRate / 100.0f;
        // Tags the header and title views with page and element codes for click logging.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv, pageId, "03", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_down, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv_question, pageId, "02", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(iv_voice_praise, pageId, "07", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(linear_voice_detail, pageId, "08", "", true);
    }

    /**
     * Called from getDetail each time a detail response arrives, not once. Each call binds the
     * service again and creates new pager and comment adapters over the same pictureList and
     * models lists.
     */
    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = new Intent(VoiceActivity.this, PlayVoiceService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running. The binder arrives
        // later in serviceConnection.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
        TypedValue tv = new TypedValue();
        // Falls back to the theme's action bar height until the title bar has been laid out.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarH = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        viewPagerH = viewPager.getLayoutParams().height;
        iv_voice_last.setVisibility(View.GONE);
        iv_voice_next.setVisibility(View.GONE);

        left_rel_down.setVisibility(View.VISIBLE);
        left_rel_back.setVisibility(View.GONE);
        right_iv.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.VISIBLE);
        right_iv_question.setVisibility(View.VISIBLE);
        right_iv_question.setBackgroundResource(R.mipmap.schedule_icon_feedback);
        tv_title.setText("音频录制课");
        // The pager adapter reads pictureList directly. getDetail refills that list and then calls
        // pagerAdapter.notifyDataSetChanged().
        pagerAdapter = new VoicePagerAdapter(pictureList, this);
        viewPager.setAdapter(pagerAdapter);
        /**
         * springView滑动效果
         */
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Pull-to-refresh reloads nothing. It only closes the refresh indicator after
                // three seconds.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 3000);
            }

            @Override
            public void onLoadmore() {
                // Load-more asks for the next page of 20. After the first page countLoad is 1, so
                // the offset is 20; the next load uses 40.
                getOrdinaryComments(productId, countLoad * 20, false);
            }
        });

        adapter = new VoiceActivityAdapter(this, models);

        adapter.setHeaderView(headView);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Runs when the activity is reused. It reads the new extras and resets the screen only if the
     * lesson id differs from the one shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        userID = SharedPreferenceUtils.getInstance().getUserId();
        countLoad = 0;
        userStudyRate = 0.00f;
        iv_voice_last.setVisibility(View.GONE);
        iv_voice_next.setVisibility(View.GONE);


        // Without extras, localProductId keeps its old value, which equals productId, so nothing
        // is reloaded.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            localProductId = bundle.getInt("productId");
            parentId = bundle.getInt("parentId");
            productType = bundle.getString("productType");
            isJoin = bundle.getBoolean("isJoin");
            userStudyRate = bundle.getFloat("userStudyRate");
            userStudyRate = userStudyRate / 100.0f;

        }
        if (localProductId != productId) {

            if (localProductId != productId) {
                // Resets the seek bar, comment count, the click listener's counter and the praise
                // state, and stops service playback, before the new lesson loads.
                customVoiceView.voice_seekBar.setProgress(0);
                commentNum = 0;
                tv_voice_comment_count.setText("" + commentNum);
                clicklistener.count = 0;
                //是否已经点赞
                iv_voice_praise.setSelected(false);
                if (voiceDialogService != null) {
                    voiceDialogService.stopTimer();
                    voiceDialogService.stop();
                }

                // Clearing models also resets selectedSize, so the next selected batch starts at
                // index 0.
                models.clear();
                selectedSize = 0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                subCourseLists.clear();

                // productId must be updated before loadData, because loadData and getDetail read
                // this field.
                productId = localProductId;
                loadData();
            }
            productId = localProductId;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // These listeners are added on the first onResume only and never removed.
        if (layoutListenersAdded) {
            return;
        }
        layoutListenersAdded = true;
        base_title_rel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Keeps actionBarH equal to the real title bar height, which the header
                // subtraction below uses.
                actionBarH = base_title_rel.getHeight();
            }
        });

        voice_linear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                countHeadLayout++;
                // Only the first pass counts, so later expansions of the header do not change the
                // stored height.
                if (countHeadLayout == 1) {
                    headViewHeight = voice_linear.getHeight();
                }
            }
        });
        tv_discuss.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_discuss_Height = tv_discuss.getHeight();
                if (headViewHeight > 0 && !headHeightAdjusted) {
                    headHeightAdjusted = true;
                    // The header height is reduced by the discussion label and the title bar once,
                    // on the first layout pass after it is captured. For example, 900 - 60 - 150
                    // gives 690.
                    headViewHeight = headViewHeight - tv_discuss_Height - actionBarH;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any comment voice clip playing in the list.
        if (adapter != null) {
            adapter.clickListener.stopPlayVoice();
        }
        /**
         * 进度汇报的操作
         */
        if (!TextUtils.isEmpty(userID) && voiceDialogService != null && voiceDialogService.studyRate > 0) {
            voiceDialogService.progressOperation(productId, productType, parentId, voiceDialogService.studyRate, voiceDialogService.studyLength);
        }
    }

    @Override
    public void loadData() {

        // Registers for events such as stopVoicePlay. onDestroy unregisters.
        EventBusUtil.register(this);
        // parentId 0 is sent as -1 in all later requests.
        if (parentId == 0) {
            parentId = -1;
        }
        LogUtil.i("productIds:", "productId = " + productId + " productType = " + productType + " parentId=" + parentId);
        // isSwitch false means the detail response will also fetch the sub-lesson list and, for a
        // logged-in user, the selected comments.
        getDetail(productId, false);
        // Join state, comments and the play record are fetched only for a logged-in user. A guest
        // gets only the lesson detail. The comments are asked for once the detail has made the list.
        if (!TextUtils.isEmpty(userID)) {
            isJoin();
            followOperation(productId, "Play", "Normal", parentId, productType);
        }
    }

    /**
     * Fetches the audio sub-lessons of parentId and finds the current lesson among them. The list
     * button is hidden on error or when the result is empty.
     */
    private void getSubCourseList() {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSubCourseList("Audio", parentId, false)).subscribe(new SimpleSubscriber<List<SubCourseList>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path posts its view change to the UI thread.
                VoiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customVoiceView.iv_voice_list.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void call(List<SubCourseList> modle) {
                if (modle != null && modle.size() > 0) {
                    customVoiceView.iv_voice_list.setVisibility(View.VISIBLE);
                    int size = modle.size();
                    List<SubCourseList> localList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        SubCourseList s = modle.get(i);
                        // The entry whose id matches productId becomes the playing one. It
                        // supplies voiceUrl, playPosition and lastSub, and sets the duration
                        // label.
                        if (productId == s.getProductId()) {
                            voiceUrl = s.getContentUrl();
                            playPosition = i;
                            lastSub = s;
                            s.setPlay(true);
                            // Content length is in seconds and is multiplied by 1000 before
                            // formatting. For example, 125 becomes 125000 ms.
                            String stopTime = TimeUtils.getInstance().toTimeStr(s.getContentLength() * 1000, ":");
                            customVoiceView.tv_startTime.setText("00:00");
                            customVoiceView.tv_stopTime.setText(stopTime);
                        }
                        // A user who has not joined gets the lessons sorted as "Free" (see below).
                        if (!isJoin && "Free".equals(s.getSort())) {
                            localList.add(s);
                        }
                    }
                    subCourseLists.clear();
                    // Inside the free subset, playPosition is recomputed to index that shorter
                    // list. When the current lesson is not among the free ones (or none is free),
                    // the full list is used, so playPosition keeps its index there.
                    if (!isJoin && localList.contains(lastSub)) {
                        for (int i = 0; i < localList.size(); i++) {
                            if (productId == localList.get(i).getProductId()) {
                                playPosition = i;
                            }
                        }
                        subCourseLists.addAll(localList);
                    } else {
                        subCourseLists.addAll(modle);
                    }
                } else {
                    customVoiceView.iv_voice_list.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 关注操作接口
     */
    private void followOperation(int ProductId, String OperateType, String type, int ParentId, String ProductType) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", ParentId);
        params.put("operateType", OperateType);
        params.put("status", type);
        params.put("productType", ProductType);
        params.put("productId", ProductId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params)).subscribe(new SimpleSubscriber<BaseModel>() {
            @Override
            public void call(BaseModel baseModel) {
            }
        });
    }

    @Override
    public void voiceOperateCallBack(String tag) {

        switch (tag) {
            case "popuwindow":
                // Shows the sub-lesson popup anchored to the pager and wires its close and list
                // buttons to the shared click listener. A new list adapter is built over
                // subCourseLists every time.
                View view = showPopWindow(viewPager, R.layout.activity_voice_popwindow);
                tv_voice_countList = (TextView) view.findViewById(R.id.tv_voice_countList);
                tv_voice_close = (TextView) view.findViewById(R.id.tv_voice_close);
                iv_voice_lists = (ImageView) view.findViewById(R.id.iv_voice_lists);
                iv_voice_lists.setOnClickListener(clicklistener);
                tv_voice_close.setOnClickListener(clicklistener);
                recyclerView_list = (RecyclerView) view.findViewById(R.id.voice_list_recyclerView);

                voiceActivityListAdapter = new VoiceActivityListAdapter(this, subCourseLists);
                recyclerView_list.setLayoutManager(new LinearLayoutManager(this));
                recyclerView_list.setAdapter(voiceActivityListAdapter);
                recyclerView_list.setItemAnimator(new DefaultItemAnimator());
                if (subCourseLists.size() > 0) {
                    tv_voice_countList.setText("（共" + subCourseLists.size() + "条）");
                    voiceActivityListAdapter.notifyDataSetChanged();
                }

                break;
            case "start":
                // Posts stopVoicePlay before playing. onUpdateEvent receives it here too and stops
                // any comment voice clip, so only one source plays.
                BaseEventEntity<String> eventEntity = new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_VOICE, "stopVoicePlay");
                EventBusUtil.post(eventEntity);

                countNet++;

                boolean flag = NetUtils.checkNetWork();
                if (flag) {
                    // Type 1 is treated as Wi-Fi and plays at once. Any other connection plays
                    // only if the "is3GPlay" preference, which defaults to true, is still on.
                    int wifiType = NetUtils.geteAPNType(this);
                    if (wifiType == 1) {//WIFI网络可以播放
                        voiceDialogService.playVoice(voiceUrl, customVoiceView, true, customVoiceView.customVoiceClicklistener);
                    } else {
                        boolean wifiConnected = SharedPreferenceUtils.getInstance().getBoolean("is3GPlay", true);
                        if (wifiConnected) {//3G状态

                            voiceDialogService.playVoice(voiceUrl, customVoiceView, true, customVoiceView.customVoiceClicklistener);
                        } else {
                            LogUtil.i("不允许播放");
                            // The dialog is three quarters of the screen wide, for example 810 px
                            // on a 1080 px screen.
                            dialog = DialogUtils.showCustomDialog(this, R.layout.net_state_dialog, 200, ScreenUtils.getScreenWidth(this) * 3 / 4);
                            View dialogView = dialog.getView();
                            TextView tv_negative = (TextView) dialogView.findViewById(R.id.negativeButton);
                            TextView tv_determine = (TextView) dialogView.findViewById(R.id.deterMineButton);
                            // Confirming clears the play state and opens settings, where the
                            // mobile-data preference can be changed.
                            tv_determine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customVoiceView.iv_voice_play.setSelected(false);
                                    customVoiceView.customVoiceClicklistener.isPlaySelected = false;
                                    countNet = 0;
                                    dialog.dismiss();
                                    Intent intent = new Intent(VoiceActivity.this, SettingActivity.class);
                                    intent.putExtra("voiceactivity", "voiceactivity");
                                    startActivity(intent);
                                }
                            });
                            // Cancelling only clears the play state, and the lesson stays paused.
                            tv_negative.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customVoiceView.iv_voice_play.setSelected(false);
                                    customVoiceView.customVoiceClicklistener.isPlaySelected = false;
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    ToastUtil.showShort(this, "没有网络");
                }

                break;
            case "pause":
                // The timer stops before playVoice is called with false, which pauses playback.
                voiceDialogService.stopTimer();
                voiceDialogService.playVoice(voiceUrl, customVoiceView, false, customVoiceView.customVoiceClicklistener);
                break;
            case "last":
                // At the first entry the switch is refused. The timer is restarted if audio is
                // still playing, so progress tracking continues.
                if (playPosition == 0) {
                    Toast.makeText(this, "已是第一条", Toast.LENGTH_LONG).show();
                    if (voiceDialogService.player != null && voiceDialogService.player.isPlaying()) {
                        voiceDialogService.startTimer();
                    }

                    return;
                }
                userID = SharedPreferenceUtils.getInstance().getUserId();

                // A switch restarts the comment paging, clears the old lesson's comments and
                // unflags the previous entry before the new one is chosen.
                countLoad = 0;
                if (lastSub != null) {
                    lastSub.setPlay(false);
                }
                if (adapter != null) {
                    models.clear();
                    selectedSize = 0;
                    adapter.notifyDataSetChanged();
                }

                playPosition--;
                customVoiceView.iv_voice_play.setSelected(true);
                customVoiceView.customVoiceClicklistener.isPlaySelected = true;
                // Looks up the new entry after the decrement, plays its URL through the service,
                // then reloads detail and comments for its id.
                SubCourseList subCourseList = subCourseLists.get(playPosition);
                subCourseList.setPlay(true);
                lastSub = subCourseList;
                voiceDialogService.playNextVoice(subCourseList.getContentUrl(), customVoiceView, customVoiceView.customVoiceClicklistener);
                reloadData(subCourseList.getProductId());
                break;
            case "next":

                // Also true when subCourseLists is empty, because size - 1 is -1. "next" therefore
                // does nothing and never indexes an empty list.
                if (playPosition >= subCourseLists.size() - 1) {
                    if (voiceDialogService.player != null && voiceDialogService.player.isPlaying()) {
                        voiceDialogService.startTimer();
                    }

                    Toast.makeText(this, "已是最后一条", Toast.LENGTH_LONG).show();

                    return;
                }
                userID = SharedPreferenceUtils.getInstance().getUserId();

                countLoad = 0;
                if (lastSub != null) {
                    lastSub.setPlay(false);
                }
                if (adapter != null) {
                    models.clear();
                    selectedSize = 0;
                    adapter.notifyDataSetChanged();
                }

                // Same switch sequence as "last", moving one entry forward.
                playPosition++;
                customVoiceView.iv_voice_play.setSelected(true);
                customVoiceView.customVoiceClicklistener.isPlaySelected = true;

                SubCourseList subCourseList1 = subCourseLists.get(playPosition);
                subCourseList1.setPlay(true);
                lastSub = subCourseList1;
                voiceDialogService.playNextVoice(subCourseList1.getContentUrl(), customVoiceView, customVoiceView.customVoiceClicklistener);
                reloadData(subCourseList1.getProductId());
                break;
        }
    }

    /**
     * Switch path after "last" or "next". It shows the placeholder until comments arrive and
     * stores the new id. It calls getDetail with isSwitch true, so the sub-lesson list is not
     * fetched again. It requests the selected comments itself for a logged-in user.
     */
    public void reloadData(int productId) {

        // Shows the previous count only until the detail response replaces it.
        tv_voice_comment_count.setText("" + commentNum);
        iv_voice_noDiscuss.setVisibility(View.VISIBLE);
        this.productId = productId;
        getDetail(productId, true);
        if (!TextUtils.isEmpty(userID)) {
            /**
             * 获取课程下的讨论信息（精选与非精选）
             */
            getSelectedComments(productId);
        }
    }

    /**
     * 获取课程详情
     */
    public void getDetail(int productId, final boolean isSwitch) {

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLessonDetails("Course", productId, contain_discount)).subscribe(new SimpleSubscriber<SeriesLesson>() {

            @Override
            public void call(SeriesLesson mSeriesLesson) {

                if (mSeriesLesson != null) {
                    VoiceActivity.this.mSeriesLesson = mSeriesLesson;
                    // init() runs before the header is filled, so the adapters exist when the
                    // fields below are set.
                    init();
                    // On a first load the selected-comment chain starts here. On a switch it was
                    // started by reloadData.
                    if (!isSwitch && !TextUtils.isEmpty(userID)) {
                        getSelectedComments(productId);
                    }
                    commentNum = mSeriesLesson.getCommentCnt();
                    title = mSeriesLesson.getTitle();
                    coverUrl = mSeriesLesson.getCoverImage();
                    tv_title.setText(title);
                    tv_voice_theme.setText(title);
                    if (!TextUtils.isEmpty(userID)) {
                        // A like stored in the local table adds one to the displayed count and to
                        // the model's count. For example, 10 from the server shows as 11.
                        if (LikedDaoHelper.getInstance().isLiked(userID, VoiceActivity.this.mSeriesLesson.getProductId())) {
                            iv_voice_praise.setSelected(true);
                            tv_voice_praise.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt() + 1));
                            mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() + 1);
                        } else {
                            iv_voice_praise.setSelected(false);
                            tv_voice_praise.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt()));
                        }
                    } else {
                        tv_voice_praise.setText(NumCalculationUtils.calculationDiacuss(mSeriesLesson.getPraiseCnt()));
                        iv_voice_praise.setSelected(false);
                    }
                    tv_voice_comment_count.setText(NumCalculationUtils.calculationDiacuss(commentNum));
                    tv_voice_title.setText(title);
                    voiceUrl = mSeriesLesson.getContentUrl();
                    intro = mSeriesLesson.getIntro();
                    tv_teacher_name.setText(mSeriesLesson.getTeacherName());
                    teacherIntro = mSeriesLesson.getTeacherIntro();
                    GlideUtils.getInstance().showImage(mSeriesLesson.getCoverImage(), iv_voice_cover);
                    // A standalone "OrdinaryCourse" has no sub-lesson list, so the list button is
                    // hidden. Other kinds fetch the list on first load only.
                    if ("OrdinaryCourse".equals(mSeriesLesson.getKind())) {
                        customVoiceView.iv_voice_list.setVisibility(View.GONE);
                    } else {
                        if (!isSwitch) {
                            getSubCourseList();
                        }
                    }
                    // Rebuilds the pager pages with the cover first and then each slide image,
                    // each paired with a new ImageView. Three images give four pages and the label
                    // "1/4". getImages() must not be null.
                    pictureList.clear();
                    Map<String, Object> map_default_cover = new HashMap<>();
                    map_default_cover.put("url", coverUrl);
                    ImageView imageView_default_cover = new ImageView(VoiceActivity.this);
                    map_default_cover.put("view", imageView_default_cover);
                    pictureList.add(map_default_cover);
                    for (int i = 0; i < mSeriesLesson.getImages().length; i++) {
                        Map<String, Object> map_default = new HashMap<>();
                        map_default.put("url", mSeriesLesson.getImages()[i]);
                        ImageView imageView_default = new ImageView(VoiceActivity.this);
                        map_default.put("view", imageView_default);
                        pictureList.add(map_default);
                    }
                    if (pictureList.size() > 0) {
                        tv_voice_countPPT.setVisibility(View.VISIBLE);
                        tv_voice_countPPT.setText("1/" + pictureList.size());
                    } else {
                        tv_voice_countPPT.setVisibility(View.GONE);
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取课程下精选评论
     */
    public void getSelectedComments(int productId) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getComment("Course", productId, 0, 20, "Level")).subscribe(new SimpleSubscriber<List<CommentEntity>>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void call(List<CommentEntity> modle) {
                if (modle != null && modle.size() > 0) {
                    selectedSize = modle.size();
                    models.addAll(modle);
                    adapter.notifyDataSetChanged();
                }
                // Uses the productId field, not the parameter, with countLoad as the offset.
                // countLoad is 0 after a load or switch, so the first page starts at 0.
                getOrdinaryComments(VoiceActivity.this.productId, countLoad, true);
            }
        });
    }

    /**
     * 获取课程下普通评论
     */
    public void getOrdinaryComments(int productId, int count, final boolean isFirst) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getComment("Course", productId, count, 20, "NotLevel")).subscribe(new SimpleSubscriber<List<CommentEntity>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the load-more indicator is closed on the UI thread, and countLoad is
                // not advanced.
                VoiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                });
            }

            @Override
            public void call(List<CommentEntity> modle) {
                // An empty first page shows the placeholder only if no selected comments were
                // loaded either.
                if (modle.size() == 0 && isFirst) {
                    iv_voice_noDiscuss.setVisibility(models.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (modle.size() > 0) {
                    iv_voice_noDiscuss.setVisibility(View.GONE);
                    models.addAll(modle);
                    adapter.notifyDataSetChanged();
                }
                springView.onFinishFreshAndLoad();//加载完成
                // Advances after every successful response, including an empty one, so the next
                // load-more asks for the page after it.
                countLoad++;
            }
        });
    }

    /**
     * 查询用户是否参加该课
     */
    private void isJoin() {
        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", parentId);
        List<Map<String, Object>> mList = new ArrayList<>();
        mList.add(params);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getJoinInfo(mList)).subscribe(new SimpleSubscriber<List<Join>>() {
            @Override
            public void call(List<Join> modle) {
                if (modle.size() != 0) {
                    isJoin = modle.get(0).isJoin();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Shows a full-width popup at the bottom of the window and dims the window to 0.7 alpha. The
     * dismiss listener restores alpha to 1.0. Returns the inflated view so the caller can wire its
     * children.
     */
    private View showPopWindow(View v, int layout) {
        final View viewContainer = getLayoutInflater().inflate(layout, null);
        /**
         * 获取PopupWindow实例
         */
        PopupWindow = new PopupWindow(viewContainer, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        PopupWindow.setFocusable(true);
        PopupWindow.setOutsideTouchable(true);
        //设置背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Touches are consumed here. A release above the container's top edge dismisses the popup.
        viewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int tY = 0;

                tY = viewContainer.getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < tY) {
                        PopupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        /**
         * 重新设置窗口的绘图缓存，清除窗口的再次打开后的残留图像
         */
        ColorDrawable drawable = new ColorDrawable(0);
        PopupWindow.setBackgroundDrawable(drawable);
        /**
         * 设置好参数之后再show
         */
        PopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // The dismiss listener is attached after showAtLocation and is still in place when the
        // popup is later dismissed.
        PopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        PopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        return viewContainer;
    }

    @Override
    protected void onDestroy() {

        // Unbinding happens only once bindService has been called, because unbindService on a
        // connection that was never bound would throw.
        EventBusUtil.unregister(this);
        // Stops the header player's helper before the service is unbound.
        customVoiceView.customVoiceClicklistener.voicePlayHelper.stop();
        if (serviceConnection != null && serviceBound) {
            unbindService(serviceConnection);
            if (voiceDialogService != null) {
                voiceDialogService.stop();
            }
        }
        super.onDestroy();
    }

    /**
     * 收到停止语音播放事件时停止讨论区语音
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> event) {
        if (event.getEventType() == EventTypeEnum.EVENT_TYPE_VOICE) {
            if (event.getEventData().equals("stopVoicePlay")) {
                if (adapter != null) {
                    adapter.clickListener.stopPlayVoice();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                PlayEventBusEntity playEventBusEntity = new PlayEventBusEntity();
                playEventBusEntity.setCoverImage(coverUrl);
                playEventBusEntity.setParentId(parentId);
                playEventBusEntity.setProductId(productId);
                playEventBusEntity.setProductType(productType);
                playEventBusEntity.setTag("rotate");
                playEventBusEntity.setClassType(Constant.VOICE);
                if (voiceDialogService != null && voiceDialogService.player != null && voiceDialogService.player.isPlaying()) {
                    playEventBusEntity.setStopPlay(false);
                } else {
                    playEventBusEntity.setStopPlay(true);
                }
                BaseEventEntity<PlayEventBusEntity> eventEntity = new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_ROTATE, playEventBusEntity);
                EventBusUtil.post(eventEntity);
                // The first true flag, in the order series, single, main, decides which screen
                // comes to the front. CLEAR_TOP with SINGLE_TOP reuses an existing instance of it.
                if (Constant.SERIES_LESSON) {
                    Intent intent = new Intent(this, SeriesLessonActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (Constant.SINGLE_LESSON) {
                    Intent intent = new Intent(this, SingleCourseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (Constant.MAIN_PAGE) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                // All three flags are cleared, and the task is moved to the back instead of
                // finishing, so playback state survives.
                Constant.SERIES_LESSON = false;
                Constant.SINGLE_LESSON = false;
                Constant.MAIN_PAGE = false;
                moveTaskToBack(true);
                // Returning true stops the default back handling.
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        if (pictureList != null && pictureList.size() > 0) {
            int size = pictureList.size();
            tv_voice_countPPT.setText(arg0 + 1 + "/" + size);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // States 0, 1 and 2 are ViewPager's idle, dragging and settling states. The arrows are
        // visible only while the user drags.
        switch (arg0) {
            case 0://闲着的时候藏起来
                iv_voice_last.setVisibility(View.GONE);
                iv_voice_next.setVisibility(View.GONE);
                break;
            case 1://开始滑动的时候显示出来
                iv_voice_last.setVisibility(View.VISIBLE);
                iv_voice_next.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_voice_last.setVisibility(View.GONE);
                iv_voice_next.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Creates a new comment dialog each time, bound to itemClick, shows it under the tag
     * "COMMENTS_DIALOG" and then opens the soft keyboard.
     */
    public void showInputCommentsLay() {
        addCommentsView = new AddCommentsView();
        addCommentsView.setItemClick(itemClick);
        addCommentsView.show(getSupportFragmentManager(), "COMMENTS_DIALOG");
        InputMethodUtils.intput(this);
    }

    /**
     * 显示分享dialog
     */
    public void showDialog() {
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

                String shareUrl = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_COURSE, "");
                // An empty template shows a toast and stops the share.
                if (TextUtils.isEmpty(shareUrl)) {
                    ToastUtil.showLong(VoiceActivity.this, "分享链接出错！");
                    return;
                }

                String paductTypes = "[producttype]";//productType
                String productIds = "[productid]";
                String url1 = shareUrl.replace(paductTypes, productType);
                // For example, with productType "Course" and productId 42, the two markers become
                // "Course" and "42" in the shared link.
                String url2 = url1.replace(productIds, productId + "");

                int type;
                // The first title shares with type 2 and the second with type 1. Both pass the
                // lesson title, link, cover and teacher intro.
                switch (item.getTitle()) {

                    case "朋友圈":
                        type = 2;
                        new WxShare(VoiceActivity.this).shareWxChat(type, title, url2, coverUrl, teacherIntro);
                        break;
                    case "微信":
                        type = 1;
                        new WxShare(VoiceActivity.this).shareWxChat(type, title, url2, coverUrl, teacherIntro);
                        break;
                }
            }
        });
        bottomDialogUtil.showDialog();
    }
}
