/*
 * Shows whether a payment succeeded and decides where the user goes next. The "state" extra
 * selects the view: 1 means success and any other value, including the default 0, means failure.
 * The action button, the done button, the back button and the system back key then read the shared
 * OrderCache, whose pageType says which flow started the payment. Depending on that flow, they
 * open a follow-up screen, post an update event on the event bus, and may close the whole order
 * flow. On failure, the action button retries payment with the cached order number instead.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.PayOrderUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.cache.OrderCache;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

/**
 * Describe:支付结果页
 */
@Route(path = "/play/PayStateActivity")
public class PayStateActivity extends BaseActivity {

    @InjectView(R.id.pay_state_iv)
    ImageView iv_state;
    @InjectView(R.id.pay_state_tv)
    TextView tv_state;
    @InjectView(R.id.pay_state_btn)
    Button btn;
    private int state;
    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_pay_state;
    }

    @Override
    protected void Enter() {
        pageId = "126";
        isCollect=true;
        context = this;
        ButterKnife.inject(this);
        // With no extra, state is 0 and the failure layout is shown.
        state = getIntent().getIntExtra("state", 0);
        // initView and setOnClick both use the injected views, so they must follow
        // ButterKnife.inject.
        initView();
        setOnClick();
    }

    private void initView() {
        if (state == 1) {
            String title = getResources().getString(R.string.pay_success);
            tv_title.setText(title);
            // The done button appears only after success; INVISIBLE on failure hides it but keeps
            // its space in the title bar.
            right_ll.setVisibility(View.VISIBLE);
            right_tv.setText("完成");
            iv_state.setImageResource(R.mipmap.schedule_succeed_icon);
            tv_state.setText(title);
            // The button label depends on the originating flow, so it is chosen in setBtnText.
            setBtnText();
        } else {
            String title = getResources().getString(R.string.pay_failed);
            tv_title.setText(title);
            right_ll.setVisibility(View.INVISIBLE);
            iv_state.setImageResource(R.mipmap.schedule_fail_icon);
            tv_state.setText(title);
            // On failure the action button retries payment, as handled in the click listener
            // below.
            btn.setText("重新支付");
        }
    }

    private void setOnClick() {
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnFinish();
            }
        });
        left_rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnFinish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 1) {
                    // pageType 1 (course) opens the course orders page, 2 (gifted course) opens
                    // the second gift step with the cached course info and gift id, 3 only posts
                    // updateOrder, and 4 (vip) opens the course orders page. Any other value does
                    // nothing except finish.
                    switch (OrderCache.getInstance().pageType()) {
                        //支付结束返回动作事件
                        case 1://课程支付
                            ARouter.getInstance().build("/mine/CoursesOrderActivity").withInt("page", 1).navigation();
                            EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateJoin"));
                            OrderCache.getInstance().finishAllActivity();
                            break;
                        case 2://赠课支付
                            ARouter.getInstance().build("/play/GiftFriendSecondActivity")
                                    .withSerializable("courseInfo", OrderCache.getInstance().getCourseInfo())
                                    .withInt("giftId", OrderCache.getInstance().getGiftId()).navigation();
                            EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateGive"));
                            OrderCache.getInstance().finishAllActivity();
                            break;
                        case 3://打开订单列表
                            if (state == 1)
                                EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateOrder"));
                            break;
                        case 4://vip支付
                            if (state == 1) {
                                ARouter.getInstance().build("/mine/CoursesOrderActivity").withInt("page", 1).navigation();
                                EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateVip"));
                            }
                            OrderCache.getInstance().finishAllActivity();
                            break;
                    }
                } else {
                    // Retries payment for the order number held in OrderCache.
                    new PayOrderUtil(context).ContinuePay(OrderCache.getInstance().getOrderNo());
                }
                // Runs after both branches, so this screen always closes once the button is
                // pressed.
                finish();
            }
        });
        // Event codes for tracking: "01" back, "02" done, "03" action button.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_ll, pageId, "02", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn, pageId, "03", "", true);
    }

    /**
     * 根据跳转来源改变按钮文字
     */
    private void setBtnText() {
        // Example: pageType 2 gives "下一步" (next step) for the gifting flow, and any other value
        // gives "查看订单" (view order).
        if (OrderCache.getInstance().pageType() == 2)
            btn.setText("下一步");
        else
            btn.setText("查看订单");
        // Called only from the success branch of initView, so the VIP flag is stored only after a
        // successful vip payment (pageType 4).
        if (OrderCache.getInstance().pageType() == 4)
            SharedPreferenceUtils.getInstance().putBoolean(Constant.SHARED_KEY_USER_ISVIP, true);
    }

    /**
     * Finish界面
     */
    private void OnFinish() {
        // Update events are posted only on success, but pageTypes 1 and 4 close the whole order
        // flow either way, whereas 2 and 3 close only this screen.
        switch (OrderCache.getInstance().pageType()) {
            case 1:
                if (state == 1)
                    EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateJoin"));
                OrderCache.getInstance().finishAllActivity();
                break;
            case 2:
                if (state == 1)
                    EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateGive"));
                break;
            case 3:
                if (state == 1)
                    EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateOrder"));
                break;
            case 4://vip支付
                if (state == 1)
                    EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateVip"));
                OrderCache.getInstance().finishAllActivity();
                break;
        }
        finish();
    }

    /**
     * System back runs the same exit logic as the back and done buttons, so the events and flow
     * closing are not skipped.
     */
    @Override
    public void onBackPressed() {
        OnFinish();
    }
}
