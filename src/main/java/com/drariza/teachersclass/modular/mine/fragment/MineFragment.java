/*
 * Builds the personal-centre screen. It shows the stored avatar and nickname, routes each menu
 * entry to its page, and fades a fake status bar's colour in as the content scrolls. Enter sets
 * the analytics page id, registers with EventBus and calls init. init sizes the status-bar area,
 * fills the header from SharedPreferenceUtils, wires the click handlers and tags the menu views
 * for tracking. Events then keep the header in step: nickname or avatar changes, a refresh after
 * login that reloads the name and coupon count, and scroll positions. onDestroy unregisters from
 * EventBus.
 */
package com.drariza.teachersclass.modular.mine.fragment;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.mine.entity.UpdateInfoEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.UiUtil;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.widget.CircleFrameTransform;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function ：个人中心
 */
public class MineFragment extends BaseFragment {

    /**
     * These package-private fields are assigned by MineFragment$$ViewInjector.inject and nulled by
     * its reset.
     */
    @InjectView(R.id.mine_VIP_ll)
    LinearLayout ll_vip;
    @InjectView(R.id.mine_coupon_ll)
    LinearLayout ll_coupon;
    @InjectView(R.id.mine_invite_ll)
    LinearLayout ll_invite;
    @InjectView(R.id.mine_gift_ll)
    LinearLayout ll_gift;
    @InjectView(R.id.mine_redeem_ll)
    LinearLayout ll_redeem;
    @InjectView(R.id.mine_favorite_ll)
    LinearLayout ll_favorite;
    @InjectView(R.id.mine_order_ll)
    LinearLayout ll_order;
    @InjectView(R.id.mine_edit_ll)
    LinearLayout ll_edit;
    @InjectView(R.id.mine_set_ll)
    LinearLayout ll_seting;
    @InjectView(R.id.mine_about_ll)
    LinearLayout ll_about;
    @InjectView(R.id.mine_heard_iv)
    ImageView iv_heard;
    @InjectView(R.id.mine_bg_iv)
    ImageView iv_bg;
    @InjectView(R.id.mine_nickname_tv)
    TextView tv_nickname;
    @InjectView(R.id.mine_coupon_count)
    TextView tv_count;
    @InjectView(R.id.fake_status_bar)
    View fakeStatusBar;
    @InjectView(R.id.mine_concern_ll)
    LinearLayout ll_concern;
    @InjectView(R.id.mine_learnTime_rl)
    RelativeLayout rl_learnTime;
    @InjectView(R.id.mine_info_lay)
    LinearLayout mine_info_lay;
    /**
     * Set in init. refreshName and every click handler read from it, so none of them may run
     * before init.
     */
    private SharedPreferenceUtils pre;
    //刷新用户信息 刷新我的优惠券
    private boolean isNeedRefresh = false;

    @Override
    protected int setContentViewId() {
        return R.layout.mine_layout;
    }

    /**
     * pageId is set before init because init passes it to every setParamsForBuriedPoint call.
     */
    @Override
    protected void Enter() {
        //埋点
        pageId = "141";
        isCollect = true;
        // Registration happens here and is undone in onDestroy. Events can arrive from this point
        // on, and they touch views and pre that init sets up next.
        EventBusUtil.register(this);
        init();
    }

    @Override
    public void init() {
        // Runs first, so the header's sizes and margins already include the status-bar height
        // before any content is loaded into it.
        setStatusBarView();
        pre = SharedPreferenceUtils.getInstance();

        // The placeholder shows while the avatar loads, and the same image appears if loading
        // fails. The circle transform crops whichever image is drawn.
        String avatar = pre.getString(Constant.SHARED_KEY_USER_AVATAR, "");
        Glide.with(this).load(avatar)
                .apply(RequestOptions.placeholderOf(R.mipmap.my_head_n).error(R.mipmap.my_head_n))
                .apply(RequestOptions.bitmapTransform(new CircleFrameTransform())).into(iv_heard);

        // The background uses one local resource as its image, placeholder and error image alike.
        Glide.with(this).load(R.mipmap.my_image_bg)
                .apply(RequestOptions.placeholderOf(R.mipmap.my_image_bg).error(R.mipmap.my_image_bg))
                .into(iv_bg);

        // The stored nickname wins whenever it exists; defValue is used only when none is stored.
        // A logged-out user sees 点击登录 instead of 未设置.
        String defValue = "未设置";
        if (!LoginUtil.isLogin()) {
            defValue = "点击登录";
            // Marks that a later "refresh" event should reload the header and coupon count.
            // Nothing else in this class sets the flag to true.
            isNeedRefresh = true;
        }
        tv_nickname.setText(pre.getString(Constant.SHARED_KEY_USER_NICKNAME, defValue));
        // Acts only when LoginUtil.sendToLogin returns true. The avatar is read again at click
        // time, so one saved after init is used. The big-image page opens only for a non-empty
        // avatar and receives the same URL under both keys.
        iv_heard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    String avatar = pre.getString(Constant.SHARED_KEY_USER_AVATAR, "");
                    if (!TextUtils.isEmpty(avatar)) {
                        ARouter.getInstance()
                                .build("/class/BigImageActivity")
                                .withString("itString", avatar)
                                .withString("orString", avatar)
                                .navigation();
                    }
                }
            }
        });
        // sendToLogin is called only for its side effect here; its result is ignored.
        tv_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.sendToLogin();
            }
        });
        rl_learnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/mine/MyConcernActivity").navigation();
                }
            }
        });
        ll_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/mine/RedeemCodeActivity")
                            .withInt("flag", 1)
                            .navigation();
                }
            }
        });
        // The page URL is read from preferences on each click and sent to the shared webview route
        // with needInjection set to true. The coupon entry below does the same with its own key.
        ll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    String url = pre.getString(Constant.SHARED_KEY_URL_VIP, "");
                    ARouter.getInstance().build("/teachersclass/webview")
                            .withString("url", url)
                            .withBoolean("needInjection", true)
                            .navigation();
                }
            }
        });
        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    String url = pre.getString(Constant.SHARED_KEY_URL_MYCOUPON, "");
                    ARouter.getInstance()
                            .build("/teachersclass/webview")
                            .withString("url", url)
                            .withBoolean("needInjection", true)
                            .navigation();
                }
            }
        });
        // Shows a toast and nothing else; unlike most entries, it has no login check.
        ll_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(context, "该功能尚未开放，敬请期待~");
            }
        });
        ll_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/mine/GiftActivity").navigation();
                }
            }
        });
        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/mine/FavoritesActivity").navigation();
                }
            }
        });
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/mine/CoursesOrderActivity").navigation();
                }
            }
        });
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/mine/PersonalInfoActivity").navigation();
                }
            }
        });
        // Settings and About open whether or not the user is logged in.
        ll_seting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/SettingActivity").navigation();
            }
        });
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/AboutUsActivity").navigation();
            }
        });

        //埋点
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_edit, pageId, "01", "", true);
        // Each menu entry passes "02" as its second value and its own third value, from "01" for
        // ll_concern to "10" for ll_about. The edit entry above passes "01" with an empty third
        // value.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_concern, pageId, "02", "01", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_vip, pageId, "02", "02", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_coupon, pageId, "02", "03", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_redeem, pageId, "02", "04", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_invite, pageId, "02", "05", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_gift, pageId, "02", "06", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_favorite, pageId, "02", "07", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_order, pageId, "02", "08", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_seting, pageId, "02", "09", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_about, pageId, "02", "10", true);

    }

    /**
     * 刷新用户信息
     */
    private void refreshName() {
        //重新设置用户头像名字等信息
        String avatar = pre.getString(Constant.SHARED_KEY_USER_AVATAR, "");
        // Repeats init's avatar load. The nickname default here is 未设置, not the logged-out 点击登录.
        Glide.with(this).load(avatar)
                .apply(RequestOptions.placeholderOf(R.mipmap.my_head_n).error(R.mipmap.my_head_n))
                .apply(RequestOptions.bitmapTransform(new CircleFrameTransform())).into(iv_heard);
        tv_nickname.setText(pre.getString(Constant.SHARED_KEY_USER_NICKNAME, "未设置"));
    }

    /**
     * 获取用户优惠券数目
     */
    public void getUserCoupon() {
        // Makes no request when the user is logged out, so tv_count keeps its current text. Only a
        // successful result is handled here; for example, 3 becomes "3张可用".
        if (LoginUtil.isLogin()) {
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getUserCnt())
                    .subscribe(new SimpleSubscriber<Integer>() {
                @Override
                public void call(Integer integer) {
                    String value = integer + "张可用";
                    tv_count.setText(value);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in Enter.
        EventBusUtil.unregister(this);
    }

    /**
     * Events are delivered on the main thread, so the handler can change views directly. Events of
     * any other type, and null events, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateInfo(BaseEventEntity event) {

        if (event != null) {
            switch (event.getEventType()) {
                case EVENT_TYPE_MINE:
                    // The cast assumes EVENT_TYPE_MINE events carry an UpdateInfoEntity; any other
                    // payload throws ClassCastException.
                    UpdateInfoEntity updateInfo = (UpdateInfoEntity) event.getEventData();
                    if (updateInfo != null) {
                        switch (updateInfo.getType()) {
                            case "nickname":
                                // Shows the content exactly as sent, without reading preferences
                                // again. An unknown type string falls through with no effect.
                                tv_nickname.setText(updateInfo.getContent());
                                break;
                            case "avatar":
                                String avatar = updateInfo.getContent();
                                // Loads the avatar URL carried by the event, with the same
                                // placeholder, error image and circle crop as init.
                                Glide.with(this).load(avatar)
                                        .apply(RequestOptions.bitmapTransform(new CircleFrameTransform()))
                                        .apply(RequestOptions.placeholderOf(R.mipmap.my_head_n).error(R.mipmap.my_head_n))
                                        .into(iv_heard);
                                break;
                            case "refresh":
                                //从登录页返回才走此逻辑
                                if (isNeedRefresh) {
                                    // This runs only when init found no login. Clearing the flag
                                    // afterwards turns any later "refresh" event into a no-op
                                    // until init runs again.
                                    refreshName();
                                    getUserCoupon();
                                    isNeedRefresh = false;
                                }
                                break;
                        }
                    }
                    break;
                case EVENT_TYPE_SCROLL:
                    // Scroll events are skipped while the fragment is hidden. Data that is not an
                    // Integer is ignored.
                    if (!isHidden()) {
                        if (event.getEventData() instanceof Integer) {
                            int scrollPoint = (int) event.getEventData();
                            setTitleBackground(scrollPoint);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Below API 19 the fake bar is hidden and no layout is changed. Otherwise the bar is given the
     * status-bar height and the header is pushed down by it. Every params cast assumes the parent
     * is a RelativeLayout.
     */
    private void setStatusBarView() {
        if (Build.VERSION.SDK_INT < 19) {
            fakeStatusBar.setVisibility(View.GONE);
        } else {
            fakeStatusBar.setVisibility(View.VISIBLE);
            int statusBarHeight = UiUtil.getStatusBarHeight(context);
            //状态栏高度
            RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            statusBarParams.height = statusBarHeight;
            fakeStatusBar.setLayoutParams(statusBarParams);
            //bg的高度
            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
            // The height is increased, not set, so each call adds the status-bar height again.
            // With a 600 px background and a 72 px status bar, the result is 672 px.
            bgParams.height = bgParams.height + statusBarHeight;
            iv_bg.setLayoutParams(bgParams);
            //编辑的上边距
            RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) ll_edit.getLayoutParams();
            // The edit entry's top margin is replaced by the status-bar height. The info block
            // below adds the height to its existing margin instead.
            editParams.topMargin = statusBarHeight;
            ll_edit.setLayoutParams(editParams);
            //个人信息上边距
            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) mine_info_lay.getLayoutParams();
            infoParams.topMargin += statusBarHeight;
            mine_info_lay.setLayoutParams(infoParams);
        }
    }

    /**
     * 根据滑动距离和设定范围显示 渐变颜色
     */
    private void setTitleBackground(int scrollPoint) {
        //背景总高度
        int bgImageHeight = iv_bg.getHeight();
        //fake高度
        int fakeStatusBarHeight = fakeStatusBar.getHeight();
        //scroll开始逐渐变色的距离
        int scrollDis = bgImageHeight - fakeStatusBarHeight;
        // The colour fades in only over the last fakeStatusBarHeight pixels of the background.
        // With a 672 px background and a 72 px bar, scrollDis is 600. A scrollPoint below 600
        // gives alpha 0. At 636 the scale is 1 - 36/72 = 0.5, giving alpha 127. Past 672 the alpha
        // is 255. Nothing happens while the bar is hidden or its height is still 0, and that check
        // also avoids dividing by zero.
        if (fakeStatusBar.getVisibility() == View.VISIBLE && fakeStatusBarHeight > 0) {
            //滑动的距离点
            if (scrollPoint < scrollDis) {
                //完全透明
                fakeStatusBar.setBackgroundColor(
                        setViewColor(0));
            } else if (scrollPoint >= scrollDis && scrollPoint <= bgImageHeight) {
                //透明度随滑动在 0f~1f 之间渐变
                float scale = 1f - (float) (bgImageHeight - scrollPoint) / fakeStatusBarHeight;
                // The scale is 0 at scrollDis and 1 at bgImageHeight, so the alpha runs from 0 to
                // 255 and meets the two outer branches without a jump.
                float alpha = (255 * scale);
                fakeStatusBar.setBackgroundColor(
                        setViewColor((int) alpha));
            } else {
                fakeStatusBar.setBackgroundColor(
                        setViewColor(255));
            }
        }
    }

    /**
     * Only the alpha varies; the RGB values are fixed at 46, 182, 170, and callers pass an alpha
     * from 0 to 255.
     */
    private int setViewColor(int alpha) {
        return Color.argb(alpha, 46, 182, 170);
    }

}
