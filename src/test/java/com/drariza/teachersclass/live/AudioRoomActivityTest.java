/*
 * Exercises the live room AudioRoomActivity: teacher history, live pushes through StandInHub,
 * comments and questions, praise, follow, share, the local message cache and resuming a voice.
 * openRoom logs in and joins live 301 when no user id is stored, opens SingleCourseActivity, waits
 * until reflection shows its join fields set, then clicks join and builds the room from the
 * started intent. The room's controller is kept in room so that leave tears it down after every
 * test. Server-side checks use blocking API calls, so the screen is compared with what the server
 * returns.
 */
package com.drariza.teachersclass.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;
import com.drariza.teachersclass.modular.play.dao.AudioRoomEntityHelper;
import com.drariza.teachersclass.modular.play.dao.LiveMessageHelper;
import com.drariza.teachersclass.modular.play.entity.AudioRoomEntity;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.signalr.ChatManager;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import microsoft.aspnet.signalr.client.hubs.StandInHub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live room, opened as SingleCourseActivity's join opens a live lesson, with the stand-in server and hub. */
public class AudioRoomActivityTest extends AppTestBase {
    /**
     * One live id serves the join, the teacher-message query and the hub group checks.
     */
    private static final int LIVE = 301;
    private ActivityController<AudioRoomActivity> room;

    /** Logs in (with a bound phone, as BindPhoneActivity leaves it) and joins the free live 301. */
    private void loginAndJoin() throws Exception {
        login("wx-code-live");
        // A stored phone is written after login, as the room flow expects a bound phone.
        SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_PHONE, "13800000000");
        Map<String, Object> join = new HashMap<>();
        join.put("productId", LIVE);
        join.put("productType", "Live");
        // Joining blocks until the server answers, so the course screen opened next already sees
        // the user as joined.
        ApiServiceImpl.getApiService(URLs.HTTP_URL).joinFree(join).toBlocking().first();
    }

    /** Opens the room through the course screen's join button, as a joined user. */
    private AudioRoomActivity openRoom() throws Exception {
        // A later openRoom in the same test finds the user id and reuses the login and join made
        // earlier.
        if (SharedPreferenceUtils.getInstance().getUserId().isEmpty()) {
            loginAndJoin();
        }
        Intent intent = new Intent().putExtra("productId", LIVE).putExtra("productType", "Live");
        SingleCourseActivity course = Robolectric.buildActivity(SingleCourseActivity.class, intent).setup().get();
        // Both private fields must be loaded before the join button is clicked.
        waitUntil("join state", () -> field(course, "mJoin") != null && field(course, "mSeriesLesson") != null);
        course.findViewById(R.id.join_into).performClick();
        // The join click must start AudioRoomActivity and nothing else first, since only the next
        // started intent is examined.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the room through create, start and resume, and the controller is kept for the
        // teardown.
        room = Robolectric.buildActivity(AudioRoomActivity.class, next).setup();
        networkUp();
        return room.get();
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Asks the server for up to 20 normal-level teacher messages of live 301 after lastMessageId,
     * with sort 1; the tests compare the room's list with the result for an empty id and getType
     * 2.
     */
    private static List<LiveCommentEntity> teacherMessages(String last, int getType) {
        Map<String, Object> q = new HashMap<>();
        q.put("lastMessageId", last);
        q.put("num", 20);
        q.put("messageLevel", "Normal");
        q.put("sort", 1);
        q.put("mGetType", getType);
        q.put("liveId", LIVE);
        return ApiServiceImpl.getApiService(URLs.HTTP_URL).getLiveTeacherMessage(q).toBlocking().first();
    }

    private static List<String> ids(List<LiveCommentEntity> l) {
        List<String> out = new ArrayList<>();
        for (LiveCommentEntity e : l) out.add(e.getMessageId());
        return out;
    }

    /**
     * Calls the SpringView's refresh listener directly rather than simulating touches, so the
     * room's refresh and load-more code runs without any layout or gesture.
     */
    private static void pull(View springView, boolean down) throws Exception {
        Object listener = field(springView, "listener");
        if (down) ((SpringView.OnFreshListener) listener).onRefresh();
        else ((SpringView.OnFreshListener) listener).onLoadmore();
    }

    /** A new process starts with the static flag down; an earlier test's room left it up. */
    @Before
    public void freshProcess() {
        // The flag is static, so without this reset a room from an earlier test would leave it set
        // for the next one.
        ChatManager.reConnecting = false;
    }

    @After
    public void leave() {
        if (room != null) {
            // Tears down the room opened in the test, then lets its closing work run for 300 ms.
            room.pause().stop().destroy();
            settle(300);
        }
    }

    @Test
    public void teacherMessagePostedOnHubShowsInRoom() throws Exception {
        AudioRoomActivity a = openRoom();
        View root = a.getWindow().getDecorView();
        waitUntil("history", () -> a.models.size() == 3 && texts(root).contains("Welcome to tonight's live room."));
        // The room lists the history in the same order and with the same ids as the server.
        assertEquals(ids(teacherMessages("", 2)), ids(a.models));
        // One slide is shown when the room opens.
        assertEquals("1/1", ((TextView) a.findViewById(R.id.tv_audioRoom_countPPT)).getText().toString());
        assertEquals("Live: Questions Tonight", ((TextView) a.findViewById(R.id.tv_audio_title)).getText().toString());
        assertEquals("直播中", ((TextView) a.findViewById(R.id.tv_audio_state)).getText().toString());
        // The hub must report this room in the live group before pushes are sent, or they would
        // reach no one.
        waitUntil("joined the hub", () -> StandInHub.getInstance().onlineCount(LIVE) > 0);

        StandInHub hub = StandInHub.getInstance();
        hub.sendLiveMessage("{\"LI\":301,\"T\":0,\"MT\":0,\"UI\":\"t2\",\"NN\":\"Teacher Li\",\"C\":\"Live hello\"}");
        waitUntil("live text", () -> texts(root).contains("Live hello"));
        hub.sendLiveMessage("{\"LI\":301,\"T\":0,\"MT\":2,\"UI\":\"t2\",\"NN\":\"Teacher Li\",\"U\":\"" + server.url() + "files/live301-3.wav\",\"L\":7}");
        // The voice push brings the list to 5: the three history messages, the text push and this
        // voice.
        waitUntil("live voice", () -> a.models.size() == 5 && Constant.MSG_VOICE.equals(a.models.get(4).getMessageType()));
        hub.sendLiveMessage("{\"LI\":301,\"T\":0,\"MT\":1,\"UI\":\"t2\",\"NN\":\"Teacher Li\",\"IT\":\"" + server.url() + "files/ppt301a.png\"}");
        // The image push adds a second slide and moves the pager to it at index 1, so the counter
        // reads 2 of 2.
        waitUntil("image becomes a slide", () -> a.pictureList.size() == 2 && a.viewPager.getCurrentItem() == 1);
        assertEquals("2/2", ((TextView) a.findViewById(R.id.tv_audioRoom_countPPT)).getText().toString());
        // The previous-slide arrow steps back to index 0, so the counter reads 1 of 2.
        a.findViewById(R.id.iv_audioRoom_last).performClick();
        assertEquals("1/2", ((TextView) a.findViewById(R.id.tv_audioRoom_countPPT)).getText().toString());
        // the text and voice are kept in the local store for the next visit
        settle(300);
        // The 5 stored entries are the three history messages plus the text and voice pushes; the
        // image push adds no message entry.
        assertEquals(5, LiveMessageHelper.getInstance().getLiveMessage(a.userID, LIVE).size());
    }

    @Test
    public void discussionAndQuestionGoThroughTheHub() throws Exception {
        AudioRoomActivity a = openRoom();
        waitUntil("joined the hub", () -> StandInHub.getInstance().onlineCount(LIVE) > 0);
        // Opens the comment input dialog, found below by its fragment tag once the 100 ms settle
        // has let it attach.
        a.findViewById(R.id.linear_audio_write).performClick();
        settle(100);
        View input = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("COMMENTS_DIALOG")).getView();
        ((EditText) input.findViewById(R.id.itemInputEditText)).setText("   ");
        input.findViewById(R.id.itemInputSend).performClick();
        // Whitespace-only input is refused with a toast before anything is sent.
        assertEquals("请填写评论内容", lastToast());

        // Switches the input to question mode, so the sent message is expected with the Question
        // level.
        input.findViewById(R.id.itemAskTeacherLay).performClick();
        ((EditText) input.findViewById(R.id.itemInputEditText)).setText("Is there homework?");
        input.findViewById(R.id.itemInputSend).performClick();
        // the hub answers with the message id; the room opens the discussion with it on top,
        // under the discussions the server holds
        waitUntil("question in the discussion", () -> field(a, "clickListener") != null
                && ((com.drariza.teachersclass.modular.play.click.AudioRoomActivityClickListener) field(a, "clickListener")).models.size() == 3);
        com.drariza.teachersclass.modular.play.click.AudioRoomActivityClickListener discussion =
                (com.drariza.teachersclass.modular.play.click.AudioRoomActivityClickListener) field(a, "clickListener");
        // The new question sits at index 0 with a server-assigned message id, and the server's
        // stored discussion follows it at index 2.
        assertEquals("Is there homework?", discussion.models.get(0).getContent());
        assertEquals("Question", discussion.models.get(0).getMessageLevel());
        assertFalse(discussion.models.get(0).getMessageId().isEmpty());
        assertEquals("Hello from the parents.", discussion.models.get(2).getContent());
        // The room's comment counter shows 1 after the question.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_audio_comment)).getText().toString());
    }

    @Test
    public void praiseFollowAndShare() throws Exception {
        AudioRoomActivity a = openRoom();
        // Waits until a praise icon has been laid out in the message list, which means the history
        // rows exist.
        waitUntil("history", () -> a.recyclerView.findViewById(R.id.iv_audio_text_zan) != null);
        a.recyclerView.findViewById(R.id.iv_audio_text_zan).performClick();
        waitUntil("praise reaches the server", () -> teacherMessages("", 2).get(0).isZan());
        // The server's praise count for the first message reads 2 after this single praise.
        assertEquals(2, teacherMessages("", 2).get(0).getPraiseCnt());

        View follow = a.findViewById(R.id.iv_audio_guanZhu);
        waitUntil("teacher of the room", () -> a.teacher_id != 0);
        settle(300);  // the teacher's follow state arrives after the room's details
        // Before the click the follow icon is not selected, so the selection seen afterwards comes
        // from this click.
        assertFalse(follow.isSelected());
        follow.performClick();
        waitUntil("follow reaches the server", () -> ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getLecturerDetails(a.teacher_id, true).toBlocking().first().isUserFollow());
        assertTrue(follow.isSelected());

        SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_URL_COURSE, server.url() + "h5/course");  // the app's start stores it
        // Opens the share sheet, which needs the course link stored above.
        a.findViewById(R.id.right_iv).performClick();
        settle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View wechat = null;
        for (View v : sheet.getWindow().getDecorView().getTouchables()) {
            // Picks the touchable whose text has the one label but not the other; if none matches,
            // wechat stays null and the click below throws.
            if (texts(v).contains("微信") && !texts(v).contains("朋友圈")) wechat = v;
        }
        wechat.performClick();
        settle(300);
        // The share target app is not installed on the test device, so the share ends in this
        // toast.
        assertTrue(ShadowToast.showedToast("未安装微信客户端"));
    }

    @Test
    public void cachedHistoryThenOlderAndNewerOnPull() throws Exception {
        // Logs in before seeding the store, so the cached entry can carry the user id.
        loginAndJoin();
        // an earlier visit left only message 2 in the local store
        LiveCommentEntity seen = teacherMessages("", 2).get(1);
        seen.setUserId(SharedPreferenceUtils.getInstance().getUserId());
        seen.setProductId(LIVE);
        seen.setRegion(Constant.REGION_LIVE);
        LiveMessageHelper.getInstance().addLiveMessage(seen);

        AudioRoomActivity a = openRoom();
        // The room shows the cached message 2, then appends only the newer message 3 from the
        // server.
        waitUntil("cache, then the newer messages", () -> a.models.size() == 2);
        assertEquals(java.util.Arrays.asList("2", "3"), ids(a.models));
        // A pull down fetches the older message 1 and puts it in front.
        pull(a.findViewById(R.id.audio_springView), true);
        waitUntil("older on pull down", () -> a.models.size() == 3);
        assertEquals(java.util.Arrays.asList("1", "2", "3"), ids(a.models));
        pull(a.findViewById(R.id.audio_springView), false);
        // A pull up finds nothing newer, and after 500 ms the list still holds 3.
        settle(500);
        assertEquals(3, a.models.size());
        // newer messages are stored, older ones fetched on pull down are not
        assertEquals(java.util.Arrays.asList("2", "3"), ids(LiveMessageHelper.getInstance().getLiveMessage(a.userID, LIVE)));
    }

    @Test
    public void resumesWhereTheUserLeftOff() throws Exception {
        AudioRoomActivity first = openRoom();
        waitUntil("history", () -> first.models.size() == 3 && first.dialog != null);
        // On a first visit the resume choice in the dialog stays hidden.
        assertEquals(View.GONE, first.dialog.getView().findViewById(R.id.tv_audio_follow).getVisibility());
        // Scrolls to the voice row so its view holder exists before it is clicked.
        first.recyclerView.scrollToPosition(2);
        waitUntil("voice row", () -> first.recyclerView.findViewHolderForAdapterPosition(2) != null);
        first.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rel_audio_voice_background).performClick();
        // Clicking the voice row's background starts that voice, so its model is marked as
        // playing.
        assertTrue(first.models.get(2).isplay());
        // Destroying the room saves where the user stopped: message id 3 and the continue flag.
        room.pause().stop().destroy();
        settle(300);
        AudioRoomEntity saved = AudioRoomEntityHelper.getInstance().getAudioRoomEntity(LIVE);
        assertEquals("3", saved.getLastMessageId());
        assertTrue(saved.isContinue());

        // The user id is already stored, so this second openRoom goes straight to the course
        // screen and join.
        AudioRoomActivity again = openRoom();
        waitUntil("resume offer", () -> again.dialog != null);
        View resume = again.dialog.getView().findViewById(R.id.tv_audio_follow);
        assertEquals(View.VISIBLE, resume.getVisibility());
        // Resuming plays the saved voice at index 2 and leaves the first message idle.
        resume.performClick();
        assertTrue(again.models.get(2).isplay());
        assertFalse(again.models.get(0).isplay());
    }

    @Test
    public void roomWithoutSlidesOrMessages() throws Exception {
        // a notice's "Liveing_302" link opens the room by the same route and extras
        ARouter.getInstance().build("/play/AudioRoomActivity").withInt("productId", 302).withString("productType", "Live").navigation();
        // The route's intent is taken directly, without started, and the room is built from it.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        room = Robolectric.buildActivity(AudioRoomActivity.class, next).setup();
        AudioRoomActivity a = room.get();
        // With no history the room shows its no-data view.
        waitUntil("empty history", () -> a.findViewById(R.id.tv_audio_noLiveData).getVisibility() == View.VISIBLE);
        // With no slides the pictures list still holds one entry, and the counter shows the
        // no-slides text.
        waitUntil("no PPT", () -> a.pictureList.size() == 1);
        assertEquals("无ppt", ((TextView) a.findViewById(R.id.tv_audioRoom_countPPT)).getText().toString());
        waitUntil("room state", () -> "即将直播".equals(((TextView) a.findViewById(R.id.tv_audio_state)).getText().toString()));
        assertEquals(0, a.models.size());
        // An empty room makes no resume dialog.
        assertEquals(null, a.dialog);
    }

    @Test
    public void pushesNobodyListensToLeaveTheRoomWorking() throws Exception {
        AudioRoomActivity a = openRoom();
        View root = a.getWindow().getDecorView();
        waitUntil("joined the hub", () -> StandInHub.getInstance().onlineCount(LIVE) > 0);
        // ChatManager's online-count and notify listeners are never set: these pushes fail inside
        // the connection and go to its error callback
        StandInHub.getInstance().sendToGroup(LIVE, "0", "ReceiveLiveOnlineNum", "12");
        StandInHub.getInstance().sendToGroup(LIVE, "0", "ActionNotify", "{\"T\":3,\"D\":{}}");
        StandInHub.getInstance().sendLiveMessage("{\"LI\":301,\"T\":0,\"MT\":0,\"UI\":\"t2\",\"NN\":\"Teacher Li\",\"C\":\"Still here\"}");
        // A message pushed after the failing pushes still renders, so the connection keeps
        // delivering.
        waitUntil("later message", () -> texts(root).contains("Still here"));
    }
}
