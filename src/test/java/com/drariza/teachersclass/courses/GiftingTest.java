package com.drariza.teachersclass.courses;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.activity.GiftActivity;
import com.drariza.teachersclass.modular.mine.entity.OrderEntity;
import com.drariza.teachersclass.modular.play.activity.GiftFriendFirstActivity;
import com.drariza.teachersclass.modular.play.activity.GiftFriendSecondActivity;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.utils.cache.OrderCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gifting a course to a friend. */
public class GiftingTest extends CoursesTestBase {

    /** Series page → gift → pay: an unpaid gift order on the server; the unpaid gift is not given yet. */
    @Test
    public void giftPaymentCreatesUnpaidGiftOrder() throws Exception {
        loginWithPhone("gift-pay");
        SeriesLessonActivity series = open(101, "Course", SeriesLessonActivity.class);
        waitUntil("details", () -> texts(series.getWindow().getDecorView()).contains("Reading Series"));
        series.findViewById(R.id.sendfriend_tv).performClick();
        GiftFriendFirstActivity gift = next(series, GiftFriendFirstActivity.class);
        View root = gift.getWindow().getDecorView();
        waitUntil("coupons", () -> texts(root).contains("3张可用"));
        assertTrue(texts(root), texts(root).contains("99.00"));          // a gift costs the full price

        gift.findViewById(R.id.gift_payment_submit).performClick();
        waitUntil("order answered", () -> OrderCache.getInstance().getOrderNo() != null);
        OrderEntity order = api().getOrderList("Unpaid", 0, 10).toBlocking().first().get(0);
        assertEquals(9900, order.getPrivilege());
        assertTrue(OrderCache.getInstance().getGiftId() > 0);
        assertEquals(order.getOrderNO(), OrderCache.getInstance().getOrderNo());
        assertEquals(2, api().getGiftList(0, 10).toBlocking().first().size());   // only the two given before
    }

    /** My gifts → an unshared gift → message with counter; blank → the code's message; share → server + WeChat. */
    @Test
    public void existingGiftMessageAndShare() throws Exception {
        loginWithPhone("gift-share");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/mine/GiftActivity").navigation(host);
        GiftActivity gifts = next(host, GiftActivity.class);
        RecyclerView rv = gifts.findViewById(R.id.gift_recycler);
        waitUntil("gifts", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).performClick();                       // gift 502, not shared yet
        GiftFriendSecondActivity second = next(gifts, GiftFriendSecondActivity.class);
        assertEquals(502, second.getIntent().getIntExtra("giftId", 0));

        second.findViewById(R.id.gift_msg_wechat).performClick();
        assertEquals("请填写赠语", lastToast());
        ((EditText) second.findViewById(R.id.gift_msg_et)).setText("Enjoy");
        assertEquals("5/140", ((TextView) second.findViewById(R.id.gift_msg_length)).getText().toString());
        second.findViewById(R.id.gift_msg_wechat).performClick();
        waitUntil("shared on the server", () -> api().getGiftDetail(502).toBlocking().first().isShare());
        assertEquals("Enjoy", api().getGiftDetail(502).toBlocking().first().getGiftDescribe());
        waitUntil("WeChat", () -> ShadowToast.showedToast("未安装微信客户端"));
    }
}
