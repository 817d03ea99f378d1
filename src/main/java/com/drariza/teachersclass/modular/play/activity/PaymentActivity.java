/*
 * Order confirmation screen for a course or lesson, reached by route with flagType and a
 * serialized lessonInfo in the intent. Enter binds the views, then initView shows the course
 * fragment and base prices. It also starts two server requests, one for usable coupons and one for
 * the VIP rate if the stored flag says the user is a VIP. The coupon picker and VIP registration
 * screens report back through onActivityResult, and an EventBus update event can also trigger the
 * VIP rate. The fields payPrice, couponPrice and VipDiscount are shared by every recalculation,
 * and the submit button sends their rounded result, floored at zero, to PayOrderUtil.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.entity.ArousePayEntity;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.entity.UsableCouponEntity;
import com.drariza.teachersclass.modular.play.fragment.CourseInfoFragment;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.PayOrderUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/play/PaymentActivity")
public class PaymentActivity extends BaseActivity {

    @InjectView(R.id.payment_remaining_ll)
    LinearLayout ll_remaining;
    @InjectView(R.id.payment_remaining_time)
    TextView tv_remaining;
    @InjectView(R.id.payment_remaining_iv)
    ImageView iv_remaining;
    @InjectView(R.id.payment_total_price)
    TextView tv_totalPrice;
    @InjectView(R.id.payment_discount_tv)
    TextView tv_discount;
    @InjectView(R.id.payment_limit_tv)
    TextView tv_limit;
    @InjectView(R.id.payment_vip_discount)
    TextView tv_vip;
    @InjectView(R.id.payment_coupon_count)
    TextView tv_coupon;
    @InjectView(R.id.payment_coupon_ll)
    LinearLayout ll_coupon;
    @InjectView(R.id.payment_vip_ll)
    LinearLayout ll_vip;
    @InjectView(R.id.payment_vip_iv)
    ImageView iv_vip;
    @InjectView(R.id.payment_weChat_ll)
    LinearLayout ll_weChat;
    @InjectView(R.id.payment_Alipay_ll)
    LinearLayout ll_Alipay;
    @InjectView(R.id.payment_weChat)
    ImageView iv_weChat;
    @InjectView(R.id.payment_Alipay)
    ImageView iv_Alipay;
    @InjectView(R.id.payment_submit)
    Button btn_submit;

    /**
     * flagType 0 hides the remaining-time row and any other value shows it; payType 1 and 2 mark
     * the weChat and Alipay rows as chosen.
     */
    private int flagType, payType; //订单类型, 支付类型
    private SeriesLesson lessonInfo; //授课信息
    private CourseInfoModel courseInfo;//课程信息
    private Context context;
    private ArousePayEntity arousePay;
    /**
     * -1 means no coupon, and this id is passed to the payment call unchanged; lastPosition, also
     * -1 at first, goes to the picker and is updated from its result.
     */
    private int couponId = -1;//优惠券id
    private int lastPosition = -1;
    /**
     * These request codes tell the two returning screens apart in onActivityResult.
     */
    private static final int CHECKCOUPON_REQUESCODE = 0x01, JOINVIPSUCCESS_REQUESCODE = 0x02;
    /**
     * Amounts are kept in hundredths and divided by 100 only for display. couponPrice and
     * VipDiscount start at 0, so a submit before either is known charges payPrice.
     */
    private float payPrice,//用来判断支付价格
            discount,//优惠价
            VipDiscount,//用来存储会员折扣价格
            couponPrice = 0;//优惠券价格
    /**
     * Stays null until the coupon request returns; setCouponCount turns null into an empty list.
     */
    private List<UsableCouponEntity> usableCouponList; //优惠券列表
    private PayOrderUtil payUtil; //支付工具类

    @Override
    protected int setLayout() {
        return R.layout.activity_payment_layout;
    }

    @Override
    protected void Enter() {
        pageId = "124";
        isCollect = true;
        tv_title.setText("确认购买");
        // Must run before initView and setOnClick, which dereference the bound views.
        ButterKnife.inject(this);
        EventBusUtil.register(this);
        context = this;
        flagType = getIntent().getIntExtra("flagType", 0);
        lessonInfo = (SeriesLesson) getIntent().getSerializableExtra("lessonInfo");
        // Starts at 1, so the weChat row counts as chosen until the Alipay row is tapped.
        payType = 1;
        initView();
        setOnClick();
    }

    private void initView() {
        // Without lessonInfo no request runs and courseInfo and the price fields stay unset.
        if (lessonInfo == null) return;
        // The response is filtered against whatever payPrice holds when it is handled.
        getAvailableCoupon();
        courseInfo = new CourseInfoModel();
        courseInfo.setCourseInfo(lessonInfo, false);
        CourseInfoFragment courseInfoFragment = new CourseInfoFragment().getInstance(courseInfo);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.payment_course, courseInfoFragment);
        ft.commit();

        if (flagType == 0) ll_remaining.setVisibility(View.GONE);
        else ll_remaining.setVisibility(View.VISIBLE);

        tv_totalPrice.setText(StringUtil.getPriceText(courseInfo.getPrice() / 100f));
        // CourseInfoModel holds the privilege price as price and the sale price as cost price, so
        // this is the saving as a negative amount: 7900 on 9900 gives -2000, shown as -￥20.00.
        discount = courseInfo.getPrice() - courseInfo.getCostPrice();
        tv_discount.setText(StringUtil.getPriceText(discount / 100f));
        // payPrice is the base for coupon, VIP and submit amounts alike.
        payPrice = courseInfo.getPrice();

        boolean isVip = SharedPreferenceUtils.getInstance().getBoolean(Constant.SHARED_KEY_USER_ISVIP, false);
        // For a VIP the rate is fetched and the row is disabled so it no longer opens
        // registration; otherwise the row stays tappable.
        if (isVip) {
            tv_vip.setTextColor(ContextCompat.getColor(this, R.color.text_red));
            getVipDiscount();
            ll_vip.setEnabled(false);
            iv_vip.setVisibility(View.GONE);
        } else {
            ll_vip.setEnabled(true);
            iv_vip.setVisibility(View.VISIBLE);
        }
    }

    private void setOnClick() {
        ll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result from this screen returns under JOINVIPSUCCESS_REQUESCODE.
                ARouter.getInstance().build("/mine/RegisterVipActivity").navigation(PaymentActivity.this, JOINVIPSUCCESS_REQUESCODE);
            }
        });
        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when at least one coupon survived filterData.
                if (usableCouponList == null || usableCouponList.size() == 0) {
                    ToastUtil.showShort(context, "暂无可使用的优惠券");
                    return;
                }
                ARouter.getInstance().build("/play/UseCouponActivity")
                        .withInt("lastPosition", lastPosition)
                        .withSerializable("usableCouponList", (Serializable) usableCouponList)
                        .navigation(PaymentActivity.this, CHECKCOUPON_REQUESCODE);
            }
        });
        ll_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard skips work when this row is already chosen; the two check images are
                // swapped and payType is set.
                if (payType != 1) {
                    iv_weChat.setImageResource(R.mipmap.my_collect_btn_s);
                    iv_Alipay.setImageResource(R.mipmap.my_collect_btn_n);
                    payType = 1;
                }
            }
        });
        ll_Alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType != 2) {
                    iv_Alipay.setImageResource(R.mipmap.my_collect_btn_s);
                    iv_weChat.setImageResource(R.mipmap.my_collect_btn_n);
                    payType = 2;
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float price = Math.round(payPrice - couponPrice - VipDiscount);//四舍五入
                if (price < 0) price = 0;
                // A fresh PayOrderUtil is made on every tap.
                payUtil = new PayOrderUtil(context);
                payUtil.payment(courseInfo.getProductType(), courseInfo.getProductId(), payType, couponId, false, (int) price);
            }
        });

        // Tags the back and submit views with this page id and codes 01 and 02.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_submit, pageId, "02", "", true);
    }

    //获取会员折扣
    private void getVipDiscount() {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getVipDiscount())
                .subscribe(new SimpleSubscriber<Double>() {

                    @Override
                    public void call(Double discount) {
                        // The parameter shadows the discount field and is read as tenths: 9.5 on
                        // 7900 gives 7900 × 0.05 = 395. It applies to payPrice alone, and the row
                        // shows it negated.
                        double vip = payPrice * (1 - discount / 10);
                        tv_vip.setText(StringUtil.getPriceText(-(float) vip / 100f));//会员
                        VipDiscount = (float) vip;//会员折扣价格
                        // The total is redone with the coupon chosen so far, so the rate and the
                        // coupon can arrive in either order.
                        float tempPrice = Math.round(payPrice - couponPrice - VipDiscount);
                        if (tempPrice < 0) tempPrice = 0;
                        tv_totalPrice.setText(StringUtil.getPriceText(tempPrice / 100f));//单价价格
                    }
                });
    }

    private void getAvailableCoupon() {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getUsableCoupons(lessonInfo.getProductType(), lessonInfo.getProductId(), lessonInfo.getTeacherId()))
                .subscribe(new SimpleSubscriber<List<UsableCouponEntity>>() {
                    @Override
                    public void call(List<UsableCouponEntity> usableCoupons) {
                        usableCouponList = filterData(usableCoupons);
                        setCouponCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Even on failure the count is set, so the row reads zero available.
                        super.onError(e);
                        setCouponCount();
                    }
                });
    }

    private void setCouponCount() {
        // Replacing null with an empty list lets the click listener and this count use the list
        // without a null check.
        if (usableCouponList == null) usableCouponList = new ArrayList<>();
        String couponCount = usableCouponList.size() + "张可用";
        tv_coupon.setText(couponCount);
    }

    private List<UsableCouponEntity> filterData(List<UsableCouponEntity> usableCoupons) {
        List<UsableCouponEntity> usableCouponList = null;
        // A null response gives null, which setCouponCount later turns into an empty list.
        if (usableCoupons == null) return null;
        else usableCouponList = new ArrayList<>();
        for (UsableCouponEntity usableCoupon : usableCoupons) {
            // A Fullcoupons coupon is kept only once payPrice reaches its full price; a 10000
            // threshold drops it at 9900. Every other type is kept.
            if (usableCoupon.getCouponType().equals("Fullcoupons")) {
                if (payPrice < usableCoupon.getFullPrice())
                    continue;
                else usableCouponList.add(usableCoupon);
            } else {
                usableCouponList.add(usableCoupon);
            }
        }
        return usableCouponList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> event) {
        // Only an EVENT_TYPE_UPDATE carrying "updateVip" reacts, with the same steps as the VIP
        // branch of initView.
        if (event.getEventType() == EventTypeEnum.EVENT_TYPE_UPDATE && event.getEventData().equals("updateVip")) {
            tv_vip.setTextColor(ContextCompat.getColor(this, R.color.text_red));
            getVipDiscount();
            ll_vip.setEnabled(false);
            iv_vip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in Enter so the destroyed activity gets no more events.
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHECKCOUPON_REQUESCODE && resultCode == Activity.RESULT_OK) {
            // A missing intent leaves the coupon state as it was.
            if (data == null) return;
            lastPosition = data.getIntExtra("lastPosition", -1);
            couponId = data.getIntExtra("couponId", -1);//获取是否使用优惠券
            // Reset so a new pick replaces the old coupon instead of adding to it.
            couponPrice = 0;//初始化优惠券价格为0,做计算判断
            // The picker returned no coupon: the count text comes back, the total drops only
            // VipDiscount, and the saving shows its base value.
            if (couponId == -1) {
                setCouponCount();
                tv_totalPrice.setText(StringUtil.getPriceText(Math.round(payPrice - VipDiscount) / 100f));//单价价格
                tv_discount.setText(StringUtil.getPriceText(discount / 100f));//优惠价格
            } else {
                // The coupon is worked out on payPrice, not on the price after VIP.
                float tempPayPrice = payPrice;//不使用会员原价计算使用优惠券
                float couponValue = data.getFloatExtra("couponValue", 0);//优惠券 面值or折数
                String couponType = data.getStringExtra("couponType");//优惠券类型: Voucher, DiscountPrice, Fullcoupons
                // Voucher and Fullcoupons read couponValue as an amount and DiscountPrice reads it
                // as tenths: 8 on 9900 gives (1 - 0.8) × 9900 = 1980. Any other type leaves
                // couponPrice at 0.
                switch (couponType) {
                    case "Voucher":
                        couponPrice = couponValue;
                        break;
                    case "DiscountPrice":
                        couponPrice = Math.round((1 - couponValue / 10f) * tempPayPrice);
                        break;
                    case "Fullcoupons":
                        couponPrice = couponValue;
                        break;
                }
                tempPayPrice = Math.round(tempPayPrice - couponPrice - VipDiscount);
                if (tempPayPrice < 0) tempPayPrice = 0;
                // The saving is negative, so the coupon makes it more negative: -2000 - 1980 =
                // -3980.
                float discountValue = discount - couponPrice;

                tv_totalPrice.setText(StringUtil.getPriceText(tempPayPrice / 100f));//单价价格
                tv_discount.setText(StringUtil.getPriceText(discountValue / 100f));//优惠价格
                // The coupon row now shows the negated coupon amount in place of the count.
                tv_coupon.setText(StringUtil.getPriceText(-couponPrice / 100f));//优惠券
            }
        }
        // After joining VIP the rate is fetched and the row disabled, as in the event handler, but
        // iv_vip is left visible.
        if (requestCode == JOINVIPSUCCESS_REQUESCODE && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            tv_vip.setTextColor(ContextCompat.getColor(this, R.color.text_red));
            getVipDiscount();
            ll_vip.setEnabled(false);
        }
    }
}
