/*
 * Feeds PushJumpActivity the two inputs a push can carry, a BaseNotificationEntity under
 * PARAMS_OBJ or a VIEW intent with a URI. It checks where each lands: a loaded web page, a course
 * detail, a lecturer screen, the login screen or the start screen. push runs the activity, and
 * each check then takes the next started activity, through WebPageTest.startRouted for web pages
 * or LoginTest.nextStartedTo otherwise. A last test sends a Meizu broadcast and looks for it among
 * the Umeng receiver's received intents.
 */
package com.drariza.teachersclass.entry;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.drariza.teachersclass.MeizuPushReceiver;
import com.drariza.teachersclass.PushJumpActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.SplashActivity;
import com.drariza.teachersclass.base.BaseNotificationEntity;
import com.drariza.teachersclass.base.WebViewActivity;
import com.drariza.teachersclass.modular.home.activity.LecturerActivity;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;
import com.drariza.teachersclass.testing.AppTestBase;
import com.umeng.message.meizu.UmengMeizuPushReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push payloads and URIs through PushJumpActivity; the Meizu push receiver. */
public class PushEntryTest extends AppTestBase {

    /**
     * Points the intent at PushJumpActivity and runs it through setup; whatever it starts stays
     * queued for the checks that follow.
     */
    private static void push(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PushJumpActivity.class);
        Robolectric.buildActivity(PushJumpActivity.class, intent).setup();
    }

    /**
     * Starts the routed WebViewActivity and returns the URL its WebView last loaded, as the
     * Robolectric shadow records it.
     */
    private static String loadedUrl() {
        WebViewActivity page = WebPageTest.startRouted(WebViewActivity.class);
        return Shadows.shadowOf((WebView) page.findViewById(R.id.web_webview)).getLastLoadedUrl();
    }

    private static Intent waitStarted(Class<?> type) {
        final Intent[] found = new Intent[1];
        // A one-element array carries the match out of the lambda; because nextStartedTo drains
        // intents that do not match, this wait also discards anything started earlier.
        waitUntil(type.getSimpleName() + " started", () -> (found[0] = LoginTest.nextStartedTo(type.getName())) != null);
        return found[0];
    }

    @Test
    public void pushPayloadOpensWebPageOrCourse() {
        BaseNotificationEntity web = new BaseNotificationEntity();
        // Type 1 with a route: that route opens as a web page.
        web.setType(1);
        web.setRoutePath(server.url() + "h5/activity/2");
        push(new Intent().putExtra("PARAMS_OBJ", web));
        assertEquals(server.url() + "h5/activity/2", loadedUrl());

        // Type 2 without a route: the course is looked up on the server and its detail page opens.
        BaseNotificationEntity course = new BaseNotificationEntity();
        // The lookup finishes asynchronously, so the detail start is waited for; its extras must
        // be id 201 as an int and "Course".
        course.setType(2);
        course.setProductId("201");
        course.setProductType("Course");
        push(new Intent().putExtra("PARAMS_OBJ", course));
        Intent detail = waitStarted(SingleCourseActivity.class);
        assertEquals(201, detail.getIntExtra("productId", 0));
        assertEquals("Course", detail.getStringExtra("productType"));

        // Any other type: the app's start screen.
        BaseNotificationEntity unknown = new BaseNotificationEntity();
        unknown.setType(5);
        push(new Intent().putExtra("PARAMS_OBJ", unknown));
        assertNotNull(LoginTest.nextStartedTo(SplashActivity.class.getName()));
    }

    @Test
    public void uriOpensWebPageOrNativeScreen() {
        String page = server.url() + "h5/news";
        push(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
        assertEquals(page, loadedUrl());

        String hostAndPath = page.substring("http://".length());
        push(new Intent(Intent.ACTION_VIEW, Uri.parse("teachersclass://Web/" + hostAndPath)));
        assertEquals(page, loadedUrl());
        push(new Intent(Intent.ACTION_VIEW, Uri.parse("teachersclass://Web_Secure/" + hostAndPath)));
        assertEquals("https://" + hostAndPath, loadedUrl());

        push(new Intent(Intent.ACTION_VIEW, Uri.parse("teachersclass://Teacher_3")));
        // Teacher_3 must start LecturerActivity with teacher_id 3.
        assertEquals(3, waitStarted(LecturerActivity.class).getIntExtra("teacher_id", 0));

        // A route that needs a user sends a guest to the login screen instead.
        push(new Intent(Intent.ACTION_VIEW, Uri.parse("teachersclass://MyOrder")));
        // Read with getNextStartedActivity directly rather than nextStartedTo, so the login screen
        // must be the very next start and nothing may follow it.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pushWithNeitherPayloadNorUriOpensTheStartScreen() {
        push(new Intent());
        assertNotNull("start screen not opened", LoginTest.nextStartedTo(SplashActivity.class.getName()));
    }

    @Test
    public void meizuPushReachesTheUmengReceiver() {
        // A nanoTime-based id tells this message apart from any the receiver got earlier; idling
        // the main looper delivers the broadcast before the received intents are scanned.
        Intent message = new Intent("com.meizu.flyme.push.intent.MESSAGE")
                .setClass(RuntimeEnvironment.getApplication(), MeizuPushReceiver.class).putExtra("id", "m-" + System.nanoTime());
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        boolean got = false;
        for (Intent i : UmengMeizuPushReceiver.receivedIntents()) {
            got |= message.getStringExtra("id").equals(i.getStringExtra("id"));
        }
        assertTrue(got);
    }
}
