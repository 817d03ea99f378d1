/*
 * Checks the Schedule tab. A user joins a free course and records a study entry through the API,
 * then the tab's two child fragments list them as latest joined and recently watched, and its
 * buttons open SingleCourseActivity and CategoriesActivity. The static shows helper reads a
 * LoadingLayout's state view by field name and reports whether it is visible; MessageTest uses it
 * too. The second test stops the server before the tab opens, so the latest-joined fragment has to
 * show its error view.
 */
package com.drariza.teachersclass.shell;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.home.activity.CategoriesActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;
import com.drariza.teachersclass.modular.schedule.fragment.RecentOperationFragment;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.LoadingLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The Schedule tab: latest joined, recently watched, find lessons; its error view. */
public class ScheduleTest extends ShellTestBase {

    /** The LoadingLayout's state view (loadingView, emptyView, errorView) shown now? */
    static boolean shows(View loading, String state) throws Exception {
        // state must be the exact name of a View field in LoadingLayout, or getDeclaredField
        // throws NoSuchFieldException. A field still holding null would throw NullPointerException
        // at the cast-and-call.
        Field f = LoadingLayout.class.getDeclaredField(state);
        f.setAccessible(true);
        return ((View) f.get(loading)).getVisibility() == View.VISIBLE;
    }

    @Test
    public void scheduleListsJoinedAndWatchedCourses() throws Exception {
        login("wx-code-schedule");
        // joinFree takes the product as a map of productType and productId. The Success check
        // confirms course 201 is joined before the tab is opened.
        Map<String, Object> join = new HashMap<>();
        join.put("productType", "Course");
        join.put("productId", 201);
        assertEquals("Success", ApiServiceImpl.getApiService(URLs.HTTP_URL).joinFree(join).toBlocking().first().getResult());
        Map<String, Object> study = new HashMap<>();
        study.put("productId", 121);
        study.put("productType", "Course");
        // study takes a list of such maps. Its answer is awaited but not checked.
        ApiServiceImpl.getApiService(URLs.HTTP_URL).study(Collections.singletonList(study)).toBlocking().first();

        MainActivity main = launch();
        main.findViewById(R.id.rel_main_schedule).performClick();
        settle(100);
        Fragment schedule = main.getSupportFragmentManager().findFragmentByTag("schedule");
        // Both child fragments must exist, and the first must have loaded its text, before its
        // view is kept below.
        waitUntil("latest joined", () -> schedule.getChildFragmentManager().getFragments().size() == 2
                && texts(schedule.getChildFragmentManager().getFragments().get(0).getView()).contains("How to Open a Class"));
        View joined = schedule.getChildFragmentManager().getFragments().get(0).getView();
        // Tapping the 最近观看 title switches to the second child, whose text is then awaited.
        clickText(schedule.getView(), "最近观看");
        // The watched entry was product 121, but the list is expected to show its series title.
        waitUntil("recently watched: the watched lesson's series", () ->
                texts(schedule.getChildFragmentManager().getFragments().get(1).getView()).contains("Free Math Series"));
        // menu_type LatestJoin confirms that the first child is the latest-joined list.
        assertEquals("LatestJoin", schedule.getChildFragmentManager().getFragments().get(0).getArguments().getString("menu_type"));
        clickText(joined, "How to Open a Class");
        Intent course = nextIntent(main);
        assertEquals(SingleCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(201, course.getIntExtra("productId", 0));

        schedule.getView().findViewById(R.id.findlesson_tv).performClick();
        Intent find = nextIntent(main);
        assertEquals(CategoriesActivity.class.getName(), find.getComponent().getClassName());
        // PAGE_TYPE must be 1; 0 is only getIntExtra's default for a missing extra.
        assertEquals(1, find.getIntExtra("PAGE_TYPE", 0));
    }

    @Test
    public void unreachableServerShowsTheErrorView() throws Exception {
        login("wx-code-schedule-down");
        MainActivity main = launch();
        settle(500);
        // The server is stopped after start-up has had time to finish, so only the tab's own loads
        // run without it.
        server.stop();
        main.findViewById(R.id.rel_main_schedule).performClick();
        settle(100);
        Fragment schedule = main.getSupportFragmentManager().findFragmentByTag("schedule");
        waitUntil("the latest-joined list shows the error view", () -> {
            // While the tab is loading, the child list may be empty or its first fragment may have
            // no view yet. In those cases the lambda returns false instead of throwing, so the
            // wait can go on.
            Fragment first = schedule.getChildFragmentManager().getFragments().isEmpty() ? null
                    : schedule.getChildFragmentManager().getFragments().get(0);
            return first instanceof RecentOperationFragment && first.getView() != null
                    && shows(first.getView().findViewById(R.id.recent_loading), "errorView");
        });
    }
}
