/*
 * Drives SeriesLessonActivity through three scenarios against the test server. The first is a free
 * series that is joined, collected, uncollected and shared. The second is a paid series whose join
 * button sends a guest to login and a logged-in user to payment or gifting. The third is an
 * unknown series that shows the error view and retries. Each test logs in or stays a guest, opens
 * the page and waits for server text to reach the view tree. It then clicks views and checks the
 * label, the last toast or the started activity, or reads server state back through key, joined
 * and collection.
 */
package com.drariza.teachersclass.courses;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.play.activity.GiftFriendFirstActivity;
import com.drariza.teachersclass.modular.play.activity.PaymentActivity;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.base.RoutePath;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The series page as a list row opens it. */
public class SeriesLessonTest extends CoursesTestBase {

    /**
     * Builds the one-element request body that getJoinInfo and getCollection take: one map with
     * the product id and productType fixed to "Course", so only course series can be queried
     * through it.
     */
    private static List<Map<String, Object>> key(int id) {
        Map<String, Object> m = new HashMap<>();
        m.put("productId", id);
        m.put("productType", "Course");
        return Collections.singletonList(m);
    }

    private static boolean joined(int id) {
        // toBlocking().first() waits for the server's answer, so this reads the server's join flag
        // for the first entry at call time, not the page's label.
        return api().getJoinInfo(key(id)).toBlocking().first().get(0).isJoin();
    }

    private static String collection(int id) {
        // Returns the state string of the first collection entry, which the tests compare with
        // "Collection" and "UnCollection".
        List<Collection> l = api().getCollection(key(id)).toBlocking().first();
        return l.get(0).getState();
    }

    /** A free series: details and lessons from the server, join, collect/uncollect, share to WeChat. */
    @Test
    public void freeSeriesJoinCollectShare() throws Exception {
        // Logs in first; the paid test shows that a guest's join click starts LoginActivity
        // instead of reaching the server.
        loginWithPhone("series-free");
        SeriesLessonActivity page = open(102, "Course", SeriesLessonActivity.class);
        TextView join = page.findViewById(R.id.join_tv);
        // Waiting for the title shows the details arrived; the lesson count is then checked
        // without a further wait, so it must already be on screen once the title is.
        waitUntil("details", () -> texts(page.getWindow().getDecorView()).contains("Free Math Series"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("共1课"));
        ((TabLayout) page.findViewById(R.id.comment_tablayout)).getTabAt(1).select();
        // Selecting tab index 1 shows the lesson list, whose row text is waited for separately
        // after the tab switch.
        waitUntil("lessons tab", () -> texts(page.getWindow().getDecorView()).contains("Math 1: Numbers"));

        // The label is checked before the server: an unjoined free series shows "立即报名", and
        // joined(102) being false here proves the later true comes from this click.
        waitUntil("free", () -> "立即报名".equals(join.getText().toString()));
        assertFalse(joined(102));
        page.findViewById(R.id.join_ll).performClick();
        waitUntil("joined", () -> "已报名".equals(join.getText().toString()));
        assertTrue(joined(102));

        // The same view toggles: the first click collects and the second uncollects, each
        // confirmed by its toast and then by the server's state string, so the order of the two
        // clicks matters.
        page.findViewById(R.id.right_iv_question).performClick();
        waitUntil("collected", () -> "收藏成功".equals(lastToast()));
        assertEquals("Collection", collection(102));
        page.findViewById(R.id.right_iv_question).performClick();
        waitUntil("uncollected", () -> "已取消收藏".equals(lastToast()));
        assertEquals("UnCollection", collection(102));

        // The share button opens a sheet that settle(100) lets show before the WeChat item is
        // tapped; with no WeChat package installed, the toast must have been shown and also be the
        // latest one.
        page.findViewById(R.id.right_iv).performClick();
        settle(100);
        tapSheetItem("微信");
        assertTrue(ShadowToast.showedToast("未安装微信客户端"));
        assertEquals("未安装微信客户端", lastToast());
    }

    /** A paid series: logged out, join → login; logged in, join → payment, gift → gift step 1. */
    @Test
    public void paidSeriesLoginGateBuyAndGift() throws Exception {
        // As a guest, the join click must start LoginActivity and leave the server with no join
        // for 101.
        SeriesLessonActivity guest = open(101, "Course", SeriesLessonActivity.class);
        waitUntil("details", () -> texts(guest.getWindow().getDecorView()).contains("Reading Series"));
        guest.findViewById(R.id.join_ll).performClick();
        assertStarted(guest, LoginActivity.class);
        assertFalse(joined(101));

        // After login a fresh page is opened; once loaded, the paid series' join label is its
        // price "￥79.00".
        loginWithPhone("series-paid");
        SeriesLessonActivity page = open(101, "Course", SeriesLessonActivity.class);
        TextView join = page.findViewById(R.id.join_tv);
        waitUntil("price", () -> join.getText().toString().equals("￥79.00"));
        page.findViewById(R.id.join_ll).performClick();
        // The started PaymentActivity carries the loaded SeriesLesson as lessonInfo, checked by
        // product id; opening payment alone does not join, so joined(101) stays false.
        PaymentActivity pay = next(page, PaymentActivity.class);
        assertEquals(101, ((SeriesLesson) pay.getIntent().getSerializableExtra("lessonInfo")).getProductId());
        assertFalse(joined(101));

        // The send view starts GiftFriendFirstActivity with the same lesson, checked by its title.
        page.findViewById(R.id.sendfriend_tv).performClick();
        GiftFriendFirstActivity gift = next(page, GiftFriendFirstActivity.class);
        assertEquals("Reading Series", ((SeriesLesson) gift.getIntent().getSerializableExtra("lessonInfo")).getTitle());
    }

    /** Server error (a series it lacks): the error state with its retry, which asks again. */
    @Test
    public void serverErrorShowsRetry() throws Exception {
        // Opens the page through its ARouter route from a bare host activity, with id 999, which
        // the server lacks, so the details request fails.
        loginWithPhone("series-error");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(RoutePath.PLAY_SERIESLESSON).withInt("productId", 999)
                .withString("productType", "Course").navigation(host);
        SeriesLessonActivity page = next(host, SeriesLessonActivity.class);
        waitUntil("error state", () -> page.findViewById(R.id.loading_error_img).isShown());
        // Retry hides the error image at once, checked without waiting; the error showing again
        // afterwards shows the retry really sent a new request.
        page.findViewById(R.id.loading_retry_button).performClick();
        assertFalse(page.findViewById(R.id.loading_error_img).isShown());
        waitUntil("error again", () -> page.findViewById(R.id.loading_error_img).isShown());
    }
}
