package com.drariza.teachersclass.courses;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.activity.RegisterVipActivity;
import com.drariza.teachersclass.modular.mine.entity.OrderEntity;
import com.drariza.teachersclass.modular.play.activity.PayStateActivity;
import com.drariza.teachersclass.modular.play.activity.PaymentActivity;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.modular.play.activity.UseCouponActivity;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.utils.cache.OrderCache;
import com.drariza.teachersclass.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a course: price, coupons, the order on the server, WeChat pay and its answer, the pay state page. */
public class PaymentTest extends CoursesTestBase {

    private static List<OrderEntity> unpaid() {
        return api().getOrderList("Unpaid", 0, 10).toBlocking().first();
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The payment screen with the route and extras the series page gives it. */
    private static PaymentActivity openPayment(int productId) {
        SeriesLesson lesson = api().getSeriesLessonDetails("Course", productId, true).toBlocking().first();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/play/PaymentActivity").withSerializable("lessonInfo", lesson)
                .withInt("flagType", 0).navigation(host);
        return next(host, PaymentActivity.class);
    }

    /** Series page → buy → coupon picked → pay: an unpaid order of the coupon price on the server. */
    @Test
    public void buyWithCouponCreatesUnpaidOrder() throws Exception {
        loginWithPhone("payment-buy");
        SeriesLessonActivity series = open(101, "Course", SeriesLessonActivity.class);
        waitUntil("price", () -> "￥79.00".equals(((android.widget.TextView) series.findViewById(R.id.join_tv)).getText().toString()));
        series.findViewById(R.id.join_ll).performClick();
        PaymentActivity pay = next(series, PaymentActivity.class);
        waitUntil("coupons", () -> shown(pay).contains("3张可用"));
        assertTrue(shown(pay), shown(pay).contains("Reading Series"));
        assertTrue(shown(pay), shown(pay).contains("79.00"));

        pay.findViewById(R.id.payment_coupon_ll).performClick();
        Intent pick = Shadows.shadowOf(pay).peekNextStartedActivityForResult().intent;
        UseCouponActivity coupons = next(pay, UseCouponActivity.class);
        RecyclerView rv = coupons.findViewById(R.id.coupon_recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(0).performClick();                   // the 5.00 voucher
        coupons.onBackPressed();
        Shadows.shadowOf(pay).receiveResult(pick, Shadows.shadowOf(coupons).getResultCode(),
                Shadows.shadowOf(coupons).getResultIntent());
        assertTrue(shown(pay), shown(pay).contains("74.00"));

        pay.findViewById(R.id.payment_vip_ll).performClick();        // not a member: the join-VIP link
        assertStarted(pay, RegisterVipActivity.class);

        pay.findViewById(R.id.payment_submit).performClick();
        waitUntil("order", () -> unpaid().size() == 1);
        OrderEntity order = unpaid().get(0);
        assertEquals("Unpaid", order.getPayStatus());
        assertEquals(7400, order.getPrivilege());
        assertEquals("Reading Series", order.getOrderDetails().get(0).getProductName());
    }

    /** WeChat answers cancelled / failed → the pay state page fails; retry asks the server again. */
    @Test
    public void weChatAnswerCancelledOrFailed() throws Exception {
        loginWithPhone("payment-answer");
        PaymentActivity pay = openPayment(202);
        waitUntil("coupons", () -> shown(pay).contains("张可用"));
        pay.findViewById(R.id.payment_submit).performClick();
        waitUntil("order answered", () -> OrderCache.getInstance().getOrderNo() != null && unpaid().size() == 1);

        for (int code : new int[]{PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_COMM}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            android.os.Bundle bundle = new android.os.Bundle();
            resp.toBundle(bundle);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.bundle = bundle;
            args.content = "weixin://sendresp?appid=wx0000000000000000";
            MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
            Intent answer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");   // as the WeChat app marks its answers
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
            assertEquals(code == -2 ? "取消支付" : "支付失败", lastToast());
            PayStateActivity state = next(entry, PayStateActivity.class);
            assertTrue(shown(state), shown(state).contains("支付失败"));
            assertTrue(shown(state), shown(state).contains("重新支付"));
            if (code == -1) {
                state.findViewById(R.id.pay_state_btn).performClick();
                settle(1000);
                assertEquals(1, unpaid().size());
            }
        }
    }

    /** The ZheShang merchant pays through SwiftPass, whose billing stand-in answers unpaid. */
    @Test
    public void swiftPassAnswersUnpaid() throws Exception {
        loginWithPhone("payment-swiftpass");
        server.useMerchant("ZheShang");
        PaymentActivity pay = openPayment(202);
        waitUntil("coupons", () -> shown(pay).contains("张可用"));
        pay.findViewById(R.id.payment_submit).performClick();
        waitUntil("answer", () -> "取消支付".equals(lastToast()));
        PayStateActivity state = next(pay, PayStateActivity.class);
        assertTrue(shown(state), shown(state).contains("支付失败"));
        assertEquals("Unpaid", unpaid().get(0).getPayStatus());
    }

    /** Logged out: no coupons → the code's message; pay → the server's "log in" message, no order. */
    @Test
    public void loggedOutAndAlreadyBought() throws Exception {
        PaymentActivity guest = openPayment(202);
        waitUntil("coupons", () -> shown(guest).contains("0张可用"));
        guest.findViewById(R.id.payment_coupon_ll).performClick();
        assertEquals("暂无可使用的优惠券", lastToast());
        guest.findViewById(R.id.payment_submit).performClick();
        waitUntil("refused", () -> "请先登录".equals(lastToast()));

        loginWithPhone("payment-bought");
        assertEquals("Success", api().RedeemCode("READ2026").toBlocking().first().getResult());
        PaymentActivity again = openPayment(101);
        waitUntil("coupons", () -> shown(again).contains("张可用"));
        again.findViewById(R.id.payment_submit).performClick();
        waitUntil("refused", () -> "您已购买过该课程".equals(lastToast()));
        assertEquals(0, unpaid().size());
    }
}
