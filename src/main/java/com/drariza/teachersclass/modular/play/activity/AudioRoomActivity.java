/*
 * Runs the screen for one audio live lesson. It loads the lesson details, the lecturer's follow
 * state, the slide images and the teacher's message history over HTTP. Messages show in a
 * RecyclerView and slides in a ViewPager, and new messages arrive over a SignalrUtils connection
 * that is created once netCallBack reports wiFi as true. Message history is read first from
 * LiveMessageHelper's local store, then topped up from the server, and messages fetched or pushed
 * later are written back to that store. Enter runs findViews, setEvent, init and loadData in that
 * order, because each step uses views, listeners or the handler set up by the one before. The
 * models, pictureList and commentCnt fields are public or shared with the adapters and the click
 * listener.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.entity.Lecturer;
import com.drariza.teachersclass.modular.home.widget.AddCommentsView;
import com.drariza.teachersclass.modular.play.adapter.AudioPagerAdapter;
import com.drariza.teachersclass.modular.play.adapter.AudioRecyclerViewAdapter;
import com.drariza.teachersclass.modular.play.click.AudioRoomActivityClickListener;
import com.drariza.teachersclass.modular.play.dao.AudioRoomEntityHelper;
import com.drariza.teachersclass.modular.play.dao.LiveMessageHelper;
import com.drariza.teachersclass.modular.play.entity.AudioRoomEntity;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.modular.play.entity.PlayEventBusEntity;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.service.AudioRoomKeyDownReceiver;
import com.drariza.teachersclass.modular.play.service.NetChangedReceiver;
import com.drariza.teachersclass.modular.play.widget.EditLinearLayout;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.signalr.ChatManager;
import com.drariza.teachersclass.signalr.SignalrUtils;
import com.drariza.teachersclass.signalr.enums.EnumLiveRole;
import com.drariza.teachersclass.signalr.enums.EnumLiveTarget;
import com.drariza.teachersclass.signalr.enums.MessageLevel;
import com.drariza.teachersclass.signalr.modles.LearnLiveTextMessage;
import com.drariza.teachersclass.utils.AnimationHelper;
import com.drariza.teachersclass.utils.BottomDialogUtil;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DialogUtils;
import com.drariza.teachersclass.utils.InputMethodUtils;
import com.drariza.teachersclass.utils.LogUtil;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.ScreenUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ThreadManager;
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
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so the room can be opened by route. The class implements
 * the callback interfaces itself, so NetChangedReceiver, SignalrUtils and AudioRoomKeyDownReceiver
 * call straight back into this instance.
 */
@Route(path = "/play/AudioRoomActivity")
public class AudioRoomActivity extends BaseActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener, NetChangedReceiver.NetCallBack, SignalrUtils.Reconnection, SignalrUtils.RefreshView, SignalrUtils.StateChange, AudioRoomKeyDownReceiver.HomeBack {

    public RecyclerView recyclerView;
    public ViewPager viewPager;
    /**
     * Read from the launching intent in init and passed as the liveId or productId of every
     * request, the local message store and the share link.
     */
    public int productId;
    public String productType;
    public String userID;
    /**
     * Built in loadData over the same models list, so any change to models must be followed by a
     * notify call on this adapter.
     */
    public AudioRecyclerViewAdapter adapter;
    /**
     * Teacher messages in display order. Index 0 is the boundary id for pull-to-refresh, and the
     * last item is the boundary for load-more and for the catch-up after the cache.
     */
    public List<LiveCommentEntity> models = new ArrayList<>();
    public List<LiveCommentEntity> pptModels = new ArrayList<>();
    private ImageView iv_audio_arrow;
    private RelativeLayout audio_linear_recycler;
    public RelativeLayout rel_audio_cover;
    private LinearLayout linear_container;
    private SpringView springView;

    /**
     * Tags passed to getLiveMessage and getLivePPTMessage to tell their callbacks what to do.
     * LOAD_TOTAL is the first load, LOAD_MORE appends, and LOAD_LAST puts the results in front of
     * the list.
     */
    private static int LOAD_TOTAL = 11;
    private static int LOAD_MORE = 12;
    private static int LOAD_LAST = 13;
    /**
     * One map per ViewPager page, each with a "url" string and a fresh ImageView under "view".
     * AudioPagerAdapter is given this same list, so it is filled and then followed by a notify.
     */
    public List<Map<String, Object>> pictureList = new ArrayList<>();
    /**
     * Guard so the global layout listener in init records the container height only on its first
     * callback.
     */
    private int countLayout = 0;
    /**
     * True while linear_container sits at its resting position. Each press on the arrow flips it,
     * and onTouch uses it to pick the slide direction.
     */
    private boolean isUp = true;
    private RelativeLayout audio_rel_introduce;
    private View audio_title;
    private RelativeLayout audio_ppt_container;

    /**
     * Height of linear_container captured at first layout. It stays 0 until then, and netCallBack
     * skips the banner animation while it is 0.
     */
    int audio_rel_introduceHeight;
    /**
     * Taken from the slide container's layout params, so it is the declared height and not a
     * measured one. onTouch moves the container by this amount.
     */
    int pptH;
    private TextView tv_audioRoom_countPPT;

    private EditLinearLayout linear_audio_write;
    public TextView tv_noLiveData;
    private ImageView iv_guanZhu;
    private TextView tv_noWiFi;
    private boolean isNoWiFiAnim;
    private ImageView iv_audio_dialog_del;
    private TextView tv_audio_dialog_enter;
    private TextView tv_audio_new;
    private TextView tv_audio_follow;
    private TextView tv_audio_first;
    public CustomDialog dialog;
    public String coverUrl;
    public String title = "";
    private TextView tv_audio_title;
    private TextView tv_audio_listen_num;
    public String teacherIntro;
    public int teacher_id;
    public int commentCnt;
    public TextView tv_audio_comment;
    private LinearLayout linear_write;
    public Collection mCollection;
    private RelativeLayout rel_audio_discuss_num;
    /**
     * Null until the first netCallBack with wiFi true. Later callbacks and reconnect reuse it, and
     * sendComments drops the message while it is still null.
     */
    private SignalrUtils signalrUtils;
    /**
     * Last played message id saved by onDestroy on an earlier visit. When it is non-empty,
     * initDialog shows the continue option and tags it with this id.
     */
    private String lastMessageId;
    private int listen;
    public RelativeLayout audio_rel_detial;
    public static final int ZOOM = 10;
    /**
     * What-code for MyLiveHandler. changeTitle posts it delayed so the lesson title comes back
     * after a status text.
     */
    public static final int CONNECT = 20;
    private TextView tv_audio_state;
    public int parentId;
    /**
     * Sent as the discount flag of the lesson detail request; nothing in this class changes it
     * from false.
     */
    private boolean contain_discount = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_audio_layout;
    }

    @Override
    protected void Enter() {
        // The page id also feeds the buried-point tags in setEvent; the comment callbacks use the
        // same value as a literal.
        pageId = "118";
        isCollect = true;
        findViews();
        setEvent();
        init();
        loadData();
    }

    /**
     * Every id must exist in activity_audio_layout with the cast type. This runs first because
     * setEvent and init dereference these fields.
     */
    @Override
    public void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.audio_recyclerView);
        viewPager = (ViewPager) findViewById(R.id.activity_audio_viewPager);
        springView = (SpringView) findViewById(R.id.audio_springView);
        iv_audio_arrow = (ImageView) findViewById(R.id.iv_audio_arrow);
        audio_linear_recycler = (RelativeLayout) findViewById(R.id.audio_recyclerVeiw_container);
        linear_container = (LinearLayout) findViewById(R.id.audio_linear_container);
        audio_title = findViewById(R.id.audio_title);
        linear_write = (LinearLayout) findViewById(R.id.linear_voice_write);
        audio_rel_introduce = (RelativeLayout) findViewById(R.id.audio_rel_introduce);
        audio_ppt_container = (RelativeLayout) findViewById(R.id.audio_ppt_container);
        rel_audio_discuss_num = (RelativeLayout) findViewById(R.id.rel_audio_discuss_num);
        rel_audio_cover = (RelativeLayout) findViewById(R.id.rel_audio_cover);
        tv_audioRoom_countPPT = (TextView) findViewById(R.id.tv_audioRoom_countPPT);
        iv_audioRoom_last = (ImageView) findViewById(R.id.iv_audioRoom_last);
        iv_audioRoom_next = (ImageView) findViewById(R.id.iv_audioRoom_next);
        linear_audio_write = (EditLinearLayout) findViewById(R.id.linear_audio_write);
        tv_noLiveData = (TextView) findViewById(R.id.tv_audio_noLiveData);
        iv_guanZhu = (ImageView) findViewById(R.id.iv_audio_guanZhu);
        tv_noWiFi = (TextView) findViewById(R.id.tv_noWiFi);
        tv_audio_title = (TextView) findViewById(R.id.tv_audio_title);
        tv_audio_listen_num = (TextView) findViewById(R.id.tv_audio_listen_num);
        tv_audio_comment = (TextView) findViewById(R.id.tv_audio_comment);
        audio_rel_detial = (RelativeLayout) findViewById(R.id.audio_rel_detial);
        tv_audio_state = (TextView) findViewById(R.id.tv_audio_state);
    }

    private ImageView iv_audioRoom_next;
    private ImageView iv_audioRoom_last;

    @Override
    public void setEvent() {
        // Built here because initDialog and refresh reach into this listener, so setEvent has to
        // run before any dialog or pushed message. The ViewPager also gets this activity as its
        // touch listener; onTouch ignores it, so paging still works.
        clickListener = new AudioRoomActivityClickListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
        rel_audio_cover.setOnClickListener(clickListener);
        iv_audioRoom_next.setOnClickListener(clickListener);
        iv_audioRoom_last.setOnClickListener(clickListener);
        iv_audio_arrow.setOnTouchListener(this);
        linear_audio_write.setOnClickListener(clickListener);
        audio_rel_detial.setOnClickListener(clickListener);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // Pull-down asks for messages next to the first shown one with mGetType 1. Its LOAD_LAST
        // tag makes the callback insert them at the front without storing them. With an empty list
        // the boundary id is "".
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                String localLastMessageId = "";
                if (models.size() > 0) {
                    localLastMessageId = models.get(0).getMessageId();
                }
                getLiveMessage(localLastMessageId, 20, "Normal", 1, 1, productId, LOAD_LAST, false);
            }

            @Override
            public void onLoadmore() {
                String localLastMessageId = "";
                if (models.size() > 0) {
                    localLastMessageId = models.get(models.size() - 1).getMessageId();
                }
                getLiveMessage(localLastMessageId, 20, "Normal", 1, -1, productId, LOAD_MORE, false);
            }
        });

        // Attaches buried-point tags to the toolbar buttons, the follow icon and the discussion
        // counter. The codes are passed through as given.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv, pageId, "03", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_iv_question, pageId, "02", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(iv_guanZhu, pageId, "04", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(rel_audio_discuss_num, pageId, "05", "", true);

    }


    private AudioRoomActivityClickListener clickListener;
    private AudioPagerAdapter pagerAdapter;
    private NetChangedReceiver netChangedReceiver;
    private AudioRoomKeyDownReceiver receiver;
    public boolean isOnLive;
    private AudioRoomEntity audioRoomEntity;

    @Override
    public void init() {
        // Keeps the screen on for as long as this window is shown, so listening is not cut by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when a key is absent, so a missing productId or parentId becomes 0 and
        // not an error.
        productId = bundle.getInt("productId");
        productType = bundle.getString("productType");
        parentId = bundle.getInt("parentId");
        LogUtil.i("productIds:", "productId = " + productId + "productType = " + productType);
        // Created before any SignalR callback can reach changeTitle, which posts delayed messages
        // to it.
        handler = new MyLiveHandler(this);
        // Posts a scroll-type event carrying "stopPlayVoice" on the app event bus as the room
        // opens, for subscribers elsewhere to act on.
        BaseEventEntity<String> eventEntity = new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_SCROLL, "stopPlayVoice");
        EventBusUtil.post(eventEntity);

        right_ll.setVisibility(View.VISIBLE);
        right_iv_question.setVisibility(View.VISIBLE);
        right_iv_question.setBackgroundResource(R.mipmap.schedule_icon_feedback);
        right_iv.setVisibility(View.VISIBLE);
        iv_audioRoom_last.setVisibility(View.GONE);
        iv_audioRoom_next.setVisibility(View.GONE);
        iv_audio_arrow.setSelected(true);
        // Saves the banner's declared height and then collapses the banner to 0. netCallBack later
        // animates between 0 and this saved value.
        tv_noWiFi_height = tv_noWiFi.getLayoutParams().height;
        tv_noWiFi.getLayoutParams().height = 0;
        tv_noWiFi.requestLayout();
        pagerAdapter = new AudioPagerAdapter(pictureList, this);
        viewPager.setAdapter(pagerAdapter);
        // The listener stays registered, so countLayout keeps the first measured height and
        // ignores later layouts. The arrow animation depends on this value.
        linear_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (countLayout == 0) {
                    countLayout++;
                    audio_rel_introduceHeight = linear_container.getHeight();
                }

            }
        });
        LinearLayout.LayoutParams audio_ppt_containerParams = (LinearLayout.LayoutParams) audio_ppt_container.getLayoutParams();
        pptH = audio_ppt_containerParams.height;
        isOnLive = true;
        // Loads the saved state for this product, or creates and stores a new one with an empty
        // last id and continue false. A new entry therefore hides the continue option in the
        // dialog.
        audioRoomEntity = AudioRoomEntityHelper.getInstance().getAudioRoomEntity(productId);
        if (audioRoomEntity == null) {
            audioRoomEntity = new AudioRoomEntity();
            audioRoomEntity.setProductId(productId);
            audioRoomEntity.setContinue(false);
            audioRoomEntity.setLastMessageId("");
            AudioRoomEntityHelper.getInstance().addAudioRoomEntity(audioRoomEntity);
        }
        lastMessageId = audioRoomEntity.getLastMessageId();

        // Listens for connectivity and Wi-Fi broadcasts. NetChangedReceiver reports back through
        // netCallBack, and onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        netChangedReceiver = new NetChangedReceiver();
        netChangedReceiver.registerNetCallBack(this);
        registerReceiver(netChangedReceiver, intentFilter);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, for example
        // by the home key. The receiver is given this activity as its HomeBack target.
        receiver = new AudioRoomKeyDownReceiver();
        receiver.setHomeBack(this);
        IntentFilter intentFilter1 = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, intentFilter1);

    }

    @Override
    public void loadData() {
        // The adapter must exist before queryDataBase, which notifies it directly, and before any
        // getLiveMessage callback. The slide request asks for up to 100 items from the start
        // (empty id, mGetType 2), and followOperation reports a "Play" operation.
        userID = SharedPreferenceUtils.getInstance().getUserId();
        getDetail(productId);
        adapter = new AudioRecyclerViewAdapter(this, models, productId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        queryDataBase(userID, productId);
        getLivePPTMessage("", 100, "Normal", 1, 2, productId, LOAD_TOTAL);
        followOperation(productId, "Play", "Normal", parentId, productType);
    }

    /**
     * Shows cached messages for this user and product first, then asks the server only for
     * messages after the last cached id (mGetType -1). With an empty cache it fetches up to 200
     * from the start (empty id, mGetType 2). Both paths pass isFirst true, so the entry dialog can
     * open once.
     */
    private void queryDataBase(String userId, int productId) {
        List<LiveCommentEntity> liveCommentEntities = LiveMessageHelper.getInstance().getLiveMessage(userId, productId);
        if (liveCommentEntities == null || liveCommentEntities.size() == 0) {
            getLiveMessage("", 200, "Normal", 1, 2, productId, LOAD_TOTAL, true);
        } else {
            if (liveCommentEntities.size() > 0) {
                // Clears the played flag on the cached entities and saves them on a worker thread.
                // The same objects are then added to models for display.
                updataAllData(liveCommentEntities);
                models.addAll(liveCommentEntities);
                adapter.notifyDataSetChanged();
                getLiveMessage(liveCommentEntities.get(liveCommentEntities.size() - 1).getMessageId(), 200, "Normal", 1, -1, productId, LOAD_TOTAL, true);
            } else {
                getLiveMessage("", 200, "Normal", 1, 2, productId, LOAD_TOTAL, true);
            }
        }
    }

    private void updataAllData(final List<LiveCommentEntity> liveCommentEntities) {
        // Runs on the ThreadManager pool, so the database write does not block the UI thread.
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < liveCommentEntities.size(); i++) {
                    liveCommentEntities.get(i).setIsplay(false);
                }
                LiveMessageHelper.getInstance().updateLiveMessageAll(liveCommentEntities);
            }
        });
    }

    /**
     * Fills the status label, counts, title and cover from the lesson details. The three known
     * productStatus values each get a label, and any other value hides it. getNetData is chained
     * from here because it needs the teacher_id this response sets; a null lesson stops the chain.
     */
    public void getDetail(int id) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLessonDetails("Live", id, contain_discount))
                .subscribe(new SimpleSubscriber<SeriesLesson>() {
                    @Override
                    public void call(SeriesLesson lesson) {
                        if (lesson != null) {
                            if ("OnlineLive".equals(lesson.getProductStatus())) {
                                tv_audio_state.setVisibility(View.VISIBLE);
                                tv_audio_state.setText("直播中");
                            } else if ("StartCourse".equals(lesson.getProductStatus())) {
                                tv_audio_state.setVisibility(View.VISIBLE);
                                tv_audio_state.setText("即将直播");
                            } else if ("End".equals(lesson.getProductStatus())) {
                                tv_audio_state.setVisibility(View.VISIBLE);
                                tv_audio_state.setText("直播结束");
                            } else {
                                tv_audio_state.setVisibility(View.GONE);
                            }
                            teacherIntro = lesson.getTeacherIntro();
                            teacher_id = lesson.getTeacherId();
                            commentCnt = lesson.getCommentCnt();
                            // The count goes through calculationDiacuss for display. refresh later
                            // increments commentCnt and formats it the same way.
                            tv_audio_comment.setText(NumCalculationUtils.calculationDiacuss(commentCnt));
                            title = lesson.getTitle();
                            tv_title.setText(title);
                            listen = lesson.getPlayCnt();
                            // coverUrl is the fallback slide image in getLivePPTMessage and the
                            // thumbnail when sharing.
                            coverUrl = lesson.getCoverImage();
                            tv_audio_listen_num.setText(NumCalculationUtils.calculationDiacuss(listen));
                            tv_audio_title.setText(title);
                            getNetData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Selects the follow icon only when a lecturer is returned and isUserFollow is true; a null
     * result shows it as not followed.
     */
    private void getNetData() {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getLecturerDetails(teacher_id, true))
                .subscribe(new SimpleSubscriber<Lecturer>() {
                    @Override
                    public void call(Lecturer lecturer) {
                        if (lecturer != null && lecturer.isUserFollow()) {
                            iv_guanZhu.setSelected(true);
                        } else {
                            iv_guanZhu.setSelected(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fills pictureList from the slide messages. On an error or an empty result the pager gets one
     * page showing coverUrl and the counter reads "无ppt". With n slides and the LOAD_TOTAL tag it
     * adds n pages from the thumbnails and starts the counter at "1/n", for example "1/3" for
     * three slides.
     */
    private void getLivePPTMessage(String lastMessageId, int num, String messageLevel, int sort, int mGetType, int productId, final int tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("lastMessageId", lastMessageId);
        params.put("num", num);
        params.put("messageLevel", messageLevel);
        params.put("sort", sort);
        params.put("mGetType", mGetType);
        params.put("liveId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getLivePPTMessage(params))
                .subscribe(new SimpleSubscriber<List<LiveCommentEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // onError posts its work to the UI thread before touching views and the
                        // adapter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_audioRoom_countPPT.setText("无ppt");
                                Map<String, Object> map_default = new HashMap<>();
                                map_default.put("url", coverUrl);
                                ImageView imageView_default = new ImageView(AudioRoomActivity.this);
                                map_default.put("view", imageView_default);
                                pictureList.add(map_default);
                                pagerAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void call(List<LiveCommentEntity> liveCommentEntities) {
                        if (liveCommentEntities != null && liveCommentEntities.size() > 0) {
                            if (tag == LOAD_TOTAL) {
                                tv_audioRoom_countPPT.setText("1/" + liveCommentEntities.size());
                                for (int i = 0; i < liveCommentEntities.size(); i++) {
                                    LiveCommentEntity liveCommentEntity = liveCommentEntities.get(i);
                                    Map<String, Object> map_default = new HashMap<>();
                                    map_default.put("url", liveCommentEntity.getImageThumbnail());
                                    // Each page gets its own new ImageView stored in the map, for
                                    // the pager adapter to use as that page's view.
                                    ImageView imageView_default = new ImageView(AudioRoomActivity.this);
                                    map_default.put("view", imageView_default);
                                    pictureList.add(map_default);
                                }
                                pagerAdapter.notifyDataSetChanged();
                            }
                        } else{
                            tv_audioRoom_countPPT.setText("无ppt");
                            Map<String, Object> map_default = new HashMap<>();
                            map_default.put("url", coverUrl);
                            ImageView imageView_default = new ImageView(AudioRoomActivity.this);
                            map_default.put("view", imageView_default);
                            pictureList.add(map_default);
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * Builds the same query keys as the slide request but against the teacher-message endpoint.
     * The tag decides placement: LOAD_LAST puts results at the front and skips the local store,
     * and other tags append them and store them. isFirst is true only from queryDataBase.
     */
    private void getLiveMessage(String lastMessageId, int num, String messageLevel, int sort, int mGetType, int productId, final int tag, final boolean isFirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("lastMessageId", lastMessageId);
        params.put("num", num);
        params.put("messageLevel", messageLevel);
        params.put("sort", sort);
        params.put("mGetType", mGetType);
        params.put("liveId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getLiveTeacherMessage(params))
                .subscribe(new SimpleSubscriber<List<LiveCommentEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure of the first load with nothing shown, the empty-state
                                // label appears; the spring view is released in either case.
                                if (tag == LOAD_TOTAL && models.size() == 0) {
                                    tv_noLiveData.setVisibility(View.VISIBLE);
                                }
                                springView.onFinishFreshAndLoad();
                            }
                        });
                    }

                    @Override
                    public void call(List<LiveCommentEntity> liveCommentEntities) {
                        // The empty-state label is shown first when the initial list is empty and
                        // hidden again below if this response has messages. For example, an empty
                        // cache plus an empty response leaves it visible.
                        if (tag == LOAD_TOTAL && models.size() == 0) {
                            tv_noLiveData.setVisibility(View.VISIBLE);
                        }

                        // Ends the header or footer animation whatever the response held, so the
                        // SpringView does not stay stuck in its loading state.
                        springView.onFinishFreshAndLoad();
                        if (liveCommentEntities != null && liveCommentEntities.size() > 0) {
                            tv_noLiveData.setVisibility(View.GONE);
                            if (tag == LOAD_LAST) {
                                models.addAll(0, liveCommentEntities);
                                adapter.notifyDataSetChanged();
                            } else {
                                models.addAll(liveCommentEntities);
                                adapter.notifyDataSetChanged();
                                insertToDataBase(liveCommentEntities);
                            }
                        }
                        // The entry dialog opens after the first load if anything is shown,
                        // counting cached messages already in models as well as the ones just
                        // fetched.
                        if (tag == LOAD_TOTAL && isFirst) {
                            if (models.size() > 0) {
                                initDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Stamps each entity with the current user, product and live region before the batch insert,
     * so queryDataBase can find them by user and product on the next visit. The stamping runs on a
     * worker thread on the same objects held in models.
     */
    private void insertToDataBase(final List<LiveCommentEntity> liveComments) {
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < liveComments.size(); i++) {
                    LiveCommentEntity entity = liveComments.get(i);
                    entity.setUserId(userID);
                    entity.setProductId(productId);
                    entity.setRegion(Constant.REGION_LIVE);
                }
                LiveMessageHelper.getInstance().addLiveMessageList(liveComments);
            }
        });
    }

    //是否收藏
    private void isCollection() {
        // Asks for the collection state of this one product. The first result is kept in
        // mCollection, and the button is selected when its state is "Collection".
        Map<String, Object> params = new HashMap<>();
        params.put("productType", productType);
        params.put("productId", productId);
        List<Map<String, Object>> mList = new ArrayList<>();
        mList.add(params);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getCollection(mList))
                .subscribe(new SimpleSubscriber<List<Collection>>() {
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

    /**
     * The dialog size comes from the screen width alone: 4/5 of it wide and 5/6 of it high. For
     * example, a width of 1080 gives 864 by 900. All five controls route their clicks to the
     * shared clickListener.
     */
    private void initDialog() {
        dialog = DialogUtils.showCustomDialog(this, R.layout.activity_audio_dialog, ScreenUtils.getScreenWidth(this) * 4 / 5, ScreenUtils.getScreenWidth(this) * 5 / 6);
        View view = dialog.getView();
        iv_audio_dialog_del = (ImageView) view.findViewById(R.id.iv_audio_dialog_del);
        tv_audio_dialog_enter = (TextView) view.findViewById(R.id.tv_audio_dialog_enter);
        tv_audio_new = (TextView) view.findViewById(R.id.tv_audio_new);
        tv_audio_follow = (TextView) view.findViewById(R.id.tv_audio_follow);
        tv_audio_first = (TextView) view.findViewById(R.id.tv_audio_first);
        iv_audio_dialog_del.setOnClickListener(clickListener);
        tv_audio_dialog_enter.setOnClickListener(clickListener);
        tv_audio_new.setOnClickListener(clickListener);
        tv_audio_follow.setOnClickListener(clickListener);
        tv_audio_first.setOnClickListener(clickListener);
        // The "new" option is shown only while isOnLive is set; init sets it to true.
        if (isOnLive) {
            tv_audio_new.setVisibility(View.VISIBLE);
        } else {
            tv_audio_new.setVisibility(View.GONE);
        }
        // The saved id is stored as the view's tag so the click handler can read which message to
        // continue from.
        if (!TextUtils.isEmpty(lastMessageId)) {
            tv_audio_follow.setVisibility(View.VISIBLE);
            tv_audio_follow.setTag(lastMessageId);
        } else {
            tv_audio_follow.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {

        // Stops any voice message that is playing before the saved state is written.
        if (adapter != null) {
            adapter.clicklistener.stopPlayVoice();
        }
        // When something was played, the last played id and a continue flag are stored on the
        // product's entry. The next init reads this id into lastMessageId for the dialog.
        if (!TextUtils.isEmpty(adapter.clicklistener.lastPlayMessageId)) {

            audioRoomEntity = AudioRoomEntityHelper.getInstance().getAudioRoomEntity(productId);
            audioRoomEntity.setLastMessageId(adapter.clicklistener.lastPlayMessageId);
            audioRoomEntity.setContinue(true);
            AudioRoomEntityHelper.getInstance().updateAudioRoomEntity(audioRoomEntity);
        }
        // Both receivers were registered in init and are unregistered here.
        unregisterReceiver(receiver);
        unregisterReceiver(netChangedReceiver);
        if (handler != null) {
            // Drops pending CONNECT messages so a delayed title reset does not run after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (signalrUtils != null) {
            // Stops the queue timer, sets ChatManager.reConnecting to true and then cuts the
            // connection; this only happens if a connection was ever created.
            signalrUtils.stopQueueTimer();
            ChatManager.reConnecting = true;
            signalrUtils.cutConnect();
        }
        // Posts a rotate-type event with the cover, ids, product type and the LIVE class type,
        // tagged "rotate", for subscribers elsewhere.
        PlayEventBusEntity playEventBusEntity = new PlayEventBusEntity();
        playEventBusEntity.setCoverImage(coverUrl);
        playEventBusEntity.setParentId(parentId);
        playEventBusEntity.setProductId(productId);
        playEventBusEntity.setProductType(productType);
        playEventBusEntity.setTag("rotate");
        playEventBusEntity.setClassType(Constant.LIVE);

        BaseEventEntity<PlayEventBusEntity> eventEntity = new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_ROTATE, playEventBusEntity);
        EventBusUtil.post(eventEntity);
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.iv_audio_arrow:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimationHelper.getInstance().scaleAnim(iv_audio_arrow, this, 300L, 1.0f, 1.1f);
                        if (isUp) {
                            isUp = !isUp;
                            iv_audio_arrow.setSelected(false);
                            LinearLayout.LayoutParams recyclerContainerParams = (LinearLayout.LayoutParams) linear_container.getLayoutParams();
                            // Moving up, the container is first made taller by pptH and then
                            // shifted up by pptH, so its bottom still reaches the same place. For
                            // example, with 600 and 400 it becomes 1000 tall and moves up by 400.
                            recyclerContainerParams.height = audio_rel_introduceHeight + pptH;
                            recyclerContainerParams.width = ScreenUtils.getScreenWidth(this);
                            linear_container.setLayoutParams(recyclerContainerParams);
                            AnimationHelper.getInstance().translateAnim(linear_container, this, 300L, 0, -pptH);
                        } else {
                            isUp = !isUp;
                            iv_audio_arrow.setSelected(true);
                            final ObjectAnimator animator = AnimationHelper.getInstance().translateAnim(linear_container, this, 300L, -pptH, 0);
                            // Moving down, the height is reduced only when the animation ends, so
                            // the container stays filled while it slides back to 0.
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    LinearLayout.LayoutParams recyclerContainerParams = (LinearLayout.LayoutParams) linear_container.getLayoutParams();
                                    recyclerContainerParams.height = audio_rel_introduceHeight;
                                    linear_container.setLayoutParams(recyclerContainerParams);
                                }
                            });
                        }

                        return true;
                    case MotionEvent.ACTION_UP:
                        AnimationHelper.getInstance().scaleAnim(iv_audio_arrow, this, 300L, 1.1f, 1.0f);
                        return false;
                }
                break;
        }
        return false;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (pictureList != null && pictureList.size() > 0) {
            int picSize = pictureList.size();
            tv_audioRoom_countPPT.setText(i + 1 + "/" + picSize);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (i) {
            case ViewPager.SCROLL_STATE_IDLE://滑动停止

                iv_audioRoom_last.setVisibility(View.GONE);
                iv_audioRoom_next.setVisibility(View.GONE);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://滑动中
                iv_audioRoom_last.setVisibility(View.VISIBLE);
                iv_audioRoom_next.setVisibility(View.VISIBLE);
                break;
            case ViewPager.SCROLL_STATE_SETTLING://滑动结束

                iv_audioRoom_last.setVisibility(View.GONE);
                iv_audioRoom_next.setVisibility(View.GONE);
                break;

        }
    }

    private AddCommentsView addCommentsView;
    private boolean isAsk;

    //讨论
    protected AddCommentsView.OnItemClick itemClick = new AddCommentsView.OnItemClick() {
        @Override
        public void sendComments(final String comments) {
            BuriedParamsUtils.getInstance().collectData(AudioRoomActivity.this, "118", "07", "", GlobalParams.CLICK);

            Date creationTime = new Date();
            String avatar = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_AVATAR, "");
            String nikeName = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_NICKNAME, "");
            SharedPreferenceUtils.getInstance().getUserId();
            LearnLiveTextMessage textMessage = new LearnLiveTextMessage();
            textMessage.setAvatar(avatar);
            textMessage.setContent(comments);
            textMessage.setCreationTime(creationTime);
            textMessage.setLiveId(productId);
            textMessage.setLiveRole(EnumLiveRole.Listener);
            if (isAsk) {
                textMessage.setMessageLevel(MessageLevel.Question);

            } else {
                textMessage.setMessageLevel(MessageLevel.Normal);
            }
            textMessage.setNickName(nikeName);
            textMessage.setTarget(EnumLiveTarget.Listener);
            // The user id on an outgoing message is set to an empty string; only the nickname and
            // avatar identify the sender.
            textMessage.setUserId("");
            if (signalrUtils != null) {
                signalrUtils.sendDiscussTxt(textMessage);
            }
        }
    };

    /**
     * Each call creates a new input dialog. The option callback stores isAsk, which sendComments
     * reads and refresh clears after the next discussion message arrives.
     */
    public void showInputCommentsLay() {
        addCommentsView = new AddCommentsView();
        addCommentsView.setItemClick(itemClick);
        addCommentsView.setOptionClick(new AddCommentsView.OnTeachOptionClick() {
            @Override
            public void setAskTeacher(boolean isSelected) {
                isAsk = isSelected;
                BuriedParamsUtils.getInstance().collectData(AudioRoomActivity.this, "118", "06", "", GlobalParams.CLICK);
            }
        });
        addCommentsView.show(getSupportFragmentManager(), "COMMENTS_DIALOG");
        InputMethodUtils.intput(this);
    }

    /**
     * Offers two share targets and builds the link from a stored template. "[producttype]" and
     * "[productid]" are replaced, so a template containing "[productid]" with productId 42 ends up
     * with "42". With no template stored, the click only shows an error toast.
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
                ToastUtil.showToast(item.getTitle());
                String shareUrl = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_COURSE,"");
                if (TextUtils.isEmpty(shareUrl)) {
                    ToastUtil.showLong(AudioRoomActivity.this, "分享链接出错！");
                    return;
                }
                String paductTypes = "[producttype]";
                String productIds = "[productid]";
                String url1 = shareUrl.replace(paductTypes, productType);
                String url2 = url1.replace(productIds, "" + productId);
                // The switch matches on the item title, so these labels must stay equal to the
                // strings added to mTitle. Each target passes a different first argument to
                // shareWxChat.
                switch (item.getTitle()) {
                    case "朋友圈":
                        new WxShare(AudioRoomActivity.this).shareWxChat(2, title, url2, coverUrl, teacherIntro);
                        break;
                    case "微信":
                        new WxShare(AudioRoomActivity.this).shareWxChat(1, title, url2, coverUrl, teacherIntro);
                        break;
                }
            }
        });
        bottomDialogUtil.showDialog();
    }

    @Override
    public void netCallBack(boolean wiFi, String text, boolean isMobile) {
        if (!wiFi) {
            if (audio_rel_introduceHeight > 0) {
                isNoWiFiAnim = true;
                tv_noWiFi.setVisibility(View.VISIBLE);
                AnimationHelper.getInstance().zoomAnim(tv_noWiFi, isNoWiFiAnim, 0, tv_noWiFi_height);
            }
            tv_title.setText(text);
        } else {
            if (isMobile) {
                ToastUtil.showLong(this, "当前处于移动数据网络，建议切换至WIFI环境下收听！");
            }
            if (audio_rel_introduceHeight > 0) {
                isNoWiFiAnim = false;
                tv_noWiFi.setVisibility(View.VISIBLE);
                AnimationHelper.getInstance().zoomAnim(tv_noWiFi, isNoWiFiAnim, 0, tv_noWiFi_height);
            }
            // The first usable callback builds SignalrUtils with this activity in all four
            // callback roles. Later callbacks reconnect the existing object and clear its isQueue
            // flag.
            if (signalrUtils == null) {
                signalrUtils = new SignalrUtils(this, this, this, this);
            } else {
                signalrUtils.connectSignalr();
                signalrUtils.isQueue = false;
            }
        }
    }

    @Override
    public void reconnect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (signalrUtils != null) {
                    signalrUtils.connectSignalr();
                    signalrUtils.isQueue = false;
                }
            }
        });
    }

    @Override
    public void refresh(final LiveCommentEntity liveCommentEntity, final boolean isDiscuss) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDiscuss) {
                    if (clickListener.adapter != null) {
                        if (clickListener.isPopDismiss) {
                            clickListener.showPop();
                        }
                        // While ask mode is on, the incoming discussion message is marked as a
                        // Question before it is shown. isAsk is cleared after either branch.
                        if (isAsk) {
                            liveCommentEntity.setMessageLevel("Question");
                        }
                        clickListener.models.add(0, liveCommentEntity);
                        clickListener.backups.add(0, liveCommentEntity);
                        clickListener.adapter.notifyDataSetChanged();
                        if (clickListener.models.size() > 0) {
                            clickListener.recyclerView.scrollToPosition(0);
                        }
                        int localCnt = ++commentCnt;
                        tv_audio_comment.setText(NumCalculationUtils.calculationDiacuss(localCnt));
                        clickListener.tv_audio_comment_pop.setText(NumCalculationUtils.calculationDiacuss(localCnt));
                    } else {
                        ++commentCnt;
                        clickListener.showPop();
                        if (isAsk) {
                            liveCommentEntity.setMessageLevel("Question");
                        }
                        clickListener.models.add(0, liveCommentEntity);
                        clickListener.backups.add(0, liveCommentEntity);
                        clickListener.adapter.notifyDataSetChanged();
                        if (clickListener.models.size() > 0) {
                            clickListener.recyclerView.scrollToPosition(0);
                        }
                        tv_audio_comment.setText(NumCalculationUtils.calculationDiacuss(commentCnt));
                    }
                    isAsk = false;
                } else {
                    if (Constant.MSG_IMAGE.equals(liveCommentEntity.getMessageType())) {
                        Map<String, Object> map_default = new HashMap<>();
                        map_default.put("url", liveCommentEntity.getImageThumbnail());
                        ImageView imageView_default = new ImageView(AudioRoomActivity.this);
                        map_default.put("view", imageView_default);
                        pictureList.add(map_default);
                        pagerAdapter.notifyDataSetChanged();
                        // The pager jumps to the new last page, so a live slide replaces whatever
                        // page the user was on.
                        viewPager.setCurrentItem(pictureList.size() - 1);
                    } else {
                        models.add(liveCommentEntity);
                        adapter.notifyDataSetChanged();
                        recyclerView.smoothScrollToPosition(models.size() - 1);
                        tv_noLiveData.setVisibility(View.GONE);
                        // The entity is tagged like the ones in insertToDataBase so it is found by
                        // user and product on the next visit.
                        liveCommentEntity.setUserId(userID);
                        liveCommentEntity.setProductId(productId);
                        liveCommentEntity.setRegion(Constant.REGION_LIVE);
                        LiveMessageHelper.getInstance().addLiveMessage(liveCommentEntity);
                    }
                }
            }
        });
    }

    /**
     * Reports a user operation for this product and its parent; the response is ignored.
     */
    private void followOperation(int productId, String operateType, String status, int parentId, String productType) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);//当前课程、直播的父课程id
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

    private int tv_noWiFi_height;
    private MyLiveHandler handler;
    
    /**
     * Holds the activity only weakly, so a delayed message does not keep a finished activity in
     * memory; onDestroy also clears the queue.
     */
    public static class MyLiveHandler extends Handler {
        private WeakReference<AudioRoomActivity> reference;

        public MyLiveHandler(AudioRoomActivity liveActivity) {
            reference = new WeakReference<>(liveActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioRoomActivity liveActivity = reference.get();
            switch (msg.what) {
                case CONNECT:
                    // restore the lesson title after a temporary status text
                    liveActivity.tv_title.setText(liveActivity.title);
                    break;
            }
        }
    }

    @Override
    public void changeTitle(String text, boolean isHandler, int type) {
        if (isHandler) {
            handler.sendEmptyMessageDelayed(CONNECT, 1000);
        }
        if (type == 1) {
            tv_title.setText(text);
        }
    }


    @Override
    public void homeBack() {
        if(adapter!=null){
            adapter.clicklistener.stopPlayVoice();
        }
    }
}
