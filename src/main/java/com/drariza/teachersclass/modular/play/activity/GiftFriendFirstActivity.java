/*
 * Runs the first step of giving a course to a friend: it shows the course, lets the user pick a
 * coupon and a payment channel, and starts payment for the gift. Enter reads the course from the
 * intent, initView requests usable coupons and shows the price, and setOnClick wires the coupon
 * row, the two channel rows and the pay button. Prices are kept in hundredths and divided by 100
 * only for display. The coupon picked in the picker comes back through onActivityResult, which
 * sets the couponId and couponPrice that the pay button reads. An EventBus update event carrying
 * "updateGive" turns the pay button into a link to the second step.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.drariza.teachersclass.modular.play.entity.ArousePayEntity;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.entity.UsableCouponEntity;
import com.drariza.teachersclass.modular.play.fragment.CourseInfoFragment;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.PayOrderUtil;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.cache.OrderCache;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/play/GiftFriendFirstActivity")
public class GiftFriendFirstActivity extends BaseActivity {
    @InjectView(R.id.gift_payment_price)
    TextView tv_totalPrice;
    @InjectView(R.id.gift_payment_benefit)
    TextView tv_benefit;
    @InjectView(R.id.gift_coupon_ll)
    LinearLayout ll_coupon;
    @InjectView(R.id.gift_payment_coupon)
    TextView tv_coupon;
    @InjectView(R.id.gift_payment_wx)
    LinearLayout ll_WeChat;
    @InjectView(R.id.gift_payment_ali)
    LinearLayout ll_Alipay;
    @InjectView(R.id.gift_payment_weChat)
    ImageView iv_WeChat;
    @InjectView(R.id.gift_payment_Alipay)
    ImageView iv_Alipay;
    @InjectView(R.id.gift_payment_submit)
    Button btn_payment;

    private List<UsableCouponEntity> usableCouponList;
    /**
     * Request code passed to the coupon picker; onActivityResult handles only results carrying
     * this code.
     */
    private static final int CHECKCOUPONREQUESCODE = 2;

    private float payPrice;//课程原价
    private float discount;
    /**
     * Amount the selected coupon takes off, in the same hundredths as payPrice. It is reset to 0
     * on each picker result and subtracted from payPrice when paying.
     */
    private float couponPrice = 0.0F;

    private CourseInfoModel courseInfo;
    private int teacherId;
    private SeriesLesson lessonInfo;

    private Activity ac;
    /**
     * 1 selects WeChat and 2 Alipay; the value is passed unchanged to PayOrderUtil.payment.
     */
    private int payType;
    private PayOrderUtil payUtil;
    private ArousePayEntity arousePay;

    /**
     * -1 means no coupon is selected, and it is sent as -1 to payment in that case.
     */
    private int couponId = -1;  // 优惠券ID
    /**
     * Round-tripped through the picker: it is sent as an extra and replaced by the extra the
     * picker returns, with -1 meaning none.
     */
    private int lastPosition = -1;  // 上一次点击的位置

    @Override
    protected int setLayout() {
        return R.layout.activity_gift_payment;
    }

    @Override
    protected void Enter() {
        pageId = "128";
        isCollect = true;
        // Views must be bound before initView and setOnClick touch them. The EventBus registration
        // here is paired with the unregister in onDestroy.
        ButterKnife.inject(this);
        EventBusUtil.register(this);
        ac = this;

        tv_title.setText("赠送好友（1/2）");

        // The caller may supply either courseInfo or lessonInfo. teacherId defaults to -1 when
        // absent and is replaced from lessonInfo in initView.
        courseInfo = (CourseInfoModel) getIntent().getSerializableExtra("courseInfo");
        teacherId = getIntent().getIntExtra("teacherId", -1);
        lessonInfo = (SeriesLesson) getIntent().getSerializableExtra("lessonInfo");

        payType = 1;//默认支付类型
        initView();
        setOnClick();
    }

    private void initView() {
        // When only a SeriesLesson arrives, it is converted into a CourseInfoModel and its teacher
        // id replaces the intent's. If neither extra is present, no coupons are requested and the
        // price stays unset.
        if (courseInfo == null && lessonInfo != null) {
            courseInfo = new CourseInfoModel();

            // 格式转换
            courseInfo.setCourseInfo(lessonInfo, true);
            teacherId = lessonInfo.getTeacherId();
        }
        if (courseInfo != null) {
            // 获取当前课程对应老师的可用优惠券
            getAvailableCoupon();

            CourseInfoFragment courseFragment = new CourseInfoFragment().getInstance(courseInfo);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.gift_payment_course, courseFragment);
            ft.commit();

            // getPrice is in hundredths: 9900 is passed to getPriceText as 99.0 but kept undivided
            // in payPrice for the later arithmetic.
            tv_totalPrice.setText(StringUtil.getPriceText(courseInfo.getPrice() / (float) 100));
            payPrice = courseInfo.getPrice();
        }
    }

    private void setOnClick() {
        // 优惠券点击事件
        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A list that is empty or not loaded yet shows a toast instead of opening the
                // picker.
                if (usableCouponList == null || usableCouponList.size() == 0) {
                    ToastUtil.showShort(ac, "暂无可使用的优惠券");
                } else {
                    // Opened for a result, so the chosen coupon returns to onActivityResult under
                    // CHECKCOUPONREQUESCODE.
                    ARouter.getInstance().build("/play/UseCouponActivity")
                            .withSerializable("usableCouponList", (Serializable) usableCouponList)
                            .withInt("lastPosition", lastPosition)
                            .navigation(GiftFriendFirstActivity.this, CHECKCOUPONREQUESCODE);
                }
            }
        });

        ll_WeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the channel that is already selected does nothing; otherwise the two
                // check icons swap and payType changes.
                if (payType != 1) {
                    iv_WeChat.setImageResource(R.mipmap.my_collect_btn_s);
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
                    iv_WeChat.setImageResource(R.mipmap.my_collect_btn_n);

                    payType = 2;
                }

            }
        });

        btn_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: payPrice 9900 with a 3000 voucher gives 6900. A coupon larger than the
                // price would give a negative amount, so it is clamped to 0 before being sent as
                // an int.
                float price = Math.round(payPrice - couponPrice);

                if (price < 0)
                    price = 0;

                payUtil = new PayOrderUtil(ac);
                // OrderCache is shared state: the course is stored here, and onUpdateEvent later
                // reads the gift id from the same cache.
                OrderCache.getInstance().setCourseInfo(courseInfo);
                payUtil.payment(courseInfo.getProductType(), courseInfo.getProductId(), payType, couponId, true, (int) price);
            }
        });


        // Tags the back button, the coupon row and the pay button for the analytics helper under
        // this page id, with codes 01 to 03.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_coupon, pageId, "02", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_payment, pageId, "03", "", true);

    }

    /**
     * 请求可用优惠券
     */
    private void getAvailableCoupon() {
        // Asks the server for the coupons usable on this product and teacher. Both the success and
        // the error callback end in setCouponCount, so the count text is set either way.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getUsableCoupons(courseInfo.getProductType(), courseInfo.getProductId(), teacherId))
                .subscribe(new SimpleSubscriber<List<UsableCouponEntity>>() {
            @Override
            public void call(List<UsableCouponEntity> usableCoupons) {
                // 将不合适的优惠券过滤掉
                usableCouponList = filterData(usableCoupons);

                setCouponCount();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setCouponCount();
            }
        });
    }

    private void setCouponCount() {
        // A failed request or a null response leaves the list null. It is replaced with an empty
        // list so later size checks work and the row reads 0 available.
        if (usableCouponList == null)
            usableCouponList = new ArrayList<>();

        // 设置当前可使用的优惠券数量
        String couponCount = usableCouponList.size() + "张可用";
        tv_coupon.setText(couponCount);
    }

    // 过滤符合可使用的优惠券
    private List<UsableCouponEntity> filterData(List<UsableCouponEntity> coupons) {
        // A null response stays null here, and setCouponCount turns it into an empty list.
        if (coupons == null)
            return null;
        List<UsableCouponEntity> usableCouponList = new ArrayList<>();
        for (UsableCouponEntity entity : coupons) {
            // Only "Fullcoupons" has a threshold. One whose full price is above payPrice is
            // dropped, e.g. a threshold of 10000 with payPrice 9900. Coupons of every other type
            // are kept.
            if (entity.getCouponType().equals("Fullcoupons") && payPrice < entity.getFullPrice())
                continue;
            usableCouponList.add(entity);
        }
        return usableCouponList;
    }

    /**
     * Delivered on the main thread, so the button can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> baseEventEntity) {
        // Only an update event whose data is "updateGive" is handled. It replaces the pay
        // listener, so the button now opens the second step with the gift id held in OrderCache.
        if (baseEventEntity.getEventType() == EventTypeEnum.EVENT_TYPE_UPDATE) {
            if (baseEventEntity.getEventData().equals("updateGive")) {
                // 设置下一步
                btn_payment.setText("下一步");
                btn_payment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/play/GiftFriendSecondActivity")
                                .withSerializable("courseInfo", courseInfo)
                                .withInt("giftId", OrderCache.getInstance().getGiftId())
                                .navigation();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled, that carry no data or that belong to another request are
        // ignored. couponPrice is cleared first, so each result is computed from the original
        // price and not added to a previous coupon.
        if (requestCode == CHECKCOUPONREQUESCODE && resultCode == RESULT_OK && data != null) {
            lastPosition = data.getIntExtra("lastPosition", -1);
            couponId = data.getIntExtra("couponId", -1);
            couponPrice = 0;

            // -1 means the picker returned no coupon: the full price and the count text are
            // restored and the benefit text is cleared.
            if (couponId == -1) {
                setCouponCount();

                tv_totalPrice.setText(StringUtil.getPriceText(payPrice / (float) 100));
                tv_benefit.setText("");

            } else {
                float tempPayPrice = payPrice;// 原价

                float couponValue = data.getFloatExtra("couponValue", 0);
                String couponType = data.getStringExtra("couponType");
                // DiscountPrice values are in tenths: couponValue 8 on 9900 gives round(0.2 ×
                // 9900) = 1980 off, leaving 7920. Fullcoupons and Voucher subtract the value
                // directly. Any other type takes nothing off.
                switch (couponType) {
                    case "DiscountPrice":
                        couponPrice = Math.round((1 - couponValue / 10) * tempPayPrice);
                        break;
                    case "Fullcoupons":
                    case "Voucher":
                        couponPrice = couponValue;
                        break;
                    default:
                        break;
                }

                // Uses the same rounding and floor at 0 as the pay button, so the total shown
                // matches the amount sent to payment.
                tempPayPrice = Math.round(tempPayPrice - couponPrice);
                if (tempPayPrice < 0)
                    tempPayPrice = 0;

                // The benefit text is discount less the coupon amount, shown in hundredths like
                // the price.
                float discountValue = discount - couponPrice;

                tv_totalPrice.setText(StringUtil.getPriceText(tempPayPrice / (float) 100));
                tv_benefit.setText(StringUtil.getPriceText(discountValue / (float) 100));
                // The coupon row now shows the amount taken off as a negative price in place of
                // the count.
                tv_coupon.setText(StringUtil.getPriceText(-couponPrice / (float) 100));
            }
        }
    }
}
