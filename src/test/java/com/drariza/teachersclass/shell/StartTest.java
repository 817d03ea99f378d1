/*
 * Launches the app against the test server and checks what start-up leaves behind: login and share
 * settings in SharedPreferenceUtils, the version check's update flag and URL, and the buried-point
 * events the server collected. The collected helper scans each raw packet the server received for
 * a JSON fragment such as "e":"active". The version tests set the server's release with
 * server.release(version, forced) before launching. A non-forced newer version only sets the flag.
 * A forced one shows CommonDialog, then UpdateDialog, writes update.apk and starts an install
 * intent.
 */
package com.drariza.teachersclass.shell;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.widget.CommonDialog;
import com.drariza.teachersclass.widget.UpdateDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start, buried points, version update. */
public class StartTest extends ShellTestBase {

    /**
     * Matches by substring on the raw packet text, so part must carry its quotes exactly as they
     * are serialized.
     */
    private boolean collected(String part) {
        for (String packet : server.collected()) {
            if (packet.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherOpensMainAndStoresStartupSettings() {
        MainActivity main = launch();
        SharedPreferenceUtils pre = SharedPreferenceUtils.getInstance();
        waitUntil("WeChat auth settings stored", () -> "wx0000000000000000".equals(pre.getWxAppId()));
        assertEquals("standin_state", pre.getString("WxState", ""));
        waitUntil("share urls stored", () -> (server.url() + "h5/mycoupon").equals(pre.getString("MyCoupon", "")));
        assertEquals(server.url() + "h5/vip", pre.getString("VipCore", ""));
        // the server's version is the app's own: no update, its url kept
        waitUntil("version checked", () -> pre.getAppUpdateUrl().endsWith("app-1.0.1.apk"));
        assertFalse(pre.getAppIsNeedUpdate());
        waitUntil("active event collected", () -> collected("\"e\":\"active\""));
        // No user is logged in here, so the label expected is visitor; the next test logs in and
        // expects wechart.
        assertTrue(collected("\"l\":\"visitor\""));
        assertFalse(main.isFinishing());
    }

    @Test
    public void buriedPointsOfPagesAndExitReachTheCollector() throws Exception {
        login("wx-code-buried");
        MainActivity main = launch();
        // Switching from Mine back to Home produces a page event. The settle gives the first
        // switch time to take effect before the second.
        main.findViewById(R.id.rel_main_mine).performClick();
        settle(300);
        main.findViewById(R.id.rel_main_home).performClick();
        waitUntil("page event collected", () -> collected("\"e\":\"page\""));
        assertTrue(collected("\"l\":\"wechart\""));
        // onKeyDown is called directly with a Back press, and that is what produces the exit event
        // awaited below.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil("exit event collected", () -> collected("\"e\":\"exit\""));
    }

    @Test
    public void newerVersionSetsTheUpdateFlag() {
        server.release("1.0.2", false);
        launch();
        SharedPreferenceUtils pre = SharedPreferenceUtils.getInstance();
        // The flag getter itself serves as the wait condition.
        waitUntil("update flag stored", pre::getAppIsNeedUpdate);
        assertEquals(server.url() + "files/app-1.0.2.apk", pre.getAppUpdateUrl());
        // A release that is not forced must not open the forced-update CommonDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }

    @Test
    public void forcedVersionAsksAndDownloadsTheUpdate() throws Exception {
        server.release("2.0.0", true);
        MainActivity main = launch();
        waitUntil("forced update dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("需要更新版本才能使用，是否立即更新?", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("退出", ((TextView) ask.findViewById(R.id.dialog_left)).getText().toString());
        // For a forced release the dialog is asked instead, and the need-update flag stays false.
        assertFalse(SharedPreferenceUtils.getInstance().getAppIsNeedUpdate());
        // dialog_right is the button opposite 退出. Accepting replaces the question with
        // UpdateDialog.
        ask.findViewById(R.id.dialog_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity reads the
        // same one next.
        waitUntil("installer opened", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is written to update.apk in the app's files directory, and its bytes must
        // match what the server served.
        File apk = new File(main.getFilesDir(), "update.apk");
        assertEquals("PK-stand-in", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // Once the installer has been started, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
