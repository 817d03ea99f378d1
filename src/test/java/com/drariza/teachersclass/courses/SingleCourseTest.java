/*
 * Drives SingleCourseActivity for course and live products against the test server. One test joins
 * and plays a free audio lesson, then likes, collects and shares it and opens customer service.
 * Another opens a redeemed video lesson, a free live lesson and a paid lesson, each leading to its
 * player, payment or gift screen. The last checks the guest, no-phone and missing-lesson gates.
 * Each step waits for server text and then for joinLoaded before reading the single join_into
 * button, whose label ("立即报名", "立即播放", "进入直播间" or a price) decides what a click starts. Server
 * state is read back through key after clicks.
 */
package com.drariza.teachersclass.courses;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.mine.activity.BindPhoneActivity;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.activity.GiftFriendFirstActivity;
import com.drariza.teachersclass.modular.play.activity.PaymentActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.base.RoutePath;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The single / live lesson page as a list row opens it. */
public class SingleCourseTest extends CoursesTestBase {

    /**
     * Same request body as the series test's key but with the product type as a parameter, so
     * "Live" products can be queried too.
     */
    private static List<Map<String, Object>> key(int id, String type) {
        Map<String, Object> m = new HashMap<>();
        m.put("productId", id);
        m.put("productType", type);
        return Collections.singletonList(m);
    }

    /**
     * Opens the page and waits until the title from the details answer is in the view tree, so
     * callers act on a page whose details are in.
     */
    private static SingleCourseActivity openLoaded(int id, String type, String title) {
        SingleCourseActivity page = open(id, type, SingleCourseActivity.class);
        waitUntil("details of " + id, () -> texts(page.getWindow().getDecorView()).contains(title));
        return page;
    }

    /** Both answers (details and join state) are in; "立即播放" alone is also the layout's first text. */
    private static boolean joinLoaded(SingleCourseActivity page) throws Exception {
        // The label alone cannot tell loading from loaded, so two private fields are read by
        // reflection: isJoinEnd must be true and mSeriesLesson non-null; renaming either field
        // makes getDeclaredField throw and fails the test.
        java.lang.reflect.Field join = SingleCourseActivity.class.getDeclaredField("isJoinEnd");
        java.lang.reflect.Field lesson = SingleCourseActivity.class.getDeclaredField("mSeriesLesson");
        join.setAccessible(true);
        lesson.setAccessible(true);
        return join.getBoolean(page) && lesson.get(page) != null;
    }

    /**
     * The label that shows the join state; clicks go to its parent join_into view.
     */
    private static TextView button(SingleCourseActivity page) {
        return page.findViewById(R.id.join_into_tv);
    }

    private static void assertPlayer(SingleCourseActivity page, Class<?> player, int id, String type) {
        // Takes the activity the page started and checks its class name and the productId and
        // productType extras; a missing productId reads as 0, so it cannot pass by default.
        Intent started = started(page);
        assertEquals(player.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("productId", 0));
        assertEquals(type, started.getStringExtra("productType"));
    }

    /** A free audio lesson: join (server), play → VoiceActivity; like, collect, share, customer service. */
    @Test
    public void freeAudioLessonJoinPlayLikeCollectShare() throws Exception {
        loginWithPhone("single-audio");
        SingleCourseActivity page = openLoaded(201, "Course", "How to Open a Class");
        // Waits for both loads and the unjoined label before clicking, so the click acts on a
        // known join state.
        waitUntil("join button", () -> joinLoaded(page) && "立即报名".equals(button(page).getText().toString()));
        // The first click joins, which turns the label to "立即播放" and is confirmed on the server;
        // the second click on the same view plays, which for this audio course must start
        // VoiceActivity.
        page.findViewById(R.id.join_into).performClick();
        waitUntil("joined", () -> "立即播放".equals(button(page).getText().toString()));
        assertTrue(api().getJoinInfo(key(201, "Course")).toBlocking().first().get(0).isJoin());
        page.findViewById(R.id.join_into).performClick();
        assertPlayer(page, VoiceActivity.class, 201, "Course");

        // The like count starts at 3 from the server's data, and one click must raise it to 4.
        TextView praise = page.findViewById(R.id.tv_single_praise);
        assertEquals("3", praise.getText().toString());
        page.findViewById(R.id.iv_praise).performClick();
        waitUntil("liked", () -> "4".equals(praise.getText().toString()));

        // Collecting is confirmed on the server first and then by the icon's selected state.
        page.findViewById(R.id.right_iv_question).performClick();
        waitUntil("collected", () -> "Collection".equals(
                api().getCollection(key(201, "Course")).toBlocking().first().get(0).getState()));
        assertTrue(page.findViewById(R.id.right_iv_question).isSelected());

        // Puts the test server's h5/course address under SHARED_KEY_URL_COURSE before the share
        // button is tapped; with no WeChat installed, choosing "朋友圈" must show the not-installed
        // toast.
        SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_URL_COURSE, server.url() + "h5/course");  // the app's start stores it
        page.findViewById(R.id.right_iv).performClick();
        settle(100);
        tapSheetItem("朋友圈");
        assertTrue(ShadowToast.showedToast("未安装微信客户端"));

        // After a short settle, the latest dialog's view tree must contain "客服暂不可用".
        page.findViewById(R.id.rel_single_listen).performClick();
        settle(100);
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(texts(service.getWindow().getDecorView()).contains("客服暂不可用"));
    }

    /** Joined video lesson → VideoActivity; free live → join → AudioRoomActivity; paid → payment, gift. */
    @Test
    public void joinedLessonsOpenTheirPlayers() throws Exception {
        loginWithPhone("single-players");
        // The code must redeem with "Success"; lesson 112 then loads already joined, so its label
        // is "立即播放" with no join click.
        assertEquals("Success", api().RedeemCode("READ2026").toBlocking().first().getResult());
        SingleCourseActivity video = openLoaded(112, "Course", "Reading 2: Words");
        waitUntil("join state", () -> joinLoaded(video));
        assertEquals("立即播放", button(video).getText().toString());
        video.findViewById(R.id.join_into).performClick();
        assertPlayer(video, VideoActivity.class, 112, "Course");

        // A "Live" product uses the same page: joining turns the label to "进入直播间", and the next
        // click starts AudioRoomActivity with productType "Live".
        SingleCourseActivity live = openLoaded(301, "Live", "Live: Questions Tonight");
        waitUntil("join button", () -> joinLoaded(live) && "立即报名".equals(button(live).getText().toString()));
        live.findViewById(R.id.join_into).performClick();
        waitUntil("joined", () -> "进入直播间".equals(button(live).getText().toString()));
        live.findViewById(R.id.join_into).performClick();
        assertPlayer(live, AudioRoomActivity.class, 301, "Live");

        // The paid lesson's label is its price. Join starts PaymentActivity with lesson 202 and
        // the send view starts GiftFriendFirstActivity, and afterwards the server still shows it
        // unjoined.
        SingleCourseActivity paid = openLoaded(202, "Course", "Parents Meeting on Video");
        waitUntil("price", () -> joinLoaded(paid) && "￥19.9".equals(button(paid).getText().toString()));
        paid.findViewById(R.id.join_into).performClick();
        assertEquals(202, ((SeriesLesson) next(paid, PaymentActivity.class).getIntent()
                .getSerializableExtra("lessonInfo")).getProductId());
        paid.findViewById(R.id.tv_single_send).performClick();
        next(paid, GiftFriendFirstActivity.class);
        assertFalse(api().getJoinInfo(key(202, "Course")).toBlocking().first().get(0).isJoin());
    }

    /** Logged out → login screen; no phone → bind phone; a lesson the server lacks → nothing to join. */
    @Test
    public void joinGatesAndServerError() throws Exception {
        // A guest's join click starts LoginActivity; it does not wait for joinLoaded first.
        SingleCourseActivity guest = openLoaded(201, "Course", "How to Open a Class");
        guest.findViewById(R.id.join_into).performClick();
        assertStarted(guest, LoginActivity.class);

        // login, unlike loginWithPhone, gives an account with no phone, so join starts
        // BindPhoneActivity and lesson 201 stays unjoined on the server.
        login("single-nophone");
        SingleCourseActivity noPhone = openLoaded(201, "Course", "How to Open a Class");
        noPhone.findViewById(R.id.join_into).performClick();
        assertStarted(noPhone, BindPhoneActivity.class);
        assertFalse(api().getJoinInfo(key(201, "Course")).toBlocking().first().get(0).isJoin());

        loginWithPhone("single-error");
        // the route a row with a known kind takes, for a lesson the server no longer has (404)
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Routes to id 999 from a bare host activity; settle(1000) lets the failed request finish,
        // and a join click then shows "课程信息错误" since no lesson was loaded.
        ARouter.getInstance().build(RoutePath.SINGLE_COURSE).withInt("productId", 999)
                .withString("productType", "Course").navigation(host);
        SingleCourseActivity missing = next(host, SingleCourseActivity.class);
        settle(1000);
        missing.findViewById(R.id.join_into).performClick();
        assertEquals("课程信息错误", lastToast());
    }
}
