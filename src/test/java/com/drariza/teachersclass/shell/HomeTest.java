/*
 * Drives the Home tab of a launched app against the test server. It waits for server-supplied
 * titles to appear in the Home fragment's view, fires the scroll-to-bottom and pull-refresh
 * callbacks directly, and checks which activity each tap starts through nextIntent. The banner's
 * ViewPager is found by scanning the banner view's direct children, because the ID names a
 * ViewGroup that holds the pager. The count helper compares how often a title occurs before and
 * after a refresh, which shows whether a section was appended twice.
 */
package com.drariza.teachersclass.shell;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.activity.ColumnsActivity;
import com.drariza.teachersclass.modular.home.widget.ObserveScrollView;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The Home tab. */
public class HomeTest extends ShellTestBase {

    /**
     * Counts the occurrences of part in all. Limit -1 keeps trailing empty pieces: "xAyA" split on
     * "A" gives x, y and an empty piece, 3 pieces and so 2 matches. Pattern.quote makes regex
     * characters in part match literally.
     */
    private static int count(String all, String part) {
        return all.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void homeShowsTheServersSectionsAndOpensTheirCourses() throws Exception {
        MainActivity main = launch();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        // Each title belongs to a different Home section, so the wait ends only after all three
        // loads have filled the view.
        waitUntil("marquee, must-listen and columns", () -> texts(home).contains("Reading 1: Sounds")
                && texts(home).contains("Parents Meeting on Video") && texts(home).contains("Teacher Zhao"));
        ViewGroup banner = home.findViewById(R.id.home_banner);
        ViewPager pages = null;
        // Keeps the last ViewPager child found. Without one, pages stays null.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pages = (ViewPager) banner.getChildAt(i);
            }
        }
        assertEquals("the server's two Home1 banners", 2, pages.getAdapter().getCount());

        // reaching the bottom builds series, daily cases and the free zone from the server
        ObserveScrollView scroll = home.findViewById(R.id.home_scroll);
        // The listener field is read by reflection and its onScrollChangeToBottom is called
        // directly, in place of a real scroll reaching the bottom.
        Field f = ObserveScrollView.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((ObserveScrollView.ObserveScrollChangeListener) f.get(scroll)).onScrollChangeToBottom();
        // These three titles appear once the bottom-reached callback has loaded the series,
        // daily-case and free-zone sections.
        waitUntil("series, cases and free lessons", () -> texts(home).contains("Free Math Series")
                && texts(home).contains("A Quiet Pupil") && texts(home).contains("Live: Questions Tonight"));

        // pull refresh reloads every section in place
        String before = texts(home);
        // Calls the refresh handler directly instead of performing a drag gesture.
        spring(home.findViewById(R.id.springView)).onRefresh();
        // A fixed settle is used because the text should look the same afterwards, so there is no
        // change to wait for.
        settle(1500);
        String after = texts(home);
        assertEquals(count(before, "Free Math Series"), count(after, "Free Math Series"));
        assertEquals(count(before, "免费专区"), count(after, "免费专区"));
        // A scroll offset of 0 means the pull-to-refresh view is back at rest after the reload.
        assertEquals(0, home.findViewById(R.id.springView).getScrollY());

        // a single lesson (kind asked from the server) → single course page; a series → series page
        clickText(home, "Parents Meeting on Video");
        // nextIntent consumes this intent, so the call after the series tap receives only the
        // series page's intent.
        Intent single = nextIntent(main);
        assertEquals(SingleCourseActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(202, single.getIntExtra("productId", 0));
        assertEquals("Course", single.getStringExtra("productType"));
        clickText(home, "Free Math Series");
        Intent series = nextIntent(main);
        assertEquals(SeriesLessonActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(102, series.getIntExtra("productId", 0));

        // shortcuts
        home.findViewById(R.id.ll_category_four).performClick();
        assertStarted(main, ColumnsActivity.class);
    }

    @Test
    public void bannerWithABareRouteNameOpensItsSeries() {
        MainActivity main = launch();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        ViewGroup banner = home.findViewById(R.id.home_banner);
        ViewPager found = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                found = (ViewPager) banner.getChildAt(i);
            }
        }
        // found is copied into an effectively final local so the lambdas below can capture it.
        ViewPager pages = found;
        // The banner count is polled here because nothing else in this test waits for the server
        // first.
        waitUntil("the server's Home1 banners", () -> pages.getAdapter().getCount() == 2);

        // the first banner's appUrl is a bare route name ("Course_Course_101"): tap the page shown
        pages.setCurrentItem(0, false);
        settle(100);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The pager also keeps neighbouring pages as children. The page on screen is the child
            // whose left edge equals the pager's current scrollX.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent series = nextIntent(main);
        assertEquals(SeriesLessonActivity.class.getName(), series.getComponent().getClassName());
        // The asserted id 101 matches the number at the end of the bare route name.
        assertEquals(101, series.getIntExtra("productId", 0));
    }
}
