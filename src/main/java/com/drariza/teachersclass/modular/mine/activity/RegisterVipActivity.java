/*
 * Shows the VIP plans fetched from the server, lets the user pick one plan and one payment
 * channel, then starts payment for it. Enter injects the views and registers on the event bus
 * before initView requests the plans. initData then wires the adapter so each selection change
 * keeps vipContent, isChecked and the price label in step. The register button hands the chosen
 * plan and payType to PayOrderUtil. The payment result arrives later as a bus event, which picks
 * the toast and opens the pay-state page with the order number.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.mine.adapter.VipContentAdapter;
import com.drariza.teachersclass.modular.mine.entity.VipContentEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.PayOrderUtil;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/RegisterVipActivity")
public class RegisterVipActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_registervip;
    }

    @InjectView(R.id.registerVip_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.registerVip_price)
    TextView tv_price;

    @InjectView(R.id.registerVip_weChat)
    ImageView iv_weChat;
    @InjectView(R.id.registerVip_weChat_ll)
    LinearLayout ll_weChat;
    @InjectView(R.id.registerVip_Alipay)
    ImageView iv_alipay;
    @InjectView(R.id.registerVip_Alipay_ll)
    LinearLayout ll_alipay;

    @InjectView(R.id.registerVip_submit)
    Button btn_register;

    /**
     * Payment channel: 1 is set by the WeChat row and 2 by the Alipay row. It is passed straight
     * to PayOrderUtil.payment.
     */
    private int payType;
    /**
     * True only while the adapter reports a checked position other than -1. The register button
     * refuses to pay while it is false.
     */
    private boolean isChecked = false;
    private Context context;
    private PayOrderUtil payUtil;
    /**
     * The plan last selected. It is read only when isChecked is true, so it is never dereferenced
     * before a plan is chosen.
     */
    private VipContentEntity vipContent;

    @Override
    protected void Enter() {
        pageId = "123";
        isCollect = true;
        tv_title.setText("开通会员");
        context = this;
        // Injection must come before initView and setOnClick, because both dereference the
        // injected fields.
        ButterKnife.inject(this);
        // Registration is what lets onEventRequse receive the payment result. onDestroy undoes it.
        EventBusUtil.register(this);

        // Starts on WeChat (1) without changing any icon, so the layout's initial icons are
        // expected to match this default.
        payType = 1;

        initView();
        setOnClick();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shows a zero price until the plan list arrives.
        tv_price.setText(StringUtil.getPriceText(0f));
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getVipContent()).subscribe(new SimpleSubscriber<List<VipContentEntity>>() {
            @Override
            public void call(List<VipContentEntity> vipContents) {
                initData(vipContents);
            }
        });
    }

    /**
     * The adapter may report a preselected position, so the price is set once here before any
     * click happens.
     */
    private void initData(final List<VipContentEntity> vipContents) {
        final VipContentAdapter contentAdapter = new VipContentAdapter(context, vipContents);
        recyclerView.setAdapter(contentAdapter);
        isChecked = contentAdapter.getCheckedPosition() != -1;
        if (isChecked) {
            vipContent = vipContents.get(contentAdapter.getCheckedPosition());
            // Privilege is divided by 100 before formatting. For example, 1990 becomes 19.9.
            tv_price.setText(StringUtil.getPriceText(vipContent.getPrivilege() / 100f));
        } else {
            tv_price.setText(StringUtil.getPriceText(0f));
        }
        contentAdapter.setOnChecked(new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                isChecked = contentAdapter.getCheckedPosition() != -1;
                if (isChecked) {
                    // The clicked position is used directly. If the click leaves the adapter with
                    // no checked position, the price falls back to zero and vipContent keeps its
                    // previous plan.
                    vipContent = vipContents.get(position);
                    tv_price.setText(StringUtil.getPriceText(vipContent.getPrivilege() / 100f));
                } else {
                    tv_price.setText(StringUtil.getPriceText(0f));
                }
            }
        });
    }

    private void setOnClick() {
        //退出返回
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        //立即开通
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_register, pageId, "03", "", true);
        ll_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already active does nothing. Otherwise the two icons
                // swap between the selected and unselected images.
                if (payType != 1) {
                    iv_weChat.setImageResource(R.mipmap.my_collect_btn_s);
                    iv_alipay.setImageResource(R.mipmap.my_collect_btn_n);
                    payType = 1;
                }
            }
        });
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType != 2) {
                    iv_alipay.setImageResource(R.mipmap.my_collect_btn_s);
                    iv_weChat.setImageResource(R.mipmap.my_collect_btn_n);
                    payType = 2;
                }
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    ToastUtil.showShort(context, "请选择套餐");
                } else {
                    // A new PayOrderUtil is built on every click, and the event handler later
                    // reads the order number from this latest instance.
                    payUtil = new PayOrderUtil(context);
                    // The amount passed is the raw privilege value, not the divided display price.
                    payUtil.payment("Vip", vipContent.getId(), payType, -1, false, vipContent.getPrivilege());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRequse(BaseEventEntity<Integer> event) {
        // Events of any other type are ignored.
        if (event.getEventType() == EventTypeEnum.EVENT_WEXIN_PAYMENT) {
            // Stays 0 for cancel, failure and any code other than 0. Only code 0 sets it to 1.
            int state = 0;
            switch (event.getEventData()) {
                case -2:
                    //用户取消
                    ToastUtil.showShort(context, "取消支付");
                    break;
                case -1:
                   //失败
                    ToastUtil.showShort(context, "支付失败");
                    break;
                case 0:
                    //成功
                    ToastUtil.showShort(context, "支付成功");
                    state = 1;
                    break;
            }
            // The pay-state page opens for every result code, including cancel, carrying state and
            // the current order number.
            ARouter.getInstance().build("/play/PayStateActivity")
                    .withInt("state", state)
                    .withString("orderNo", payUtil.getOrderNo())
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering payment events to a destroyed activity.
        EventBusUtil.unregister(this);
    }
}
