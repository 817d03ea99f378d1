/*
 * Exercises MainActivity's bottom bar. Signed out, taps on Schedule, Message and Play start
 * LoginActivity without adding their fragments, while Mine opens with a login prompt; signed in,
 * taps swap the fragments looked up by tag. The centre play button is driven by announce, which
 * posts a rotate event on the event bus the way a player does. The button then starts
 * VoiceActivity, VideoActivity or AudioRoomActivity depending on the last announced class type.
 * Back stores the last announced lesson per user through PlayEntityHelper, and a later launch
 * shows the button from it. Each nextIntent consumes one started intent, so the order of taps and
 * checks matters.
 */
package com.drariza.teachersclass.shell;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.entry.LoginTest;
import com.drariza.teachersclass.modular.home.activity.CategoriesActivity;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.dao.PlayEntityHelper;
import com.drariza.teachersclass.modular.play.entity.PlayEntity;
import com.drariza.teachersclass.modular.play.entity.PlayEventBusEntity;
import com.drariza.teachersclass.modular.play.service.PlayVoiceService;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Bottom tabs, centre play button, the Play tab. */
public class TabsTest extends ShellTestBase {

    /**
     * Returns null for a tag whose fragment was never added, which the logged-out test relies on.
     */
    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void loggedOutTabsThatNeedAUserOpenTheLoginScreen() {
        MainActivity main = launch();
        // Each tap must start LoginActivity. assertStarted consumes that intent, so the next
        // iteration checks the intent from its own tap.
        for (int id : new int[]{R.id.rel_main_schedule, R.id.rel_main_msg, R.id.rel_main_play}) {
            main.findViewById(id).performClick();
            settle(50);
            assertStarted(main, LoginActivity.class);
        }
        // The refused tabs never add their fragments, and Home stays selected and visible.
        assertNull(tab(main, "schedule"));
        assertNull(tab(main, "message"));
        assertTrue(main.findViewById(R.id.iv_home).isSelected());
        assertTrue(tab(main, "home").isVisible());
        // Mine opens without a user and offers the login
        main.findViewById(R.id.rel_main_mine).performClick();
        settle(200);
        assertTrue(tab(main, "mine").isVisible());
        assertFalse(tab(main, "home").isVisible());
        // Tapping the 点击登录 text on the Mine view must start LoginActivity.
        clickText(tab(main, "mine").getView(), "点击登录");
        assertStarted(main, LoginActivity.class);
    }

    @Test
    public void loggedInTabsShowTheirFragments() throws Exception {
        login("wx-code-tabs");
        MainActivity main = launch();
        main.findViewById(R.id.rel_main_schedule).performClick();
        settle(200);
        assertTrue(tab(main, "schedule").isVisible());
        assertFalse(tab(main, "home").isVisible());
        assertTrue(main.findViewById(R.id.iv_schedule).isSelected());
        main.findViewById(R.id.rel_main_msg).performClick();
        settle(200);
        assertTrue(tab(main, "message").isVisible());
        assertFalse(tab(main, "schedule").isVisible());
        main.findViewById(R.id.rel_main_home).performClick();
        settle(200);
        assertTrue(tab(main, "home").isVisible());
        assertFalse(tab(main, "message").isVisible());
        // the Play tab opens the course categories on their first page, no tab stays selected
        main.findViewById(R.id.rel_main_play).performClick();
        // The Play tab starts an activity instead of swapping in a fragment.
        Intent categories = nextIntent(main);
        assertEquals(CategoriesActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals(1, categories.getIntExtra("PAGE_TYPE", 0));
        // Home was the visible tab just before, yet its icon is no longer selected after the Play
        // tap.
        assertFalse(main.findViewById(R.id.iv_home).isSelected());
    }

    @Test
    public void playFragmentFindButtonOpensCategories() throws Exception {
        login("wx-code-playtab");
        MainActivity main = launch();
        // nothing in MainActivity calls showFragment(2): the fragment is shown the way showFragment adds it
        Method show = MainActivity.class.getDeclaredMethod("showFragment", int.class);
        show.setAccessible(true);
        show.invoke(main, 2);
        settle(200);
        View play = tab(main, "play").getView();
        assertTrue(texts(play).contains("我的播放"));
        play.findViewById(R.id.btn_click_find).performClick();
        Intent categories = nextIntent(main);
        assertEquals(CategoriesActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals(1, categories.getIntExtra("PAGE_TYPE", 0));
    }

    /** A player's announcement of the lesson it plays, as MainActivity's centre button hears it. */
    private static void announce(String classType, int productId, int parentId, String productType) {
        // The announcement carries tag rotate and type EVENT_TYPE_ROTATE, together with the class
        // type, product, parent and product type that the centre button later uses.
        PlayEventBusEntity played = new PlayEventBusEntity();
        played.setTag("rotate");
        played.setClassType(classType);
        played.setProductId(productId);
        played.setParentId(parentId);
        played.setProductType(productType);
        EventBusUtil.post(new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_ROTATE, played));
        // The short settle gives subscribers time to handle the event before the caller taps the
        // button.
        settle(50);
    }

    @Test
    public void centreButtonResumesTheLastPlayedLesson() throws Exception {
        // a guest starts the app and signs in from the login screen (the WeChat app's answer played)
        MainActivity guest = launch();
        // The stored state has to exist before the login screen is used, because the response
        // below copies it.
        waitUntil("WeChat settings stored", () -> !SharedPreferenceUtils.getInstance().getWxState().isEmpty());
        guest.findViewById(R.id.rel_main_schedule).performClick();
        // The Schedule tap by a guest started LoginActivity; startNext returns that screen.
        LoginActivity login = startNext(guest, LoginActivity.class);
        LoginTest.installWeChat();
        login.findViewById(R.id.login_wechat_btn).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-centre";
        // resp.state is set to the stored state value, as an answer to this sign-in request would
        // carry.
        resp.state = SharedPreferenceUtils.getInstance().getWxState();
        LoginTest.answerFromWeChat(resp);
        waitUntil("signed in", LoginUtil::isLogin);
        // Clears intents the Application started during sign-in, so the first nextIntent below
        // finds the centre button's intent and not a leftover.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a lesson played in this session is kept by Back for the signed-in user
        announce(Constant.VOICE, 111, 101, "Course");
        guest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        String userId = SharedPreferenceUtils.getInstance().getUserId();

        // This MainActivity is created after the announcement, so its visible centre button and
        // the voice intent come from what Back stored.
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel_main_center).getVisibility());
        main.findViewById(R.id.iv_center_play).performClick();
        Intent voice = nextIntent(main);
        assertEquals(VoiceActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals(111, voice.getIntExtra("productId", 0));
        assertEquals(101, voice.getIntExtra("parentId", 0));
        assertEquals("Course", voice.getStringExtra("productType"));
        assertTrue(Constant.MAIN_PAGE);
        // the system hands the bound player service to the screen
        PlayVoiceService service = Robolectric.buildService(PlayVoiceService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, PlayVoiceService.class), service.onBind(new Intent(main, PlayVoiceService.class)));
        VoiceActivity player = Robolectric.buildActivity(VoiceActivity.class, voice).setup().get();
        waitUntil("the voice screen shows the lesson", () -> texts(player.getWindow().getDecorView()).contains("Reading 1: Sounds"));
        // Finishing the player returns the flow to the second MainActivity for the next
        // announcements.
        player.finish();

        // a player announces a video lesson, then a live one: the button follows
        announce(Constant.VIDEO, 112, 101, "Course");
        main.findViewById(R.id.iv_center_play).performClick();
        Intent videoIntent = nextIntent(main);
        assertEquals(VideoActivity.class.getName(), videoIntent.getComponent().getClassName());
        assertEquals(112, videoIntent.getIntExtra("productId", 0));

        // A live lesson is announced with the plain string LIVE, parent 0 and product type Live,
        // and leads to AudioRoomActivity.
        announce("LIVE", 301, 0, "Live");
        main.findViewById(R.id.iv_center_play).performClick();
        Intent room = nextIntent(main);
        assertEquals(AudioRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(301, room.getIntExtra("productId", 0));
        assertEquals("Live", room.getStringExtra("productType"));

        // Back keeps the last lesson in greenDAO for the next start
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back keeps the last announcement, live lesson 301; the earlier voice and video lessons
        // are not what is stored.
        PlayEntity kept = PlayEntityHelper.getInstance().getPlayEntity(userId);
        assertEquals(301, kept.getProductId());
        assertEquals("LIVE", kept.getClassType());
        // Back here stores the lesson but leaves MainActivity running.
        assertFalse(main.isFinishing());
    }
}
