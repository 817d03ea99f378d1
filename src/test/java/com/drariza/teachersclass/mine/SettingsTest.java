/*
 * Robolectric tests for the "mine" area. They cover the settings screen (the mobile playback
 * switch, clearing the cache and logging out), the rows that send a logged-out user to login, and
 * the about and feedback pages with local checks and server submission. They also cover feedback
 * opened by route with course extras, and the invite and coupon screens opened by route. The tests
 * drive screens through MineTestBase helpers such as fromMine, startNext and waitUntil. They check
 * results in views, shared preferences, toasts and the test server's stored feedback. Every test
 * except loggedOutRowsSendToLogin logs in under its own id first.
 */
package com.drariza.teachersclass.mine;

import android.support.v4.app.Fragment;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.mine.activity.AboutUsActivity;
import com.drariza.teachersclass.modular.mine.activity.CouponActivity;
import com.drariza.teachersclass.modular.mine.activity.FeedbackActivity;
import com.drariza.teachersclass.modular.mine.activity.FollowWeChatActivity;
import com.drariza.teachersclass.modular.mine.activity.InviteFriendsActivity;
import com.drariza.teachersclass.modular.mine.activity.SettingActivity;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.cache.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings, feedback, about / WeChat page, invite and coupons, and the login gate. */
public class SettingsTest extends MineTestBase {

    /**
     * Finds the view by id on the given activity and returns its shown text as a String; a view of
     * another type fails with ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The order matters: the cache is filled before the screen opens, and logout comes last
     * because it ends on Main, whose fresh mine tab the final checks read.
     */
    @Test
    public void settingsToggleClearCacheAndLogOut() throws Exception {
        login("wx-set");
        // A 4096-byte file in the app cache dir makes the size shown on open non-zero, so it has
        // to exist before fromMine builds SettingActivity.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity screen = fromMine(R.id.mine_set_ll, SettingActivity.class);
        String size = text(screen, R.id.setting_cache_tv);
        // The pattern needs a leading digit 1 to 9 and a K, M or G unit, so a zero size or a bare
        // byte count fails; the size text is also the failure message.
        assertTrue(size, size.matches("[1-9][0-9.]*[KMG]B"));

        screen.findViewById(R.id.setting_a3G_iv).performClick();
        // Reading with default true and getting false shows the first click actually wrote false
        // under is3GPlay, not that the key is absent.
        assertFalse(SharedPreferenceUtils.getInstance().getBoolean("is3GPlay", true));
        screen.findViewById(R.id.setting_a3G_iv).performClick();
        // The opposite default here shows the second click wrote true back, so the switch flips
        // both ways.
        assertTrue(SharedPreferenceUtils.getInstance().getBoolean("is3GPlay", false));

        screen.findViewById(R.id.setting_clear_ll).performClick();
        // Clearing waits on a confirmation dialog; the file is only gone once confirmDialog
        // accepts it.
        confirmDialog();
        assertFalse(cached.exists());
        // The cleared label is the lower-case "0k", which the K/M/G pattern above would not match.
        assertEquals("0k", text(screen, R.id.setting_cache_tv));
        // Home's next load (pull to refresh) is cached again
        spring(main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.springView)).onRefresh();
        // CACHE_BANNER being filled again shows clearing does not stop Home from caching on its
        // next refresh.
        waitUntil("home cached again", () -> CacheUtil.get(main).getData("CACHE_BANNER") != null);

        screen.findViewById(R.id.setting_loginout_btn).performClick();
        assertFalse(LoginUtil.isLogin());
        assertEquals("已退出", lastToast());
        // Logout starts Main from the settings screen, so the intent is read from that activity's
        // shadow.
        Intent back = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isOver", false));
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that one bit, so any other flags on the
        // intent don't affect the result.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Handing the intent to the running Main through newIntent stands in for the system
        // returning to the existing Main.
        mainController.newIntent(back);
        main.findViewById(R.id.rel_main_mine).performClick();
        settle(100);
        // the old tabs were removed: the one "mine" fragment is the new one
        int mines = 0;
        // Counts fragments tagged "mine"; a count of two would mean the old tab was kept beside
        // the new one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if ("mine".equals(f.getTag())) mines++;
        assertEquals(1, mines);
        TextView name = main.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.mine_nickname_tv);
        assertEquals("点击登录", name.getText().toString());
    }

    /**
     * Runs with no login: each gated row must open LoginActivity, while the settings row opens
     * directly.
     */
    @Test
    public void loggedOutRowsSendToLogin() throws Exception {
        openMine();
        assertEquals("点击登录", text(main, R.id.mine_nickname_tv));
        int[] gated = {R.id.mine_nickname_tv, R.id.mine_heard_iv, R.id.mine_concern_ll, R.id.mine_VIP_ll,
                R.id.mine_coupon_ll, R.id.mine_redeem_ll, R.id.mine_gift_ll, R.id.mine_favorite_ll,
                R.id.mine_order_ll, R.id.mine_edit_ll};
        // Each click is checked at once with startNext, so a row that opens another screen fails
        // on that row.
        for (int row : gated) {
            main.findViewById(row).performClick();
            startNext(main, LoginActivity.class);
        }
        // settings open without the gate; its button then reads 登录 and goes to the login screen
        SettingActivity settings = fromMine(R.id.mine_set_ll, SettingActivity.class);
        assertEquals("登录", text(settings, R.id.setting_loginout_btn));
        settings.findViewById(R.id.setting_loginout_btn).performClick();
        startNext(settings, LoginActivity.class);
        // Settings finishes itself after starting the login screen.
        assertTrue(settings.isFinishing());
        main.findViewById(R.id.mine_invite_ll).performClick();
        // The invite row is not gated; it only shows the not-yet-open toast.
        assertEquals("该功能尚未开放，敬请期待~", lastToast());
    }

    @Test
    public void aboutOpensFeedbackAndWeChatPage() throws Exception {
        login("wx-about");
        AboutUsActivity about = fromMine(R.id.mine_about_ll, AboutUsActivity.class);
        // The version label is searched among all texts under the decor view.
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本号：V1.0.1"));
        about.findViewById(R.id.about_wechat_ll).performClick();
        FollowWeChatActivity wechat = startNext(about, FollowWeChatActivity.class);
        assertTrue(texts(wechat.getWindow().getDecorView()).contains("关注微信公众号"));

        about.findViewById(R.id.about_feedback_ll).performClick();
        FeedbackActivity feedback = startNext(about, FeedbackActivity.class);
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        // Submitting with no phone is refused with a toast.
        assertEquals("请输入手机号码，方便我们及时联系", lastToast());
        ((EditText) feedback.findViewById(R.id.feedback_phone_et)).setText("1380013800");
        // A ten-digit number, one digit short of the number used next, is refused as malformed.
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        assertEquals("请输入正确的手机号码", lastToast());

        // blank content: the server refuses it
        ((EditText) feedback.findViewById(R.id.feedback_phone_et)).setText("13800138000");
        // A valid phone with empty content is sent, and the server refuses it. The toast is
        // awaited because the reply arrives later, and no feedback is stored.
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        waitUntil("refused", () -> "提交服务器失败".equals(lastToast()));
        assertEquals(0, server.feedbacks().size());

        // Choosing the "other" category is what puts "Other" into the sent record checked below.
        feedback.findViewById(R.id.feedback_other_ll).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("The player stops at 3:00");
        ((EditText) feedback.findViewById(R.id.feedback_name_et)).setText("Anna");
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        // The feedback screen finishing is the success signal the wait uses.
        waitUntil("sent", feedback::isFinishing);
        assertEquals("已成功提交", lastToast());
        // The server keeps each feedback as a string; the first must carry the content, category,
        // phone and name typed above.
        String sent = server.feedbacks().get(0);
        assertTrue(sent, sent.contains("The player stops at 3:00") && sent.contains("\"Other\"")
                && sent.contains("13800138000") && sent.contains("Anna"));
    }

    @Test
    public void feedbackFromAPlayScreenCarriesTheCourseAndNetwork() throws Exception {
        login("wx-play-feedback");
        // Opens feedback by route as a play screen would, with the course name, id, type and cover
        // URL as extras.
        ARouter.getInstance().build("/mine/FeedbackActivity").withString("productName", "Reading 1: Sounds")
                .withInt("productId", 111).withString("productType", "Course")
                .withString("coverUrl", server.url() + "files/c111.png").navigation();
        // A plain activity is built only to give startNext an activity to check against.
        FeedbackActivity feedback = startNext(Robolectric.buildActivity(Activity.class).get(), FeedbackActivity.class);
        // The productName extra becomes the page title.
        assertEquals("Reading 1: Sounds", text(feedback, R.id.feedback_title_tv));
        feedback.findViewById(R.id.feedback_play_ll).performClick();
        feedback.findViewById(R.id.feedback_network_ll).performClick();
        // The network type is picked in a dialog by clicking the option's text.
        clickText(dialog().getWindow().getDecorView(), "4G网络");
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("No sound");
        ((EditText) feedback.findViewById(R.id.feedback_phone_et)).setText("13800138000");
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        waitUntil("sent", feedback::isFinishing);
        String sent = server.feedbacks().get(0);
        // The play category and the mobile choice show in the record as "NewFunction" and "_4G",
        // beside the name and id from the route.
        assertTrue(sent, sent.contains("\"NewFunction\"") && sent.contains("\"_4G\"")
                && sent.contains("Reading 1: Sounds") && sent.contains("111"));
    }

    @Test
    public void inviteAndCouponScreensOpenByRoute() throws Exception {
        login("wx-invite");
        Activity from = Robolectric.buildActivity(Activity.class).get();
        // Both screens are opened by route with no extras, and each is picked up from the same
        // plain activity.
        ARouter.getInstance().build("/mine/InviteFriendsActivity").navigation();
        InviteFriendsActivity invite = startNext(from, InviteFriendsActivity.class);
        // The coupon total comes from the server, so the wait holds until it shows; the invite
        // number is read only after that.
        waitUntil("invite totals", () -> "1张".equals(text(invite, R.id.invite_coupons_tv)));
        assertEquals("2", text(invite, R.id.invite_number_tv));

        ARouter.getInstance().build("/mine/CouponActivity").navigation();
        CouponActivity coupons = startNext(from, CouponActivity.class);
        assertTrue(texts(coupons.getWindow().getDecorView()).contains("我的优惠券"));
        // The coupon list must hold ten rows from the server.
        assertEquals(10, rows((RecyclerView) coupons.findViewById(R.id.coupon_recycler)));
    }
}
