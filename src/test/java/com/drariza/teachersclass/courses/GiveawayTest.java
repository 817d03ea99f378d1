package com.drariza.teachersclass.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.CheckGiftActivity;
import com.drariza.teachersclass.modular.play.activity.CouponGiftActivity;
import com.drariza.teachersclass.modular.play.activity.CourseGiftActivity;
import com.drariza.teachersclass.modular.play.activity.GiveawayListActivity;
import com.drariza.teachersclass.modular.play.activity.ReceiveGiftActivity;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.modular.play.activity.ShareToActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The giveaways of a joined series. */
public class GiveawayTest extends CoursesTestBase {

    private static View row(RecyclerView rv, int i) {
        waitUntil("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(i);
    }

    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) fail("no " + text + " in " + texts(dialog.getWindow().getDecorView()));
        found.performClick();
        settle(100);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A joined user opens the giveaways: the list, a coupon claimed, a gift course enrolled. */
    private GiveawayListActivity giveaways(String user) throws Exception {
        loginWithPhone(user);
        assertEquals("Success", api().RedeemCode("READ2026").toBlocking().first().getResult());
        SeriesLessonActivity series = open(101, "Course", SeriesLessonActivity.class);
        waitUntil("gifts shown", () -> series.findViewById(R.id.gift_ll).getVisibility() == View.VISIBLE);
        series.findViewById(R.id.gift_ll).performClick();
        return next(series, GiveawayListActivity.class);
    }

    @Test
    public void claimCouponAndGiftCourse() throws Exception {
        GiveawayListActivity list = giveaways("giveaway-claim");
        RecyclerView groups = list.findViewById(R.id.giveaway_recycler);
        row(groups, 2);
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Coupons for joining") && shown.contains("A printed book"));

        row(groups, 0).performClick();
        CouponGiftActivity coupons = next(list, CouponGiftActivity.class);
        RecyclerView rv = coupons.findViewById(R.id.coupon_recycler);
        assertEquals(3, (int) api().getUserCnt().toBlocking().first());
        row(rv, 0).findViewById(R.id.coupon_gift_ll).performClick();
        waitUntil("claimed", () -> lastToast() != null && lastToast().startsWith("恭喜您，申请成功"));
        assertEquals(4, (int) api().getUserCnt().toBlocking().first());

        row(groups, 1).performClick();
        CourseGiftActivity courses = next(list, CourseGiftActivity.class);
        RecyclerView crv = courses.findViewById(R.id.course_gift_recycler);
        assertTrue(texts(row(crv, 1)).contains("Parents Meeting on Video"));
        row(crv, 1).findViewById(R.id.course_gift_receive).performClick();
        waitUntil("enrolled", () -> lastToast() != null && lastToast().startsWith("恭喜您，成功报名"));
        Map<String, Object> key = new HashMap<>();
        key.put("productId", 202);
        key.put("productType", "Course");
        assertTrue(api().getJoinInfo(Collections.singletonList(key)).toBlocking().first().get(0).isJoin());
    }

    /** Shipping form: bad phone, area picker, nothing picked → confirm → server refuses; one picked → shipment page. */
    @Test
    public void receivePhysicalGiftThenCheckShipment() throws Exception {
        GiveawayListActivity list = giveaways("giveaway-goods");
        row(list.findViewById(R.id.giveaway_recycler), 2).performClick();
        ReceiveGiftActivity form = next(list, ReceiveGiftActivity.class);
        RecyclerView items = form.findViewById(R.id.receive_gift_rv);
        row(items, 1);
        ((EditText) form.findViewById(R.id.receive_gift_realName)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.receive_gift_phone)).setText("12345");
        ((EditText) form.findViewById(R.id.receive_gift_address)).setText("1 School Road");
        form.findViewById(R.id.receive_gift_btn).performClick();
        assertEquals("请填写正确的手机号码", lastToast());
        ((EditText) form.findViewById(R.id.receive_gift_phone)).setText("13800000000");
        form.findViewById(R.id.receive_gift_btn).performClick();
        assertEquals("请选择地区信息", lastToast());

        form.findViewById(R.id.receive_gift_region).performClick();
        waitUntil("area picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapInDialog("确定");
        TextView region = form.findViewById(R.id.receive_gift_region);
        assertTrue(region.getText().toString(), region.getText().toString().startsWith("北京北京市"));

        form.findViewById(R.id.receive_gift_btn).performClick();            // nothing picked
        tapInDialog("继续领取");
        waitUntil("refused", () -> "请选择赠品".equals(lastToast()));

        row(items, 1).performClick();                                      // Picture Cards
        form.findViewById(R.id.receive_gift_btn).performClick();
        waitUntil("claimed", () -> lastToast() != null && lastToast().startsWith("恭喜您，申请成功"));
        CheckGiftActivity check = next(form, CheckGiftActivity.class);
        waitUntil("shipment", () -> texts(check.getWindow().getDecorView()).contains("Li Lei"));
        String shown = texts(check.getWindow().getDecorView());
        assertTrue(shown, shown.contains("13800000000") && shown.contains("1 School Road") && shown.contains("未发货"));
        check.findViewById(R.id.check_gift_copy).performClick();
        assertEquals("无订单号", lastToast());                             // not sent yet: no express number
        ClipboardManager cm = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(!cm.hasPrimaryClip());
    }

    /** The QR-code share page, by its route. */
    @Test
    public void shareToPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/play/shareto").navigation(host);
        ShareToActivity page = next(host, ShareToActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("二维码图片"));
    }
}
