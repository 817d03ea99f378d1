/*
 * Invite-friends screen that shows how many friends the user has invited and how many coupons that
 * earned. It lets the user share an invitation link on WeChat or open a coupon page. Enter sets
 * the tracking page ID, binds views, starts the totals request and then wires the click listeners.
 * The totals arrive asynchronously and fill the two text views. The share dialog builds its link
 * from a stored URL template with the user's ID filled in.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.mine.entity.InviteTotalEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.BottomItem;
import com.drariza.teachersclass.widget.XBottomSheetDialog;
import com.drariza.teachersclass.wxapi.WxShare;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/InviteFriendsActivity")
public class InviteFriendsActivity extends BaseActivity {

    @InjectView(R.id.invite_number_tv)
    TextView tv_number;
    @InjectView(R.id.invite_coupons_tv)
    TextView tv_coupons;
    @InjectView(R.id.invite_lookup_tv)
    TextView tv_lookup;
    @InjectView(R.id.invite_submit)
    Button btn_submit;
    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void Enter() {
        // Set before setOnClick, which passes it to every tracking registration.
        pageId = "144";
        isCollect = true;
        tv_title.setText("邀请好友");
        context = this;
        // Must run before loadData and setOnClick, both of which touch the injected views.
        ButterKnife.inject(this);
        loadData();
        setOnClick();
    }

    @Override
    public void loadData() {
        // Fetches the invite totals through the API service for the base URL; only the success
        // callback is handled here. It writes the friends count, and the coupon count with the 张
        // counter word, so 3 coupons shows 3张.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getInviteTotal())
                .subscribe(new SimpleSubscriber<InviteTotalEntity>() {
                    @Override
                    public void call(InviteTotalEntity inviteTotalEntity) {
                        tv_number.setText(String.valueOf(inviteTotalEntity.getFriendsCnt()));
                        String coupons = inviteTotalEntity.getCouponCnt() + "张";
                        tv_coupons.setText(coupons);
                    }
                });
    }

    private void setOnClick() {
        // Tracking IDs 01 to 03 tag the back button, the coupon link and the share button; 04 and
        // 05 are reported from the share dialog.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(tv_lookup, pageId, "02", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_submit, pageId, "03", "", true);

        tv_lookup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon page URL is read from preferences on each click, so a value stored
                // after the screen opened is still used.
                String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_MYCOUPON, "");
                ARouter.getInstance().build("/teachersclass/webview")
                        .withString("url", url)
                        .withBoolean("needInjection", true)
                        .navigation();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    public void showShareDialog() {
        List<BottomItem> mList = new ArrayList<>();
        BottomItem friendItem = new BottomItem("微信好友", ContextCompat.getDrawable(this, R.mipmap.schedule_weixin_icon));
        BottomItem circleItem = new BottomItem("朋友圈", ContextCompat.getDrawable(this, R.mipmap.schedule_circle_of_friends_icon));
        mList.add(friendItem);
        mList.add(circleItem);
        new XBottomSheetDialog(context).addItems(mList, new XBottomSheetDialog.OnItemClickListener() {
            @Override
            public void click(BottomItem item) {
                int type = 0;
                String btnId = "";
                // Choices are matched by title; any other title leaves type 0 and an empty
                // tracking ID.
                switch (item.getTitle()) {
                    case "微信好友":
                        type = 1;
                        btnId = "04";
                        break;

                    case "朋友圈":
                        type = 2;
                        btnId = "05";
                        break;

                }
                BuriedParamsUtils.getInstance().collectData(InviteFriendsActivity.this, pageId, btnId, "", GlobalParams.CLICK);
                // The stored invitation template carries a [userid] placeholder, which is replaced
                // by the current user's ID.
                String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_INVITER, "");
                url = url.replace("[userid]", SharedPreferenceUtils.getInstance().getUserId());

                String title = "HI~您的好友送一份50元代金券给你，赶快来看一看吧~";

                // Unlike the gift share, the thumbnail is the app's share_logo bitmap and the
                // description is a fixed line rather than text the user typed.
                new WxShare(context).shareWxChat(type, title, url, BitmapFactory.decodeResource(getResources(),
                        R.mipmap.share_logo), "名师大家会聚~随时随地学习，陪伴你一起成长……");
            }
        }).show();
    }
}
