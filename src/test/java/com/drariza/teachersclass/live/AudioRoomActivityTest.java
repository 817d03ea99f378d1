package com.drariza.teachersclass.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;
import com.drariza.teachersclass.modular.play.dao.AudioRoomEntityHelper;
import com.drariza.teachersclass.modular.play.dao.LiveMessageHelper;
import com.drariza.teachersclass.modular.play.entity.AudioRoomEntity;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.After;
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

/** P5: the live room, opened as SingleCourseActivity's join opens a live lesson, with the stand-in server and hub. */
public class AudioRoomActivityTest extends AppTestBase {
    private static final int LIVE = 301;
    private ActivityController<AudioRoomActivity> room;

    /** Logs in, joins live 301 and opens the room through the course screen's join button. */
    private AudioRoomActivity openRoom() throws Exception {
        login("wx-code-live");
        // a bound phone, as BindPhoneActivity leaves it (the join button asks for one)
        SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_PHONE, "13800000000");
        Map<String, Object> join = new HashMap<>();
        join.put("productId", LIVE);
        join.put("productType", "Live");
        ApiServiceImpl.getApiService(URLs.HTTP_URL).joinFree(join).toBlocking().first();
        Intent intent = new Intent().putExtra("productId", LIVE).putExtra("productType", "Live");
        SingleCourseActivity course = Robolectric.buildActivity(SingleCourseActivity.class, intent).setup().get();
        waitUntil("join state", () -> field(course, "mJoin") != null && field(course, "mSeriesLesson") != null);
        course.findViewById(R.id.join_into).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), next.getComponent().getClassName());
        room = Robolectric.buildActivity(AudioRoomActivity.class, next).setup();
        networkUp();
        return room.get();
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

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

    private static void pull(View springView, boolean down) throws Exception {
        Object listener = field(springView, "listener");
        if (down) ((SpringView.OnFreshListener) listener).onRefresh();
        else ((SpringView.OnFreshListener) listener).onLoadmore();
    }

    @After
    public void leave() {
        if (room != null) {
            room.pause().stop().destroy();
            settle(300);
        }
    }

    @Test
    public void teacherMessagePostedOnHubShowsInRoom() throws Exception {
        AudioRoomActivity a = openRoom();
        View root = a.getWindow().getDecorView();
        waitUntil("history", () -> a.models.size() == 3 && texts(root).contains("Welcome to tonight's live room."));
        assertEquals(ids(teacherMessages("", 2)), ids(a.models));
        assertEquals("1/1", ((TextView) a.findViewById(R.id.tv_audioRoom_countPPT)).getText().toString());
        assertEquals("Live: Questions Tonight", ((TextView) a.findViewById(R.id.tv_audio_title)).getText().toString());
        assertEquals("直播中", ((TextView) a.findViewById(R.id.tv_audio_state)).getText().toString());
        waitUntil("joined the hub", () -> StandInHub.getInstance().onlineCount(LIVE) > 0);

        StandInHub hub = StandInHub.getInstance();
        hub.sendLiveMessage("{\"LI\":301,\"T\":0,\"MT\":0,\"UI\":\"t2\",\"NN\":\"Teacher Li\",\"C\":\"Live hello\"}");
        waitUntil("live text", () -> texts(root).contains("Live hello"));
        hub.sendLiveMessage("{\"LI\":301,\"T\":0,\"MT\":2,\"UI\":\"t2\",\"NN\":\"Teacher Li\",\"U\":\"" + server.url() + "files/live301-3.wav\",\"L\":7}");
        waitUntil("live voice", () -> a.models.size() == 5 && Constant.MSG_VOICE.equals(a.models.get(4).getMessageType()));
        hub.sendLiveMessage("{\"LI\":301,\"T\":0,\"MT\":1,\"UI\":\"t2\",\"NN\":\"Teacher Li\",\"IT\":\"" + server.url() + "files/ppt301a.png\"}");
        waitUntil("image becomes a slide", () -> a.pictureList.size() == 2 && a.viewPager.getCurrentItem() == 1);
        assertEquals("2/2", ((TextView) a.findViewById(R.id.tv_audioRoom_countPPT)).getText().toString());
        // the text and voice are kept in the local store for the next visit
        settle(300);
        assertEquals(5, LiveMessageHelper.getInstance().getLiveMessage(a.userID, LIVE).size());
    }
}
