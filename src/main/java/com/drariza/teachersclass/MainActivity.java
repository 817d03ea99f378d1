/*
 * Hosts the app's bottom-tab screen: a container where tab fragments are swapped, five tab
 * buttons, and a round center button that reopens the last played lesson. Enter binds views,
 * restores the current user's saved play record into the center button, and starts up to three
 * network requests whose results go to shared preferences or a forced-update dialog. Tab clicks
 * flow through onViewClicked into showFragment, which hides every existing fragment and adds or
 * shows one tagged fragment in a single transaction. Play events from the event bus refresh the
 * center button and its rotation. The back key saves that play state and sends the app to the
 * background instead of closing it.
 */
package com.drariza.teachersclass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.home.fragment.HomeFragment;
import com.drariza.teachersclass.modular.login.entity.WxAuthEntity;
import com.drariza.teachersclass.modular.message.fragment.MessageFragment;
import com.drariza.teachersclass.modular.mine.entity.ShareUrlEntity;
import com.drariza.teachersclass.modular.mine.entity.VersionEntity;
import com.drariza.teachersclass.modular.mine.fragment.MineFragment;
import com.drariza.teachersclass.modular.play.dao.PlayEntityHelper;
import com.drariza.teachersclass.modular.play.entity.PlayEntity;
import com.drariza.teachersclass.modular.play.entity.PlayEventBusEntity;
import com.drariza.teachersclass.modular.play.fragment.PlayFragment;
import com.drariza.teachersclass.modular.schedule.fragment.ScheduleFragment;
import com.drariza.teachersclass.modular.service.util.QiYuServiceHelper;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.AnimationHelper;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StatusBarUtil;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.UpdateAppREquest;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.drariza.teachersclass.widget.CommonDialog;
import com.drariza.teachersclass.modular.home.util.HomeConstants;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path lets other screens open this activity through ARouter by path rather than by
 * class.
 */
@Route(path = "/teachersclass/main")
public class MainActivity extends BaseActivity {

    @InjectView(R.id.rel_main_center)
    RelativeLayout rel_main_center;
    @InjectView(R.id.rel_container)
    RelativeLayout relContainer;
    @InjectView(R.id.iv_home)
    ImageView ivHome;
    @InjectView(R.id.iv_schedule)
    ImageView ivSchedule;
    @InjectView(R.id.iv_play)
    ImageView ivPlay;
    @InjectView(R.id.iv_message)
    ImageView ivMessage;
    @InjectView(R.id.iv_mine)
    ImageView ivMine;
    @InjectView(R.id.main_linear_bottom)
    LinearLayout mainLinearBottom;
    @InjectView(R.id.iv_center_play)
    ImageView iv_center_play;
    /**
     * Each tab fragment is created lazily on its first showFragment call and kept for later
     * switches; after process recreation, onCreate re-finds them by the same tags used when
     * adding.
     */
    private Fragment homeFragment;
    private Fragment scheduleFragment;
    private Fragment playFragment;
    private Fragment messageFragment;
    private Fragment mineFragment;

    /**
     * Holds the running rotation of the center button; it is non-null only between starting a
     * voice rotation in onReceivEventBus and stopping it there.
     */
    private Animation animation;
    private PlayEntity playEntity;
    /**
     * Latest play info, seeded from the stored record in init and replaced by bus events; both the
     * center button's click target and the record saved on back are taken from it.
     */
    private PlayEventBusEntity playEventBusEntity;
    private String userId;

    private int currentFragment;

    /**
     * The layout must contain every id the view injector requires, or binding fails.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(MainActivity.this, null);
    }

    @Override
    protected void Enter() {
        // The same page id is passed to every click report in onViewClicked.
        pageId="105";
        isCollect=true;
        // Reports the ACTIVE event on entry; onKeyDown reports the matching EXIT event when the
        // app is sent to the background.
        BuriedParamsUtils.getInstance().collectData(this, "000", "", "", GlobalParams.ACTIVE);
        // Order matters: views are bound first because init writes to rel_main_center and
        // iv_center_play.
        findViews();
        setEvent();
        init();
        loadData();
    }

    @Override
    public void findViews() {
        ButterKnife.inject(this);
    }

    @Override
    public void setEvent() {

    }

    @Override
    public void init() {
        // Falls back to empty when no user id is stored. onKeyDown reads the id again when it
        // saves, so a user who signs in later keeps the record under their own id.
        userId = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_ID, "");
        // A null result means this user has no stored play record; the center button then keeps
        // the layout's initial visibility and playEventBusEntity stays null.
        playEntity = PlayEntityHelper.getInstance().getPlayEntity(userId);
        if (playEntity != null) {
            // The stored record is copied into playEventBusEntity so a click on the center button
            // works before any play event arrives.
            playEventBusEntity = new PlayEventBusEntity();
            playEventBusEntity.setClassType(playEntity.getClassType());
            playEventBusEntity.setTag(playEntity.getTag());
            playEventBusEntity.setProductId(playEntity.getProductId());
            playEventBusEntity.setParentId(playEntity.getParentId());
            playEventBusEntity.setProductType(playEntity.getProductType());
            playEventBusEntity.setCoverImage(playEntity.getCoverImage());
            rel_main_center.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.tab_play);
            // Loads the cover as a circle and shows tab_play when the image fails; the application
            // context keeps the request independent of this activity's lifecycle.
            Glide.with(MyApplication.getAppContext()).load(playEntity.getCoverImage())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.tab_play))
                    .into(iv_center_play);
        }
    }

    @Override
    public void loadData() {
        // Captured as final so the anonymous subscriber below can write to it.
        final SharedPreferenceUtils pre = SharedPreferenceUtils.getInstance();
        //未登录时获取并存储微信授权信息
        if (!LoginUtil.isLogin()) {
            // Only a signed-out user fetches the WeChat app id and state, which are kept in
            // preferences.
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).WxAuth())
                    .subscribe(new SimpleSubscriber<WxAuthEntity>() {
                        @Override
                        public void call(WxAuthEntity wxAuthEntity) {
                            pre.setWxAppId(wxAuthEntity.getAppId());
                            pre.setWxState(wxAuthEntity.getState());
                        }
                    });
        }
        // The request names the platform and a fixed version string. A non-empty server version
        // has three outcomes: isNeedUpdate forces the update dialog and stores nothing;
        // compareVersion returning 1 stores the URL with the update flag true; anything else
        // stores the URL with the flag false. An empty version leaves both preferences untouched.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getVersionInfo("Android", "1.0.1"))
                .subscribe(new SimpleSubscriber<VersionEntity>() {
                    @Override
                    public void call(VersionEntity versionEntity) {
                        //比较request当前version和网络version
                        String version = versionEntity.getVersion();
                        if (!TextUtils.isEmpty(version)) {
                            if (versionEntity.isNeedUpdate()) {
                                showUpdate(versionEntity.getUrl());
                            } else if (StringUtil.compareVersion(version) == 1) {
                                SharedPreferenceUtils.getInstance().setAppIsNeedUpdate(true);
                                SharedPreferenceUtils.getInstance().setAppUpdateUrl(versionEntity.getUrl());
                            } else {
                                SharedPreferenceUtils.getInstance().setAppIsNeedUpdate(false);
                                SharedPreferenceUtils.getInstance().setAppUpdateUrl(versionEntity.getUrl());
                            }
                        }
                    }
                });
        //获分享链接
        getShearUrls();
    }

    /**
     * An empty URL only shows an error toast, so no dialog appears without a download link. The
     * right button downloads the APK through UpdateAppREquest; the left button ends the whole
     * process with System.exit(0), so the dialog offers no way to keep using the app.
     */
    private void showUpdate(final String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort(MainActivity.this, "下载链接错误");
            return;
        }
        new CommonDialog(this).setContent("需要更新版本才能使用，是否立即更新?")
                .setLeftText("退出")
                .setCloseDialogListener(new CommonDialog.OnCloseDialogListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, boolean isSelectRight) {
                        if (isSelectRight) {
                            new UpdateAppREquest(MainActivity.this).downLoadApk(url, true);
                        } else {
                            System.exit(0);
                        }
                    }
                })
                .show();
    }

    /**
     * 显示某一个fragment
     */
    private void showFragment(int position) {
        // Everything happens in one transaction: hide all existing fragments, then add or show the
        // requested one. A position outside 0 to 4 commits with everything hidden, leaving the
        // container empty. commitAllowingStateLoss lets the commit run even after the activity
        // state has been saved, at the cost of the change possibly being lost on restore.
        FragmentManager fm = getSupportFragmentManager();
        //开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        //先隐藏所有的Fragment
        hideFragment(transaction);
        switch (position) {
            case 0:
                // The tag given to add must match the one onCreate searches for, or a restored
                // activity would add a second home fragment.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.rel_container, homeFragment, "home");
                    transaction.show(homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;

            case 1:
                if (scheduleFragment == null) {
                    scheduleFragment = new ScheduleFragment();
                    transaction.add(R.id.rel_container, scheduleFragment, "schedule");
                    transaction.show(scheduleFragment);
                } else {
                    transaction.show(scheduleFragment);
                }
                break;

            case 2:
                if (playFragment == null) {
                    playFragment = new PlayFragment();
                    transaction.add(R.id.rel_container, playFragment, "play");
                    transaction.show(playFragment);
                } else {
                    transaction.show(playFragment);
                }
                break;

            case 3:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.rel_container, messageFragment, "message");
                    transaction.show(messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;

            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.rel_container, mineFragment, "mine");
                    transaction.show(mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();//提交事务
    }

    /**
     * Fragments that were never created are skipped, so on first launch this hides nothing.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (scheduleFragment != null) {
            transaction.hide(scheduleFragment);
        }
        if (playFragment != null) {
            transaction.hide(playFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBusUtil.register(this);
        // parseIntent reads getIntent(), so a launch from a notification opens the service screen
        // right away.
        parseIntent();
        //防止系统在内存不足、后台进程被系统回收的情况下重启APP导致重复创建fragment
        if (savedInstanceState != null) {
            // Without re-finding these, the lazily checked fields would be null after a restore,
            // and showFragment would add a second copy of each fragment the fragment manager
            // brought back.
            homeFragment = getSupportFragmentManager().findFragmentByTag("home");
            scheduleFragment = getSupportFragmentManager().findFragmentByTag("schedule");
            playFragment = getSupportFragmentManager().findFragmentByTag("play");
            messageFragment = getSupportFragmentManager().findFragmentByTag("message");
            mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
        }
        // ivHome is used here, so view binding must already be done by this point; showFragment(0)
        // reuses a restored home fragment instead of adding one.
        ivHome.setSelected(true);
        showFragment(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An "isOver" intent returns to the home tab and removes the other tabs and their references,
        // so showFragment creates them anew next time.
        boolean isOver = intent.getBooleanExtra("isOver", false);
        if (isOver) {
            ivHome.setSelected(true);
            ivMessage.setSelected(false);
            ivSchedule.setSelected(false);
            ivMine.setSelected(false);
            showFragment(0);
            // This second transaction is committed after the one in showFragment(0), so the home
            // tab is already shown when the others go.
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            if (scheduleFragment != null) {
                removeTransaction.remove(scheduleFragment);
            }
            if (playFragment != null) {
                removeTransaction.remove(playFragment);
            }
            if (messageFragment != null) {
                removeTransaction.remove(messageFragment);
            }
            if (mineFragment != null) {
                removeTransaction.remove(mineFragment);
            }
            removeTransaction.commitAllowingStateLoss();
            scheduleFragment = null;
            playFragment = null;
            messageFragment = null;
            mineFragment = null;
        }
        // setIntent must come first because parseIntent inspects getIntent(), not the intent
        // passed in.
        setIntent(intent);
        parseIntent();
    }

    /**
     * 通知栏点击进入
     */
    private void parseIntent() {
        // The notification extra opens the customer-service screen. Replacing the intent
        // afterwards means a later read of getIntent() no longer finds the extra, so one
        // notification does not open the screen twice.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            new QiYuServiceHelper(MainActivity.this, "通知栏", "通知栏消息", null).openServiceActivity();
            setIntent(new Intent());
        }
    }

    /**
     * 获取后台配置的url
     */
    private void getShearUrls() {
        // Each entry is stored in preferences with its type as the key, so readers look up URLs by
        // type. Entries with an empty type are skipped, and when two entries share a type, the
        // later one overwrites the earlier.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getAllShareUrl())
                .subscribe(new SimpleSubscriber<List<ShareUrlEntity>>() {
                    @Override
                    public void call(List<ShareUrlEntity> shareUrlEntities) {
                        final SharedPreferenceUtils pre = SharedPreferenceUtils.getInstance();
                        for (ShareUrlEntity shareUrl : shareUrlEntities) {
                            if (!TextUtils.isEmpty(shareUrl.getType())) {
                                pre.putString(shareUrl.getType(), shareUrl.getUrl());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    //接收返回播放状态监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivEventBus(BaseEventEntity baseEventEntity) {
        // Only EVENT_TYPE_ROTATE is handled; every other event type falls through the switch with
        // no effect.
        if (baseEventEntity == null) {
            return;
        }
        EventTypeEnum eventTypeEnum = baseEventEntity.getEventType();
        switch (eventTypeEnum) {
            case EVENT_TYPE_ROTATE: {
                if (baseEventEntity.getEventData() instanceof PlayEventBusEntity) {
                    // The field is replaced before the tag test, so even an event whose tag is not
                    // "rotate" changes what the center button opens and what onKeyDown saves.
                    playEventBusEntity = (PlayEventBusEntity) baseEventEntity.getEventData();
                    if (playEventBusEntity != null && "rotate".equals(playEventBusEntity.getTag())) {
                        rel_main_center.setVisibility(View.VISIBLE);

                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.tab_play);
                        Glide.with(MyApplication.getAppContext()).load(playEventBusEntity.getCoverImage())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.tab_play))
                                .into(iv_center_play);
                        // Only voice lessons spin the cover: a paused voice event stops the spin,
                        // a playing one starts it, and any other class type stops a spin left over
                        // from an earlier voice lesson. Stopping clears the view's animation,
                        // cancels it and nulls the field, which is the state the null checks rely
                        // on.
                        if (playEventBusEntity.getClassType().equals(Constant.VOICE)) {//是语音直接走旋转接口
                            if (playEventBusEntity.isStopPlay()) {//是否暂停
                                if (animation != null) {
                                    iv_center_play.clearAnimation();
                                    animation.cancel();
                                    animation = null;
                                }
                            } else {//语音播放
                                // Each playing event replaces the field with the animation the
                                // helper returns for iv_center_play.
                                animation = AnimationHelper.getInstance().rotateContinueAnim(iv_center_play, this);
                            }
                        } else {
                            if (animation != null) {
                                iv_center_play.clearAnimation();
                                animation.cancel();
                                animation = null;
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @OnClick({R.id.rel_main_home, R.id.rel_main_schedule, R.id.rel_main_play, R.id.rel_main_msg, R.id.rel_main_mine, R.id.iv_center_play, R.id.rel_main_center})
    public void onViewClicked(View view) {
        // Every branch first reports the click with page 105 and its own button code. Home and
        // Mine always switch tabs, while Schedule, Play, Message and the center button act only
        // when LoginUtil.sendToLogin() returns true. Each acting branch plays the same scaleAnim
        // call on the tapped icon; ivPlay is never marked selected.
        switch (view.getId()) {
            case R.id.rel_main_home:
                //首页
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "105", "18", "", true);

                AnimationHelper.getInstance().scaleAnim(ivHome, MainActivity.this, 200, 0.7f, 1f);
                ivHome.setSelected(true);
                ivMessage.setSelected(false);
                ivSchedule.setSelected(false);
                ivMine.setSelected(false);
                showFragment(0);
                break;
            case R.id.rel_main_schedule:
                //个人课程表
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "105", "19", "", true);
                if (LoginUtil.sendToLogin()) {
                    AnimationHelper.getInstance().scaleAnim(ivSchedule, MainActivity.this, 200, 0.7f, 1f);
                    ivHome.setSelected(false);
                    ivMessage.setSelected(false);
                    ivSchedule.setSelected(true);
                    ivMine.setSelected(false);
                    showFragment(1);
                }
                break;
            case R.id.rel_main_play:
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "105", "20", "", true);
                if (LoginUtil.sendToLogin()) {
                    AnimationHelper.getInstance().scaleAnim(ivPlay, MainActivity.this, 200, 0.7f, 1f);
                    ivHome.setSelected(false);
                    ivMessage.setSelected(false);
                    ivSchedule.setSelected(false);
                    ivMine.setSelected(false);
                    // The Play tab opens the full category list as a separate screen rather than
                    // showing fragment position 2, so the previous tab's fragment stays in the
                    // container while all four selectable icons are cleared.
                    ARouter.getInstance().build("/home/categories")
                            .withInt("PAGE_TYPE", HomeConstants.TYPE_ALL)
                            .navigation();
                }
                break;
            case R.id.rel_main_msg:
                //消息
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "105", "22", "", true);
                if (LoginUtil.sendToLogin()) {
                    AnimationHelper.getInstance().scaleAnim(ivMessage, MainActivity.this, 200, 0.7f, 1f);
                    ivHome.setSelected(false);
                    ivMessage.setSelected(true);
                    ivSchedule.setSelected(false);
                    ivMine.setSelected(false);
                    showFragment(3);
                }
                break;
            case R.id.rel_main_mine:
                //我的
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "105", "23", "", true);
                AnimationHelper.getInstance().scaleAnim(ivMine, MainActivity.this, 200, 0.7f, 1f);
                ivHome.setSelected(false);
                ivMessage.setSelected(false);
                ivSchedule.setSelected(false);
                ivMine.setSelected(true);
                showFragment(4);
                // mineFragment is always set after showFragment(4), so coupon data is requested
                // again on every tap of this tab.
                if (mineFragment != null) {
                    ((MineFragment) mineFragment).getUserCoupon();
                }
                break;
            case R.id.iv_center_play:
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "105", "21", "", true);
                if (LoginUtil.sendToLogin()) {
                    AnimationHelper.getInstance().scaleAnim(iv_center_play, MainActivity.this, 200, 0.7f, 1f);
                    // The destination depends on the class type: voice sets the static
                    // SERIES_LESSON, SINGLE_LESSON and MAIN_PAGE flags before opening the voice
                    // screen, video opens the video screen, and any other type opens the audio
                    // room. All three routes receive productId, parentId and productType.
                    if (playEventBusEntity != null && playEventBusEntity.getClassType().equals(Constant.VOICE)) {
                        Constant.SERIES_LESSON = false;
                        Constant.SINGLE_LESSON = false;
                        Constant.MAIN_PAGE = true;
                        ARouter.getInstance().build("/class/voiceActivity")
                                .withInt("productId", playEventBusEntity.getProductId())
                                .withInt("parentId", playEventBusEntity.getParentId())
                                .withString("productType", playEventBusEntity.getProductType())
                                .navigation();
                    } else if (playEventBusEntity != null && playEventBusEntity.getClassType().equals(Constant.VIDEO)) {
                        ARouter.getInstance().build("/play/videoActivity")
                                .withInt("productId", playEventBusEntity.getProductId())
                                .withInt("parentId", playEventBusEntity.getParentId())
                                .withString("productType", playEventBusEntity.getProductType())
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/play/AudioRoomActivity")
                                .withInt("productId", playEventBusEntity.getProductId())
                                .withInt("parentId", playEventBusEntity.getParentId())
                                .withString("productType", playEventBusEntity.getProductType())
                                .navigation();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回键：保存当前播放记录并将应用移到后台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes this activity. When play info is known, it is saved under the user
        // id read now rather than the one from init, updating that user's stored record or adding
        // one if none exists. A stop event is then posted, the task moves to the background and
        // the EXIT event is reported; returning true consumes the key, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不退出程序，后台运行
            if (playEventBusEntity != null) {
                userId = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_ID, "");
                playEntity = PlayEntityHelper.getInstance().getPlayEntity(userId);
                if (playEntity != null) {
                    playEntity.setCoverImage(playEventBusEntity.getCoverImage());
                    playEntity.setProductId(playEventBusEntity.getProductId());
                    playEntity.setProductType(playEventBusEntity.getProductType());
                    playEntity.setTag(playEventBusEntity.getTag());
                    playEntity.setClassType(playEventBusEntity.getClassType());
                    playEntity.setUserId(userId);
                    playEntity.setParentId(playEventBusEntity.getParentId());
                    PlayEntityHelper.getInstance().updatePlayEntity(playEntity);
                } else {
                    PlayEntity playEntity = new PlayEntity();
                    playEntity.setCoverImage(playEventBusEntity.getCoverImage());
                    playEntity.setProductId(playEventBusEntity.getProductId());
                    playEntity.setProductType(playEventBusEntity.getProductType());
                    playEntity.setTag(playEventBusEntity.getTag());
                    playEntity.setClassType(playEventBusEntity.getClassType());
                    playEntity.setUserId(userId);
                    playEntity.setParentId(playEventBusEntity.getParentId());
                    PlayEntityHelper.getInstance().addPlayEntity(playEntity);
                }
            }
            // Posted so subscribers to EVENT_TYPE_MAIN_BACK_TASK can react to the stopPlayVoice
            // payload as the app goes to the background.
            BaseEventEntity<String> eventEntity = new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_MAIN_BACK_TASK, "stopPlayVoice");
            EventBusUtil.post(eventEntity);
            moveTaskToBack(true);
            BuriedParamsUtils.getInstance().collectData(this, "", "", "", GlobalParams.EXIT);
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }
}
