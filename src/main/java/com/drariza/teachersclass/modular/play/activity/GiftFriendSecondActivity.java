/*
 * Runs the second step of giving a course: the user writes a gift message and shares the gift
 * through WeChat. Enter reads the course, order number and gift id from the intent, initView shows
 * the course summary, and setOnClick wires the two share rows and a live character counter. Both
 * share rows go through EstablishGive. It saves the message for the gift on the server and, when
 * the server accepts it, builds the gift link and title and hands them to WxShare.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.entity.AddGiftResult;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.modular.play.entity.GiftResult;
import com.drariza.teachersclass.modular.play.fragment.CourseInfoFragment;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.wxapi.WxShare;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/play/GiftFriendSecondActivity")
public class GiftFriendSecondActivity extends BaseActivity {
    @InjectView(R.id.gift_msg_et)
    EditText et_msg;
    @InjectView(R.id.gift_msg_length)
    TextView tv_length;

    @InjectView(R.id.gift_msg_wechat)
    LinearLayout ll_weChat;
    @InjectView(R.id.gift_msg_Timeline)
    LinearLayout ll_timeline;


    private CourseInfoModel courseInfo;
    private int giftId;
    private String orderNo;

    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_gift_message;
    }

    @Override
    protected void Enter() {
        pageId = "129";
        isCollect = true;
        ARouter.getInstance().inject(this);
        // Views are bound before initView and setOnClick use them.
        ButterKnife.inject(this);
        context = this;

        tv_title.setText("赠送好友（2/2）");

        courseInfo = (CourseInfoModel) getIntent().getSerializableExtra("courseInfo");
        orderNo = getIntent().getStringExtra("orderNo");
        // giftId falls back to 0 when the extra is missing; the first step sends it from
        // OrderCache.
        giftId = getIntent().getIntExtra("giftId", 0);
        initView();
        setOnClick();
    }

    private void initView() {
        // The course summary fragment is placed into gift_msg_course.
        CourseInfoFragment courseFragment = new CourseInfoFragment().getInstance(courseInfo);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.gift_msg_course, courseFragment);
        ft.commit();
    }

    private void setOnClick() {
        ll_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EstablishGive(1);//微信好友
            }
        });

        ll_timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EstablishGive(2);//微信朋友圈
            }
        });

        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 140, e.g. 12/140 after twelve characters.
                if (s != null)
                    tv_length.setText(s.toString().length() + "/" + 140);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_weChat, pageId, "02", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_timeline, pageId, "03", "", true);
    }

    /**
     * @param shareType 1微信好友,2朋友圈
     */
    private void EstablishGive(final int shareType) {
        // An empty message only shows a toast, and no request is made.
        final String msg = et_msg.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(context, "请填写赠语");
        } else {
            // The request body carries the gift id and the message under giftDescribe.
            Map<String, Object> params = new HashMap<>();
            params.put("giftId", giftId);
            params.put("giftDescribe", msg);

            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).shareGive(params))
                    .subscribe(new SimpleSubscriber<AddGiftResult>() {
                @Override
                public void call(AddGiftResult addGiftResult) {
                    GiftResult result = addGiftResult.getResult();
                    // Success and Shared take the same sharing path. Fail shows the message the
                    // server returned. Any other status does nothing.
                    switch (result.getStatus()) {
                        case "Success":
                        case "Shared":
                            SharedPreferenceUtils pre = SharedPreferenceUtils.getInstance();
                            // The stored link template has a [giftid] placeholder, which is
                            // replaced with this gift's id. With no stored template the link is
                            // empty.
                            String url = pre.getString(Constant.SHARED_KEY_URL_GIFT, "");
                            url = url.replace("[giftid]", String.valueOf(giftId));
                            // The title is the stored nickname, followed by fixed text and the
                            // course name.
                            String title = pre.getString(Constant.SHARED_KEY_USER_NICKNAME, "") + "赠送您一份精美的礼品——" + courseInfo.getName();

                            WxShare wxShare = new WxShare(context);
                            // shareType is 1 from the friend row and 2 from the timeline row. The
                            // message is passed along with the link, the title and the course
                            // cover.
                            wxShare.shareWxChat(shareType, title, url, courseInfo.getCover(), msg);

                            break;
                        case "Fail":
                            ToastUtil.showShort(context, result.getMsg());
                            break;
                        default:
                            break;

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A network or server error shows a fixed failure toast.
                    ToastUtil.showShort(context, "服务器创建分享失败！");
                }
            });
        }
    }
}
