package com.drariza.teachersclass.shell;

import android.app.Activity;
import android.content.Intent;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.SplashActivity;
import com.drariza.teachersclass.testing.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** The shell's tests start the app from its launcher, as the system does. */
abstract class ShellTestBase extends AppTestBase {

    /** Launcher: SplashActivity routes to MainActivity. */
    protected MainActivity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MainActivity main = startNext(splash, MainActivity.class);
        networkUp();
        return main;
    }

    /**
     * The next started intent (from the activity or from the Application), consumed; the system's
     * permission prompt (BuriedParamsUtils asks for the phone state) is passed over.
     */
    protected static Intent nextIntent(Activity from) {
        Intent[] found = new Intent[1];
        waitUntil("an activity to be started", () -> {
            Intent next;
            while ((next = Shadows.shadowOf(from).getNextStartedActivity()) != null
                    || (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), nextIntent(from).getComponent().getClassName());
    }

}
