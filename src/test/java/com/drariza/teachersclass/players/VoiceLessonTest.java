/*
 * Robolectric tests of VoiceActivity with its bound PlayVoiceService, opened with the extras a
 * series audio row passes. The @Before step registers the audio durations, wires the service
 * binder and starts on Wi-Fi, so every test waits for voiceDialogService before using the player.
 * The tests cover resuming, seeking, praise, chapters, comments and the progress sent on pause.
 * They also cover the centre button on Main after minimising, the mobile-data switch from
 * settings, what a user who has not joined gets, and praise being undone or refused. Results are
 * checked in the views and through api() against the same server.
 */
package com.drariza.teachersclass.players;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.APIService;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.modular.play.service.PlayVoiceService;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.utils.URLs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio lesson page with its bound player service, opened as a series' lesson row opens it. */
public class VoiceLessonTest extends AppTestBase {

    /**
     * Builds a client for URLs.HTTP_URL on each call, used to read or change server state
     * directly.
     */
    private static APIService api() {
        return ApiServiceImpl.getApiService(URLs.HTTP_URL);
    }

    /**
     * Runs before each test: 10000 ms for audio111 and 6000 ms for audio114, a bound service, and
     * Wi-Fi as the active network.
     */
    @Before
    public void mediaAndService() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "files/audio111.wav"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "files/audio114.wav"), new ShadowMediaPlayer.MediaInfo(6000, 0));
        // The system creates the bound service and hands its binder to the connection.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PlayVoiceService.class);
        // The service is built and created here, and its onBind binder is registered for this
        // intent, so the activity's bindService connection receives it.
        PlayVoiceService service = Robolectric.buildService(PlayVoiceService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, PlayVoiceService.class), service.onBind(intent));
        // Tests that need mobile data call network again to replace this.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Replaces the active network with a connected one of the given type; a mobile type gets
     * subtype 13, and any other type gets 0.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                type == ConnectivityManager.TYPE_MOBILE ? 13 : 0, true, NetworkInfo.State.CONNECTED));
    }

    /** JumpToUtil.startActivity's extras for an audio row of a series (it sets SERIES_LESSON first). */
    private ActivityController<VoiceActivity> open(int productId, int parentId, boolean isJoin, float rate) {
        // The flags are static fields, set before the activity is built so they are in place when
        // it is created.
        Constant.SERIES_LESSON = true;
        Constant.SINGLE_LESSON = false;
        Constant.MAIN_PAGE = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceActivity.class)
                .putExtra("productId", productId).putExtra("parentId", parentId)
                .putExtra("productType", "Course").putExtra("isJoin", isJoin).putExtra("userStudyRate", rate);
        // setup takes the activity through create, start and resume, and networkUp is called only
        // after that.
        ActivityController<VoiceActivity> c = Robolectric.buildActivity(VoiceActivity.class, intent).setup();
        networkUp();
        return c;
    }

    /**
     * One long pass through a joined lesson: comments, resume, seek, praise, chapter steps, a new
     * comment, then progress on pause.
     */
    @Test
    public void playsChaptersCommentsPraiseAndReportsProgress() throws Exception {
        login("voice-parent");
        api().RedeemCode("READ2026").toBlocking().first();
        ActivityController<VoiceActivity> c = open(111, 101, true, 50);
        VoiceActivity a = c.get();
        android.view.View root = a.getWindow().getDecorView();
        // The service arrives through the connection after setup, so this wait must come before
        // any use of voiceDialogService.
        waitUntil("service", () -> a.voiceDialogService != null);
        waitUntil("lesson", () -> "Reading 1: Sounds".equals(a.tv_voice_title.getText().toString()));
        // the list holds the header and the comments below it (off screen): selected first
        try {
            waitUntil("comments", () -> a.models.size() >= 2);
        } catch (AssertionError e) { // say what the list holds when it times out
            // Adds the held count and the shown count to the timeout failure so its cause can be
            // read.
            throw new AssertionError("comments: " + a.models.size() + " held, count shown " + a.tv_voice_comment_count.getText(), e);
        }
        // Exactly two comments, in the server's order.
        assertEquals(2, a.models.size());
        assertEquals("Clear and short, thank you.", a.models.get(0).getContent());
        assertEquals("Can we get the slides?", a.models.get(1).getContent());
        // The adapter has three items: the header plus the two comments.
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());
        a.customVoiceView.iv_voice_play.performClick();
        waitUntil("playing", () -> a.voiceDialogService.player != null && a.voiceDialogService.player.isPlaying());
        int from = a.voiceDialogService.player.getCurrentPosition();
        // 50% of 10000 ms is 5000 ms, and the range allows up to a second of play.
        assertTrue("resumed at 50%: " + from, from >= 5000 && from < 6000);
        // seek by the bar (whole seconds)
        a.customVoiceView.voice_seekBar.setProgress(8);
        a.customVoiceView.onStopTrackingTouch(a.customVoiceView.voice_seekBar);
        // Greater than 7800 leaves slack below 8000.
        waitUntil("seek to 8 of 10 s", () -> a.voiceDialogService.player.getCurrentPosition() > 7800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // From 8 of 10 seconds, one more second makes at least 80.
        waitUntil("study rate", () -> a.voiceDialogService.studyRate >= 80);
        // praise reaches the server
        a.iv_voice_praise.performClick();
        // The server's praise count for 111 must reach 3 after the click.
        waitUntil("praised", () -> api().getSeriesLessonDetails("Course", 111, false).toBlocking().first().getPraiseCnt() == 3);
        waitUntil("praise shown", () -> a.iv_voice_praise.isSelected() && "3".equals(a.tv_voice_praise.getText().toString()));
        // chapters: the list and next/last
        waitUntil("chapters", () -> !a.subCourseLists.isEmpty());
        a.customVoiceView.iv_voice_list.performClick();
        // The popup header shows the two chapters.
        assertEquals("（共2条）", ((TextView) a.PopupWindow.getContentView().findViewById(R.id.tv_voice_countList)).getText().toString());
        a.PopupWindow.dismiss();
        // Next moves to 114, whose file was registered at 6000 ms, so the duration below proves
        // the player switched files.
        a.customVoiceView.iv_voice_next.performClick();
        waitUntil("next lesson", () -> "Reading 4: Rhymes".equals(a.tv_voice_title.getText().toString())
                && a.voiceDialogService.player.isPlaying());
        assertEquals(6000, a.voiceDialogService.player.getDuration());
        // a comment written on the new lesson shows in its list and reaches the server
        a.findViewById(R.id.linear_voice_write).performClick();
        settle(200);
        android.view.View box = a.getSupportFragmentManager().findFragmentByTag("COMMENTS_DIALOG").getView();
        ((android.widget.EditText) box.findViewById(R.id.itemInputEditText)).setText("Rhymes help");
        box.findViewById(R.id.itemInputSend).performClick();
        // The new comment is at index 0 as soon as it is sent, before the server is asked.
        assertEquals("Rhymes help", a.models.get(0).getContent());
        waitUntil("comment on the server", () -> api().getComment("Course", 114, 0, 20, "NotLevel").toBlocking().first()
                .stream().anyMatch(e -> "Rhymes help".equals(e.getContent())));
        a.customVoiceView.iv_voice_next.performClick();
        // 114 is the last of the two chapters.
        assertEquals("已是最后一条", lastToast());
        a.customVoiceView.iv_voice_back.performClick();
        waitUntil("back to the first", () -> "Reading 1: Sounds".equals(a.tv_voice_title.getText().toString())
                && a.voiceDialogService.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After stepping back to 111, three idle seconds must bring studyRate to at least 20.
        waitUntil("study rate", () -> a.voiceDialogService.studyRate >= 20);
        // leaving the screen reports the progress
        c.pause();
        waitUntil("progress on the server", () -> {
            for (SubCourseList s : api().getSubCourseList("Audio", 101, true).toBlocking().first()) {
                if (s.getProductId() == 111) return s.getUserStudyRate() >= 20;
            }
            return false;
        });
    }

    @Test
    public void theLastLessonComesBackOnMainsCentreButton() throws Exception {
        login("voice-parent");
        api().RedeemCode("READ2026").toBlocking().first();
        // Main is built first so it is running when the voice page minimises.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        networkUp();
        VoiceActivity a = open(111, 101, true, 0).get();
        waitUntil("service and lesson", () -> a.voiceDialogService != null && a.mSeriesLesson != null);
        a.customVoiceView.iv_voice_play.performClick();
        waitUntil("playing", () -> a.voiceDialogService.player != null && a.voiceDialogService.player.isPlaying());
        // minimise: back to the series page, playback goes on, Main shows the centre button
        a.left_rel_down.performClick();
        settle(100);
        assertTrue(a.voiceDialogService.player.isPlaying());
        // Main shows the centre button while a lesson is kept.
        assertEquals(android.view.View.VISIBLE, main.get().findViewById(R.id.rel_main_center).getVisibility());
        // Back on Main keeps the lesson (and pauses the audio); the next start offers it again
        main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(100);
        // Back on Main pauses the player.
        assertTrue(!a.voiceDialogService.player.isPlaying());
        // A second Main built afterwards stands for the next start; it must still show the centre
        // button.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.rel_main_center).getVisibility());
        again.findViewById(R.id.iv_center_play).performClick();
        // The centre button reopens the kept lesson with its product and parent ids.
        VoiceActivity reopened = startNext(again, VoiceActivity.class);
        assertEquals(111, reopened.productId);
        assertEquals(101, reopened.parentId);
        waitUntil("lesson again", () -> "Reading 1: Sounds".equals(reopened.tv_voice_title.getText().toString()));
    }

    @Test
    public void mobileDataFollowsTheSettingsSwitch() throws Exception {
        login("voice-parent");
        api().RedeemCode("READ2026").toBlocking().first();
        // Mobile data is made active before the switch is touched.
        network(ConnectivityManager.TYPE_MOBILE);
        // the switch on the settings page turns mobile playback off
        com.drariza.teachersclass.modular.mine.activity.SettingActivity settings =
                Robolectric.buildActivity(com.drariza.teachersclass.modular.mine.activity.SettingActivity.class).setup().get();
        // A single click turns mobile playback off.
        settings.findViewById(R.id.setting_a3G_iv).performClick();
        VoiceActivity a = open(111, 101, true, 0).get();
        waitUntil("service and lesson", () -> a.voiceDialogService != null && a.mSeriesLesson != null);
        a.customVoiceView.iv_voice_play.performClick();
        // Play on mobile data with the switch off shows a prompt, and no player is created yet.
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt != null && prompt.isShowing());
        assertTrue(a.voiceDialogService.player == null);
        // The prompt's button leads to SettingActivity, started from the voice page.
        prompt.findViewById(R.id.deterMineButton).performClick();
        assertTrue(!a.customVoiceView.iv_voice_play.isSelected());
        com.drariza.teachersclass.modular.mine.activity.SettingActivity fromVoice =
                startNext(a, com.drariza.teachersclass.modular.mine.activity.SettingActivity.class);
        // Turning the switch back on lets the next play click start the player on mobile data.
        fromVoice.findViewById(R.id.setting_a3G_iv).performClick();
        a.customVoiceView.iv_voice_play.performClick();
        waitUntil("playing on mobile data", () -> a.voiceDialogService.player != null && a.voiceDialogService.player.isPlaying());
    }

    @Test
    public void notJoinedGetsTheFreeChaptersOnlyAndBlankCommentsAreRefused() throws Exception {
        // This user has not redeemed, so 111 is opened with isJoin false.
        login("voice-guest-buyer");
        VoiceActivity a = open(111, 101, false, 0).get();
        waitUntil("service and chapters", () -> a.voiceDialogService != null && !a.subCourseLists.isEmpty());
        a.customVoiceView.iv_voice_list.performClick();
        // Only one chapter is listed.
        assertEquals("（共1条）", ((TextView) a.PopupWindow.getContentView().findViewById(R.id.tv_voice_countList)).getText().toString());
        a.PopupWindow.dismiss();
        a.customVoiceView.iv_voice_next.performClick();
        // With one chapter, next gives the last-item toast and the title stays.
        assertEquals("已是最后一条", lastToast());
        assertEquals("Reading 1: Sounds", a.tv_voice_title.getText().toString());
        // the paid lesson stays closed to this user on the server too
        assertEquals(false, api().getJoinInfo(java.util.Collections.singletonList(joinQuery(114))).toBlocking().first().get(0).isJoin());
        // comments: blank refused; a real one reaches the server
        waitUntil("comments", () -> a.models.size() == 2);
        // Opens the comment dialog once the two server comments have loaded.
        a.findViewById(R.id.linear_voice_write).performClick();
        settle(200);
        android.view.View box = a.getSupportFragmentManager().findFragmentByTag("COMMENTS_DIALOG").getView();
        ((android.widget.EditText) box.findViewById(R.id.itemInputEditText)).setText("  ");
        box.findViewById(R.id.itemInputSend).performClick();
        // Whitespace-only text is refused with a toast.
        assertEquals("请填写评论内容", lastToast());
        ((android.widget.EditText) box.findViewById(R.id.itemInputEditText)).setText("Short and sweet");
        box.findViewById(R.id.itemInputSend).performClick();
        waitUntil("comment on the server", () -> api().getComment("Course", 111, 0, 20, "NotLevel").toBlocking().first()
                .stream().anyMatch(e -> "Short and sweet".equals(e.getContent())));
        assertEquals("Short and sweet", a.models.get(1).getContent()); // after the one selected comment
        // The count label must equal the server's comment count for 111, as a string.
        assertEquals(String.valueOf(api().getSeriesLessonDetails("Course", 111, false).toBlocking().first().getCommentCnt()),
                a.tv_voice_comment_count.getText().toString());
    }

    /** A paid lesson shown to a user the server doesn't count as joined: last and next step through the series. */
    @Test
    public void notJoinedOnAPaidLessonStepsBackAndForth() throws Exception {
        // Opens paid 114 without joining; back and next must still move between 111 and 114.
        login("voice-guest-buyer");
        VoiceActivity a = open(114, 101, false, 0).get();
        waitUntil("service and chapters", () -> a.voiceDialogService != null && !a.subCourseLists.isEmpty());
        a.customVoiceView.iv_voice_back.performClick();
        waitUntil("the lesson before", () -> "Reading 1: Sounds".equals(a.tv_voice_title.getText().toString()));
        a.customVoiceView.iv_voice_next.performClick();
        waitUntil("the paid lesson again", () -> "Reading 4: Rhymes".equals(a.tv_voice_title.getText().toString()));
    }

    /**
     * Builds one entry for getJoinInfo, with a product type and id.
     */
    private static java.util.Map<String, Object> joinQuery(int productId) {
        java.util.Map<String, Object> m = new java.util.HashMap<>();
        m.put("productType", "Course");
        m.put("productId", productId);
        return m;
    }

    @Test
    public void unlikingALessonNobodyElseLikedShowsZeroAgain() throws Exception {
        login("voice-parent");
        api().RedeemCode("READ2026").toBlocking().first();
        // 114 starts with no praise on the server.
        VoiceActivity a = open(114, 101, true, 0).get();
        waitUntil("lesson", () -> a.voiceDialogService != null && "Reading 4: Rhymes".equals(a.tv_voice_title.getText().toString()));
        assertEquals("0", a.tv_voice_praise.getText().toString());
        a.iv_voice_praise.performClick();
        // The first click shows 1 and selects the icon.
        waitUntil("praise shown", () -> a.iv_voice_praise.isSelected() && "1".equals(a.tv_voice_praise.getText().toString()));
        a.iv_voice_praise.performClick();
        // The second click takes the praise back.
        waitUntil("praise taken back", () -> !a.iv_voice_praise.isSelected());
        assertEquals("0", a.tv_voice_praise.getText().toString());
        // Both the label and the server count return to 0.
        assertEquals(0, api().getSeriesLessonDetails("Course", 114, false).toBlocking().first().getPraiseCnt());
    }

    @Test
    public void aRefusedPraiseShowsTheServersMessageAndChangesNothing() throws Exception {
        login("voice-parent");
        // Lesson 201 is opened with parent 0 and not joined.
        VoiceActivity a = open(201, 0, false, 0).get();
        waitUntil("lesson", () -> a.voiceDialogService != null && "How to Open a Class".equals(a.tv_voice_title.getText().toString()));
        assertEquals(android.view.View.GONE, a.customVoiceView.iv_voice_list.getVisibility()); // an ordinary lesson has no chapters
        // the session the app keeps is no longer known to the server
        com.drariza.teachersclass.utils.SharedPreferenceUtils.getInstance().setToken("expired-session");
        // With the replaced token, the server refuses the praise.
        a.iv_voice_praise.performClick();
        waitUntil("server's message", () -> "请先登录".equals(lastToast()));
        assertTrue(!a.iv_voice_praise.isSelected());
        // The count stays at the loaded 3 and the icon stays unselected, since nothing changed on
        // the refused reply.
        assertEquals("3", a.tv_voice_praise.getText().toString());
    }
}
