/*
 * Robolectric tests of VideoActivity, built with the extras a series lesson row passes and run
 * against the test server. They cover resuming from a stored rate, reporting progress on the way
 * out, and the courseware, comments and catalog tabs. They also cover joining through
 * SingleCourseActivity, full screen and Back, a guest's limits, and the play record a series row
 * leaves. A test calls media before opening, so the shadow player created later finds a duration
 * and a frame size. The tests then check the results both in the views and through api(), which
 * talks to the same server.
 */
package com.drariza.teachersclass.players;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.APIService;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.modular.play.widget.CustomVideoView;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.URLs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video lesson page, opened as a series' lesson row opens it (JumpToUtil.startActivity). */
public class VideoLessonTest extends AppTestBase {

    /**
     * Builds a client for URLs.HTTP_URL on each call; the tests use it to read or change server
     * state outside the app.
     */
    private static APIService api() {
        return ApiServiceImpl.getApiService(URLs.HTTP_URL);
    }

    /** The extras JumpToUtil.startActivity passes for a video row of a series. */
    private ActivityController<VideoActivity> open(int productId, int parentId, boolean isJoin, float rate) {
        // A float rate makes putExtra store userStudyRate as a float extra.
        Intent intent = new Intent(app(), VideoActivity.class)
                .putExtra("productId", productId).putExtra("parentId", parentId)
                .putExtra("productType", "Course").putExtra("isJoin", isJoin)
                .putExtra("userStudyRate", rate);
        // setup takes the activity through create, start and resume, and networkUp is called only
        // after that.
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        networkUp();
        return c;
    }

    private static android.content.Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Must run before the activity creates its player: it registers the file's duration and
     * installs a create listener for players made afterwards.
     */
    private void media(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // A video file reports its frame size; Robolectric's player has no setter for it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            try {
                // Sets the two private frame-size fields on each new shadow by reflection, 1280
                // wide and 720 high.
                for (String f : new String[]{"videoWidth", "videoHeight"}) {
                    java.lang.reflect.Field field = ShadowMediaPlayer.class.getDeclaredField(f);
                    field.setAccessible(true);
                    field.setInt(shadow, f.equals("videoWidth") ? 1280 : 720);
                }
            } catch (ReflectiveOperationException e) {
                // A missing field becomes a test failure instead of leaving a zero frame size.
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Checks resume from a stored 50% rate, the play/pause button, and the progress report sent
     * when the activity is torn down.
     */
    @Test
    public void playsTheLessonFromTheStoredRateAndReportsProgress() throws Exception {
        login("parent-code");
        // The redeem must return Success before the lesson is opened with isJoin true.
        assertEquals("Success", api().RedeemCode("READ2026").toBlocking().first().getResult());
        String url = server.url() + "files/video112.mp4";
        media(url, 10000);
        ActivityController<VideoActivity> c = open(112, 101, true, 50);
        VideoActivity a = c.get();
        // The details load is done once synopsisFragment exists and the view's URL is the lesson
        // file.
        waitUntil("details and tabs", () -> a.synopsisFragment != null && url.equals(a.customVideoView.getUrl()));
        CustomVideoView v = a.customVideoView;
        // The test calls surfaceCreated itself with the view's own holder, standing in for the
        // surface callback.
        v.surfaceCreated(v.surfaceView.getHolder());
        v.iv_video_play_center.performClick();
        // The prepared MediaPlayer is kept as a tag on the play button, so the tag appearing is
        // the wait condition.
        waitUntil("prepared", () -> v.iv_video_play_center.getTag(R.id.mediaPlayer_tag) != null);
        MediaPlayer mp = (MediaPlayer) v.iv_video_play_center.getTag(R.id.mediaPlayer_tag);
        assertTrue(mp.isPlaying());
        // A rate of 50 on a 10000 ms file is 5000 ms, so the position must be at least 5000 and
        // under 6000.
        assertTrue("resumed at 50%: " + mp.getCurrentPosition(), mp.getCurrentPosition() >= 5000 && mp.getCurrentPosition() < 6000);
        // Idling the main looper two seconds runs the player's timer: from 5 of 10 seconds, two
        // more make 70.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("timer", () -> v.customVideoClicklistener.studyRate >= 70);
        // A second click on the same button pauses.
        v.iv_video_play_center.performClick();
        assertTrue(!mp.isPlaying());
        // Pausing, stopping and destroying the activity is the step that must send progress; the
        // server's list for series 101 is then polled until lesson 112 shows at least 70.
        c.pause().stop().destroy();
        waitUntil("progress reported", () -> {
            for (SubCourseList s : api().getSubCourseList("Video", 101, true).toBlocking().first()) {
                if (s.getProductId() == 112) return s.getUserStudyRate() >= 70;
            }
            return false;
        });
    }

    @Test
    public void tabsShowTheServersCommentsCoursewareAndCatalog() throws Exception {
        login("parent-code");
        api().RedeemCode("READ2026").toBlocking().first();
        // Both files are registered up front because the catalog click later plays 113 in the same
        // player.
        media(server.url() + "files/video112.mp4", 10000);
        media(server.url() + "files/video113.mp4", 8000);
        VideoActivity a = open(112, 101, true, 0).get();
        waitUntil("tabs", () -> a.catalogFragment != null);
        a.customVideoView.surfaceCreated(a.customVideoView.surfaceView.getHolder());
        android.view.View root = a.getWindow().getDecorView();
        // courseware: the lesson's slides
        a.viewPager.setCurrentItem(1);
        waitUntil("slides", () -> ((android.support.v7.widget.RecyclerView) a.coursewareFragment.getView()
                .findViewById(R.id.fragment_course_recyclerView)).getAdapter().getItemCount() == 1);
        // comments: the server's, then a new one that reaches the server; a blank one is refused
        a.viewPager.setCurrentItem(2);
        // Page 2 is comments; the wait is for a comment already on the server.
        waitUntil("comments", () -> texts(root).contains("The video is good."));
        root.findViewById(R.id.linear_video_write).performClick();
        settle(200);
        // The write button shows a dialog fragment tagged COMMENTS_DIALOG, looked up after settle
        // lets it attach.
        com.drariza.teachersclass.modular.home.widget.AddCommentsView dialog = (com.drariza.teachersclass.modular.home.widget.AddCommentsView)
                a.getSupportFragmentManager().findFragmentByTag("COMMENTS_DIALOG");
        android.view.View box = dialog.getView();
        ((android.widget.EditText) box.findViewById(R.id.itemInputEditText)).setText("   ");
        box.findViewById(R.id.itemInputSend).performClick();
        // Whitespace-only text counts as blank and is refused with a toast.
        assertEquals("请填写评论内容", lastToast());
        ((android.widget.EditText) box.findViewById(R.id.itemInputEditText)).setText("Nice words lesson");
        box.findViewById(R.id.itemInputSend).performClick();
        // The server is asked directly, page 0 of size 20, for the new comment; the page must then
        // show it too.
        waitUntil("comment on the server", () -> api().getComment("Course", 112, 0, 20, "NotLevel").toBlocking().first()
                .stream().anyMatch(e -> "Nice words lesson".equals(e.getContent())));
        assertTrue(texts(root).contains("Nice words lesson"));
        // catalog: the trial lesson plays in place; the other tabs reload for it
        a.viewPager.setCurrentItem(3);
        settle(300);
        // The title text sits inside the trial row, so the loop climbs to the nearest ancestor
        // with a click listener.
        android.view.View row = find(a.catalogFragment.listView_auditions, "Reading 3: Stories");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        // The click switches the page in place to 113 rather than starting an activity, so
        // currentProductId and the title change.
        assertEquals(113, a.currentProductId);
        assertEquals("Reading 3: Stories", a.tv_title.getText().toString());
        waitUntil("next lesson prepared", () -> a.customVideoView.isVideoPrepare);
        // A duration of 8000 ms proves the player now holds video113 as registered above.
        assertEquals(8000, ((MediaPlayer) a.customVideoView.iv_video_play_center.getTag(R.id.mediaPlayer_tag)).getDuration());
        a.viewPager.setCurrentItem(2);
        // Back on comments, 112's comment must be gone, showing that the tab reloaded for 113.
        waitUntil("comments of the new lesson", () -> !texts(root).contains("The video is good."));
    }

    /**
     * Depth-first search starting with v itself for a TextView whose text matches exactly. It
     * returns the first match in child order, or null so that callers can test for absence.
     */
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Binds a phone through the app's API and keeps it as BindPhoneActivity does (join needs one). */
    private void bindPhone() {
        // The code request for this number comes before binding, and BindPhone must then return
        // Success.
        api().GetCode("13800000000", "uuid-1", "8K3D").toBlocking().first();
        assertEquals("Success", api().BindPhone("13800000000", "123456").toBlocking().first().getResult());
        com.drariza.teachersclass.utils.SharedPreferenceUtils.getInstance()
                .putString(com.drariza.teachersclass.base.Constant.SHARED_KEY_USER_PHONE, "13800000000");
    }

    /**
     * Compares a paid lesson with a free one on SingleCourseActivity, then checks full screen and
     * Back on the player the free one opens.
     */
    @Test
    public void singleLessonJoinOpensTheFreeVideoButAPaidOneGoesToPayment() throws Exception {
        login("video-joiner");
        bindPhone();
        media(server.url() + "files/video113.mp4", 8000);
        // a paid lesson: the join button leads to the payment page, never to the player
        android.app.Activity paid = Robolectric.buildActivity(com.drariza.teachersclass.modular.play.activity.SingleCourseActivity.class,
                new Intent(app(), com.drariza.teachersclass.modular.play.activity.SingleCourseActivity.class)
                        .putExtra("productId", 202).putExtra("productType", "Course")).setup().get();
        networkUp();
        // Paid lesson 202 is known to be loaded once its price shows.
        waitUntil("paid lesson", () -> texts(paid.getWindow().getDecorView()).contains("￥19.9"));
        paid.findViewById(R.id.join_into).performClick();
        // Join on a paid lesson starts PaymentActivity.
        startNext(paid, com.drariza.teachersclass.modular.play.activity.PaymentActivity.class);
        // a free lesson: join (server), then the same button opens the player
        android.app.Activity free = Robolectric.buildActivity(com.drariza.teachersclass.modular.play.activity.SingleCourseActivity.class,
                new Intent(app(), com.drariza.teachersclass.modular.play.activity.SingleCourseActivity.class)
                        .putExtra("productId", 113).putExtra("productType", "Course")).setup().get();
        networkUp();
        java.lang.reflect.Field join = free.getClass().getDeclaredField("mJoin"); // the button's text is its layout default
        join.setAccessible(true);
        // Waiting for mJoin to be set ensures the join state has loaded before the button's text
        // is trusted.
        waitUntil("free lesson and its join state", () -> join.get(free) != null
                && texts(free.getWindow().getDecorView()).contains("Reading 3: Stories"));
        assertTrue(texts(free.getWindow().getDecorView()).contains("立即报名"));
        // The first click joins on the server, and the wait holds until the button switches to the
        // play label.
        free.findViewById(R.id.join_into).performClick();
        waitUntil("joined", () -> texts(free.getWindow().getDecorView()).contains("立即播放"));
        // The second click on the same button starts VideoActivity for 113.
        free.findViewById(R.id.join_into).performClick();
        VideoActivity a = startNext(free, VideoActivity.class);
        waitUntil("lesson", () -> a.synopsisFragment != null && (server.url() + "files/video113.mp4").equals(a.customVideoView.getUrl()));
        assertEquals("Reading 3: Stories", a.tv_title.getText().toString());
        // full screen, then Back leaves full screen first and the page only on the next Back
        a.customVideoView.surfaceCreated(a.customVideoView.surfaceView.getHolder());
        a.customVideoView.iv_fullScreen.performClick();
        // The full-screen button requests landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly with a Back key-down event.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // The first Back only returns to portrait and keeps the page.
        assertFalse(a.isFinishing());
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        // The second Back finishes the page.
        assertTrue(a.isFinishing());
    }

    /**
     * Full screen pressed before any frame size is known must still request landscape without
     * finishing the page.
     */
    @Test
    public void fullScreenBeforeTheVideoIsPreparedKeepsThePageRunning() {
        // no media info: the player has no frame size yet (height 0)
        VideoActivity a = open(113, 101, false, 0).get();
        waitUntil("lesson", () -> a.synopsisFragment != null && a.customVideoView.getUrl() != null);
        a.customVideoView.surfaceCreated(a.customVideoView.surfaceView.getHolder());
        a.customVideoView.iv_fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
    }

    /**
     * Runs without login and opens 113 with isJoin false.
     */
    @Test
    public void aGuestSeesOnlyTrialLessonsAndIsSentToLoginToComment() throws Exception {
        media(server.url() + "files/video113.mp4", 8000);
        VideoActivity a = open(113, 101, false, 0).get();
        waitUntil("tabs", () -> a.catalogFragment != null);
        a.viewPager.setCurrentItem(3);
        waitUntil("catalog", () -> find(a.catalogFragment.listView_auditions, "Reading 3: Stories") != null);
        // The paid lesson's title must not appear anywhere in the catalog's view.
        assertEquals(null, find(a.catalogFragment.getView(), "Reading 2: Words"));
        a.viewPager.setCurrentItem(2);
        a.findViewById(R.id.linear_video_write).performClick();
        settle(200);
        android.view.View box = a.getSupportFragmentManager().findFragmentByTag("COMMENTS_DIALOG").getView();
        ((android.widget.EditText) box.findViewById(R.id.itemInputEditText)).setText("Hello");
        box.findViewById(R.id.itemInputSend).performClick();
        // A guest's send starts LoginActivity instead of posting.
        startNext(a, com.drariza.teachersclass.modular.login.LoginActivity.class);
        login("video-joiner");
        // Logging in only now lets the test read 113's comments, which must be empty, so the
        // guest's text never reached the server.
        assertTrue(api().getComment("Course", 113, 0, 20, "NotLevel").toBlocking().first().isEmpty());
    }

    @Test
    public void theSeriesRowOpensThePlayerAndKeepsThePlayRecord() throws Exception {
        // login returns the user whose id keys the play record checked below.
        com.drariza.teachersclass.modular.login.entity.LoginUserInfo user = login("video-series");
        api().RedeemCode("READ2026").toBlocking().first();
        media(server.url() + "files/video112.mp4", 10000);
        android.app.Activity series = Robolectric.buildActivity(com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity.class,
                new Intent(app(), com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity.class)
                        .putExtra("productId", 101).putExtra("productType", "Course")).setup().get();
        networkUp();
        android.support.v4.view.ViewPager pager = series.findViewById(R.id.serieslesson_viewpager);
        // The series pager has two pages, and the lesson rows are on page 1.
        waitUntil("series tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        waitUntil("lesson rows", () -> find(pager, "Reading 2: Words") != null);
        android.view.View row = find(pager, "Reading 2: Words");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity(); // JumpToUtil: navigation() from the app
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent builds VideoActivity, so the extras asserted next are the ones the
        // row put.
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, next).setup();
        VideoActivity a = c.get();
        assertEquals(112, a.currentProductId);
        assertEquals(101, a.parentId);
        assertTrue(a.isJoin);
        // The play record for this user and series 101 already names 112 right after the row
        // click, before the player starts.
        assertEquals(112, com.drariza.teachersclass.modular.play.dao.PlayRecordHelper.getInstance().getItem(user.getUserId(), 101).getProductId());
        waitUntil("player ready", () -> a.synopsisFragment != null && a.customVideoView.getUrl() != null);
        a.customVideoView.surfaceCreated(a.customVideoView.surfaceView.getHolder());
        a.customVideoView.iv_video_play_center.performClick();
        waitUntil("playing", () -> a.customVideoView.isVideoPrepare);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three idle seconds on the 10000 ms file must bring studyRate to at least 20.
        waitUntil("timer", () -> a.customVideoView.customVideoClicklistener.studyRate >= 20);
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // One Back finishes here because full screen was never entered.
        assertTrue(a.isFinishing());
        // Teardown is followed by polling the server, as in the first test.
        c.pause().stop().destroy();
        waitUntil("progress reported", () -> api().getSubCourseList("Video", 101, true).toBlocking().first()
                .stream().anyMatch(s -> s.getProductId() == 112 && s.getUserStudyRate() >= 20));
    }
}
