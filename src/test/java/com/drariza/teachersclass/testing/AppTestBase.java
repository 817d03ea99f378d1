package com.drariza.teachersclass.testing;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.login.entity.WxRequestEntity;
import com.drariza.teachersclass.standin.StandInServer;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.widget.SpringView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: a fresh stand-in server per test with the app pointed at it, the app's
 * own singletons reset (Robolectric gives every test a new Application), and helpers that let the
 * main looper run while replies come back on Rx's io threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    private static final String[] SINGLETONS = {
            "com.drariza.teachersclass.utils.SharedPreferenceUtils",
            "com.drariza.teachersclass.utils.GlideUtils",
            "com.drariza.teachersclass.utils.BuriedParamsUtils",
            "com.drariza.teachersclass.utils.AnimationHelper",
            "com.drariza.teachersclass.utils.cache.OrderCache",
            "com.drariza.teachersclass.utils.cache.CacheUtil",
            "com.drariza.teachersclass.utils.WebViewUtil",
            "com.drariza.teachersclass.widget.LoadingDialog",
            "com.drariza.teachersclass.modular.home.widget.AddCommentsView",
            "com.drariza.teachersclass.modular.home.dao.LikedDaoHelper",
            "com.drariza.teachersclass.modular.search.dao.SearchDaoHelper",
            "com.drariza.teachersclass.modular.play.dao.AudioRoomEntityHelper",
            "com.drariza.teachersclass.modular.play.dao.LiveMessageHelper",
            "com.drariza.teachersclass.modular.play.dao.PlayEntityHelper",
            "com.drariza.teachersclass.modular.play.dao.PlayRecordHelper",
            "com.drariza.teachersclass.modular.play.dao.VoicePlayHelper",
    };

    @Before
    public void startServer() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ARouter keeps the first test's Application; hand it this test's one.
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field init = c.getDeclaredField("hasInit");
            init.setAccessible(true);
            init.set(null, false);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
        server = StandInServer.start(0);
        server.pointApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds, or fails after twenty seconds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for: " + what);
    }

    /** Lets the main looper and the io threads run for a while. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Signs in the way the app keeps a user: the server's answer to a WeChat code, stored in prefs. */
    protected LoginUserInfo login(String code) throws Exception {
        WxRequestEntity request = new WxRequestEntity();
        request.setCode(code);
        LoginUserInfo user = ApiServiceImpl.getApiService(URLs.HTTP_URL).WxLogin("register", request)
                .toBlocking().first();
        SharedPreferenceUtils.getInstance().setUserInfo(user);
        return user;
    }

    /** Starts the activity that the next started intent names, as the system would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        try {
            waitUntil("an activity to be started", () -> {
                next[0] = Shadows.shadowOf(from).getNextStartedActivity();
                if (next[0] == null) {
                    next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                return next[0] != null;
            });
        } catch (AssertionError e) {
            fail("expected " + type.getSimpleName() + " to be started, got nothing");
        }
        return launch(next[0], type);
    }

    private static <T extends Activity> T launch(Intent next, Class<T> type) {
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Plays the system's sticky connectivity broadcast, which Robolectric doesn't send by itself. */
    protected static void networkUp() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view, for checks against what the server holds. */
    protected static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("\n", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The visible view that shows exactly this text, or null. */
    protected static View findShown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view that shows the text, through its nearest ancestor with a click listener. */
    protected static void clickText(View root, String text) {
        View v = findShown(root, text);
        if (v == null) {
            fail("no view shows \"" + text + "\" in:\n" + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The pull-refresh / load-more listener that the screen set on its SpringView. */
    protected static SpringView.OnFreshListener spring(View springView) throws Exception {
        Field f = SpringView.class.getDeclaredField("listener");
        f.setAccessible(true);
        return (SpringView.OnFreshListener) f.get(springView);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
