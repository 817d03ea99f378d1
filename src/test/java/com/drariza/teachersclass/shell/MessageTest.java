/*
 * Signs a user in, opens the Message tab from MainActivity's bottom bar, and checks that server
 * activities open WebViewActivity at the activity's URL while notices open their own screens. The
 * notice part also checks the liked-state store: notice 2 is unliked before its tap and liked
 * after, keyed by the signed-in user's ID. The second test stops the server before the tab is
 * opened, so the activity list's LoadingLayout has to switch to its error view. That state is
 * checked with ScheduleTest's reflective shows helper.
 */
package com.drariza.teachersclass.shell;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.WebViewActivity;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Message tab: activities to their web page, notices to their screen. */
public class MessageTest extends ShellTestBase {

    @Test
    public void activitiesAndNoticesOpenTheirPages() throws Exception {
        // The user ID is kept because the liked-state lookups below are made per user.
        String userId = login("wx-code-message").getUserId();
        MainActivity main = launch();
        main.findViewById(R.id.rel_main_msg).performClick();
        // The short settle lets the tab switch add the fragment before it is looked up by the
        // message tag.
        settle(100);
        Fragment message = main.getSupportFragmentManager().findFragmentByTag("message");
        View root = message.getView();
        waitUntil("the server's activities", () -> texts(root).contains("Winter Reading Activity")
                && texts(root).contains("Invite a Colleague"));
        clickText(root, "Invite a Colleague");
        Intent web = nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL is built from the running server's base URL plus the activity's path.
        assertEquals(server.url() + "h5/activity/2", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isShowRight", false));

        // a tap on the "通知" tab selects it
        ((TabLayout) root.findViewById(R.id.message_tab)).getTabAt(1).select();
        waitUntil("the server's notices", () -> texts(root).contains("New lesson") && texts(root).contains("Live tonight"));
        assertTrue(texts(root).contains("How to Open a Class is online now."));
        // This baseline shows that the tap itself records the notice, not some earlier step.
        assertFalse(LikedDaoHelper.getInstance().isLiked(userId, 2));
        clickText(root, "Live tonight");
        Intent room = nextIntent(main);
        assertEquals(AudioRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(301, room.getIntExtra("productId", 0));
        assertTrue("the tapped notice is marked in greenDAO", LikedDaoHelper.getInstance().isLiked(userId, 2));
        // a course notice asks the server for the course's kind, then opens its page
        clickText(root, "New lesson");
        Intent course = nextIntent(main);
        assertEquals(SingleCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(201, course.getIntExtra("productId", 0));
    }

    @Test
    public void unreachableServerShowsTheErrorView() throws Exception {
        login("wx-code-message-down");
        MainActivity main = launch();
        // Start-up requests get time to finish while the server is still up. Stopping it
        // afterwards makes the tab's own requests fail.
        settle(500);
        server.stop();
        main.findViewById(R.id.rel_main_msg).performClick();
        settle(100);
        View root = main.getSupportFragmentManager().findFragmentByTag("message").getView();
        waitUntil("the activity list shows the error view",
                () -> ScheduleTest.shows(root.findViewById(R.id.fram_activity_loading), "errorView"));
    }
}
