/*
 * Screen for one purchased gift, where the user either shares a gift link with a friend over
 * WeChat or gifts the course again, depending on the gift's status. Enter sets the tracking page
 * ID, binds views, reads the GiftListEntity passed under "giftDetail", wires the listeners and
 * then fills the screen. initView builds the CourseInfoModel that both the course fragment and the
 * Received click path use. The button's text, its tracking ID and its click action are all chosen
 * by the same status string. The share dialog builds its link from a stored URL template plus the
 * gift ID.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.mine.entity.GiftListEntity;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.modular.play.fragment.CourseInfoFragment;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.widget.BottomItem;
import com.drariza.teachersclass.widget.XBottomSheetDialog;
import com.drariza.teachersclass.wxapi.WxShare;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/GiveFriendActivity")
public class GiveFriendActivity extends BaseActivity {

    @InjectView(R.id.give_friend_et)
    EditText et_msg;
    @InjectView(R.id.give_friend_length)
    TextView tv_length; //留言长度
    @InjectView(R.id.give_friend_info)
    LinearLayout ll_info; //受赠好友信息栏
    @InjectView(R.id.give_friend_avatar)
    ImageView iv_friendAvatar; //好友头像
    @InjectView(R.id.give_friend_name)
    TextView tv_friendName; //好友昵称
    @InjectView(R.id.give_friend_time)
    TextView tv_time; //接收时间
    @InjectView(R.id.give_friend_btn)
    Button btn_give; //按钮

    private Context context;
    private GiftListEntity giftDetail;
    private CourseInfoModel courseInfo;
    
    @Override
    protected int setLayout() {
        return R.layout.activity_givefriend_layout;
    }

    @Override
    protected void Enter() {
        // pageId must be set before setOnClick and initView, since both pass it to the tracking
        // calls.
        pageId = "146";
        isCollect = true;
        tv_title.setText("赠送给好友");
        // Binding has to come before setOnClick and initView, which use the injected fields
        // directly.
        ButterKnife.inject(this);
        context = this;
        // initView uses this without a null check, so the launching intent must carry a
        // GiftListEntity under this key.
        giftDetail = (GiftListEntity) getIntent().getSerializableExtra("giftDetail");
        // Listeners are attached before initView so that setting the prefilled message fires the
        // TextWatcher and the counter shows its length at once; a 12-character description yields
        // 12/200.
        setOnClick();
        initView();
    }

    private void initView() {
        // The gift entity is copied into a course model here; the fragment shows it, and the
        // Received click passes the same instance on to the next screen.
        courseInfo = new CourseInfoModel();
        courseInfo.setCourseInfo(giftDetail);
        CourseInfoFragment courseInfoFragment = new CourseInfoFragment().getInstance(courseInfo);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.give_friend_course, courseInfoFragment);
        ft.commit();

        String giftDescribe = StringUtil.checkNullStr(giftDetail.getGiftDescribe());
        et_msg.setText(giftDescribe);
        et_msg.setSelection(giftDescribe.length());
        GlideUtils.getInstance().showImage(giftDetail.getReceiveAvatar(), iv_friendAvatar);
        tv_friendName.setText(StringUtil.checkNullStr(giftDetail.getReceiveNickName()));
        // Reformats the add time from a pattern with milliseconds to one without them.
        String time = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", giftDetail.getAddTime());
        tv_time.setText(time);

        // Java's string switch throws NullPointerException on a null status. An unlisted status,
        // like Refunding and Refunds, leaves the button text and the info row as the layout
        // defines them.
        switch (giftDetail.getStatus()) {
            case "Unreceived":
                btn_give.setText("分享赠送链接");
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_give, pageId, "03", "", true);
                break;

            case "Received":
                btn_give.setText("再次赠送好友");
                // The recipient row is made visible only once the gift has been received.
                ll_info.setVisibility(View.VISIBLE);
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_give, pageId, "02", "", true);
                break;

            case "Refunding":
                break;

            case "Refunds":
                break;
        }
    }

    private void setOnClick() {
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text, not just the change, so 37 characters shows
                // 37/200; this only displays the count and does not cap input.
                if (s != null) {
                    String length = s.toString().length() + "/200";
                    tv_length.setText(length);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (giftDetail.getStatus()) {
                    case "Unreceived":
                        showShareDialog();
                        break;

                    case "Received":
                        // Opens the gift flow again with the course model built in initView and
                        // the gift's teacher ID.
                        ARouter.getInstance().build("/play/GiftFriendFirstActivity")
                                .withSerializable("courseInfo", courseInfo)
                                .withInt("teacherId",giftDetail.getTeacherId())
                                .navigation();
                        break;

                    case "Refunding":
                        break;

                    case "Refunds":
                        break;
                }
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
                // The choice is recognised by the item title, so these cases must match the titles
                // built above; an unmatched title leaves type 0 and an empty tracking ID.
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

                BuriedParamsUtils.getInstance().collectData(GiveFriendActivity.this, pageId, btnId, "", GlobalParams.CLICK);
                SharedPreferenceUtils pre = SharedPreferenceUtils.getInstance();
                String url = pre.getString(Constant.SHARED_KEY_URL_GIFT, "");
                // The stored URL template carries a [giftid] placeholder; for a gift with ID 42,
                // 42 is put in its place.
                url = url.replace("[giftid]", String.valueOf(giftDetail.getId()));

                String title = "您的好友赠送您一份精美的礼品——" + courseInfo.getName();

                // Type 1 sends to a WeChat friend and 2 to Moments; the description is the message
                // text as currently edited, not the original gift description.
                new WxShare(context).shareWxChat(type, title, url, giftDetail.getCoverImage(), et_msg.getText().toString());
            }
        }).show();
    }
}
