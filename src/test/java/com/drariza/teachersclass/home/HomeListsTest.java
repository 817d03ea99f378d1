/*
 * Drives the home section's list screens (categories, teacher columns, the lecturer page and new
 * lessons) through ARouter routes, checking what they show against the server the base class
 * provides. Each test navigates to a route and then starts the activity with launch, from the
 * intent that navigation recorded. Replies arrive asynchronously on the main looper, so checks
 * wait with until. Load-more is driven by a finger pull on the SpringView and recognised by the
 * last toast. Follow state is read back from the server with lecturer, and follow clicks made
 * before login must end on LoginActivity.
 */
package com.drariza.teachersclass.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.home.activity.CategoriesActivity;
import com.drariza.teachersclass.modular.home.activity.ColumnsActivity;
import com.drariza.teachersclass.modular.home.activity.LecturerActivity;
import com.drariza.teachersclass.modular.home.activity.NewLessonActivity;
import com.drariza.teachersclass.modular.home.entity.Lecturer;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Categories, famous-teacher columns, lecturer page, new lessons. */
public class HomeListsTest extends HomeTestSupport {

    /**
     * Climbs from the shown view carrying the text to the ancestor whose parent is the
     * RecyclerView, which is the whole item view, so findViewById can reach sibling widgets such
     * as the follow button; the text must lie inside a RecyclerView item.
     */
    private static View row(View root, String text) {
        View v = findShown(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The texts of the page the ViewPager shows. */
    private static String page(android.app.Activity a, ViewPager pager) {
        // Lays the window out first so every pager child has current left positions before they
        // are compared.
        shown(a);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // with 1080-wide pages on tab 1 the scroll is 1080 and the child at left 1080 matches.
            // Mid-scroll nothing matches and the empty string makes until poll again.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return texts(pager.getChildAt(i));
            }
        }
        return "";
    }

    /**
     * Splits on the literally quoted part with limit -1 so trailing empty pieces are kept: "a,b,"
     * split on "," gives 3 pieces, so 2 occurrences, and a string without the part gives 1 piece
     * and a count of 0.
     */
    private static int count(String all, String part) {
        return all.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /**
     * Walks up the parents to the SpringView that wraps the list holding the given view, so a pull
     * goes to that container; the view must sit inside one.
     */
    private static SpringView springOf(View v) {
        while (!(v instanceof SpringView)) {
            v = (View) v.getParent();
        }
        return (SpringView) v;
    }

    /**
     * Blocks on the first emission of the teacher-details call, so follow flags and counts are
     * checked on the server rather than on screen.
     */
    private static Lecturer lecturer(int id) {
        return ApiServiceImpl.getApiService(URLs.HTTP_URL).getLecturerDetails(id, true).toBlocking().first();
    }

    @Test
    public void categoriesShowTheTabsListsPageAndOpenCourses() {
        // HomeFragment's must-listen shortcut: PAGE_TYPE 3 → tab 1 (MustListenToTheCourse)
        ARouter.getInstance().build("/home/categories").withInt("PAGE_TYPE", 3).navigation();
        // launch consumes the intent the navigation just queued, so the PAGE_TYPE extra reaches
        // the activity as the route set it.
        CategoriesActivity a = launch(CategoriesActivity.class);
        View root = a.getWindow().getDecorView();
        ViewPager pager = a.findViewById(R.id.text_tab_viewpager);
        until("must-listen lessons", () -> page(a, pager).contains("Parents Meeting on Video"));
        // The tab index is checked only after the lesson appears, so the pager has already settled
        // on the tab chosen from PAGE_TYPE 3.
        assertEquals(1, pager.getCurrentItem());
        String s = shown(a);
        // All four tab labels sit in the tab strip outside the pager, so they are read from the
        // whole window rather than from the current page.
        assertTrue(s, s.contains("全部") && s.contains("必听好课") && s.contains("系列课") && s.contains("免费"));
        s = page(a, pager);
        // The must-listen page lists series and single lessons with a price, while the free series
        // stays out until the free tab below.
        assertTrue(s, s.contains("Reading Series") && s.contains("How to Open a Class") && s.contains("19.90"));
        assertFalse(s, s.contains("Free Math Series"));

        // load more: the cursor is the last row, the server has no more → the code's toast, no duplicates
        SpringView spring = springOf(findShown(root, "Parents Meeting on Video"));
        pull(spring, false);
        until("no more", () -> "暂无更多".equals(lastToast()));
        // A refresh pull after the failed load-more reloads the first page; the lesson must still
        // appear exactly once afterwards, so neither pull left a second copy.
        pull(spring, true);
        run(500);
        assertEquals(1, count(shown(a), "Parents Meeting on Video"));

        clickText(root, "Parents Meeting on Video");
        // Single lessons open SingleCourseActivity and series open SeriesLessonActivity, each
        // carrying the product id as productId; the default of 0 makes a missing extra fail the
        // comparison.
        assertEquals(202, started(SingleCourseActivity.class).getIntExtra("productId", 0));
        clickText(root, "Reading Series");
        assertEquals(101, started(SeriesLessonActivity.class).getIntExtra("productId", 0));

        // the free tab lists the free zone only
        pager.setCurrentItem(3, false);
        until("free zone", () -> page(a, pager).contains("Live: Questions Tonight"));
        assertTrue(page(a, pager).contains("Free Math Series"));
        assertFalse(page(a, pager).contains("Parents Meeting on Video"));
    }

    @Test
    public void categoriesShowPricesOnACommaDecimalLocale() {
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma, so a price formatted with the default
        // locale would read with a comma; the assertion still demands the dot form.
        Locale.setDefault(Locale.GERMANY);
        try {
            ARouter.getInstance().build("/home/categories").withInt("PAGE_TYPE", 3).navigation();
            CategoriesActivity a = launch(CategoriesActivity.class);
            ViewPager pager = a.findViewById(R.id.text_tab_viewpager);
            until("must-listen lessons", () -> page(a, pager).contains("Parents Meeting on Video"));
            String s = page(a, pager);
            assertTrue(s, s.contains("19.90"));
        } finally {
            // Restores the JVM-wide default even when an assertion fails, so later tests run in
            // the locale they started with.
            Locale.setDefault(before);
        }
    }

    @Test
    public void columnsFollowNeedsLoginReachesServerAndOpensLecturer() throws Exception {
        ARouter.getInstance().build("/home/columns").navigation();
        ColumnsActivity a = launch(ColumnsActivity.class);
        View root = a.getWindow().getDecorView();
        until("teachers", () -> shown(a).contains("Teacher Zhao"));
        assertTrue(shown(a).contains("12 人关注"));
        // The banner is expected visible once the teacher list has loaded.
        assertEquals(View.VISIBLE, a.findViewById(R.id.column_banner).getVisibility());

        // Before login the follow click must start LoginActivity, and the server's follow flag for
        // teacher 1 stays false.
        row(root, "Teacher Wang").findViewById(R.id.itemFollowText).performClick();
        started(LoginActivity.class);
        assertFalse(lecturer(1).isUserFollow());

        login("columns-user");
        // After login the same button reaches the server: the shown count rises from 12 to 13 and
        // the server reports the follow and a count of 13.
        row(root, "Teacher Wang").findViewById(R.id.itemFollowText).performClick();
        until("followed", () -> shown(a).contains("13 人关注"));
        assertTrue(lecturer(1).isUserFollow());
        assertEquals(13, lecturer(1).getFollowCnt());

        // A second click toggles the follow off, so the shown count returns to 12 and the server
        // flag clears.
        row(root, "Teacher Wang").findViewById(R.id.itemFollowText).performClick();
        until("unfollowed", () -> shown(a).contains("12 人关注"));
        assertFalse(lecturer(1).isUserFollow());

        // load more past the last teacher: nothing more, the banner row is not added again
        pull(a.findViewById(R.id.springView), false);
        until("no more", () -> "暂无更多".equals(lastToast()));
        // The expected 4 is the adapter's full count after a load-more that found nothing, so any
        // row that load appended would make it larger.
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        clickText(root, "Teacher Li");
        // Tapping a teacher row opens LecturerActivity with that teacher's id as teacher_id, here
        // 2.
        assertEquals(2, started(LecturerActivity.class).getIntExtra("teacher_id", 0));
    }

    @Test
    public void lecturerShowsDetailsCoursesFollowsAndOpensCourse() throws Exception {
        // Logging in first lets the follow click below go straight to the server instead of to
        // LoginActivity.
        login("lecturer-user");
        ARouter.getInstance().build("/home/lecturer").withInt("teacher_id", 3).navigation();
        LecturerActivity a = launch(LecturerActivity.class);
        View root = a.getWindow().getDecorView();
        until("courses", () -> shown(a).contains("Parents Meeting on Video"));
        String s = shown(a);
        assertTrue(s, s.contains("Teacher Zhao") && s.contains("Class management and parents.")
                && s.contains("0人关注") && s.contains("How to Open a Class") && s.contains("单课（2）"));
        // Only teacher 3's own courses appear; a series belonging to another teacher must not.
        assertFalse(s, s.contains("Reading Series"));

        // The shown count moves from 0 to 1 and the server then reports the follow.
        a.findViewById(R.id.lecturerFollow).performClick();
        until("followed", () -> shown(a).contains("1人关注"));
        assertTrue(lecturer(3).isUserFollow());

        clickText(root, "How to Open a Class");
        Intent open = started(SingleCourseActivity.class);
        assertEquals(201, open.getIntExtra("productId", 0));
    }

    @Test
    public void lecturerGatesFollowAndShowsErrorForUnknownTeacher() {
        ARouter.getInstance().build("/home/lecturer").withInt("teacher_id", 1).navigation();
        LecturerActivity a = launch(LecturerActivity.class);
        until("series", () -> shown(a).contains("Reading Series"));
        // Without a login the follow button on the lecturer page sends the user to LoginActivity,
        // as it does on the columns screen.
        a.findViewById(R.id.lecturerFollow).performClick();
        started(LoginActivity.class);

        // teacher/details answers 404 for an unknown teacher → the error view
        ARouter.getInstance().build("/home/lecturer").withInt("teacher_id", 99).navigation();
        LecturerActivity missing = launch(LecturerActivity.class);
        // The error image shows once the 404 reply for teacher 99 has been handled.
        until("error view", () -> missing.findViewById(R.id.loading_error_img).isShown());
    }

    @Test
    public void newLessonsAreGroupedByDay() {
        ARouter.getInstance().build("/home/newLesson").navigation();
        NewLessonActivity a = launch(NewLessonActivity.class);
        until("lessons", () -> shown(a).contains("How to Open a Class"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        String s = shown(a);
        // one date header per day, newest day first
        assertEquals(s, 1, count(s, "2026年12月16日"));
        assertTrue(s, s.indexOf("2026年12月17日") < s.indexOf("2026年12月16日"));
        assertTrue(s, s.indexOf("Parents Meeting on Video") > s.indexOf("2026年12月16日"));
        assertTrue(s, s.contains("开始时间：") && s.contains("20:00") && s.contains("已更新"));
        // The row count is taken before pulling up and must be unchanged once this screen's own
        // no-more toast appears, so an empty next page adds no rows, not even a repeated header.
        int rows = list.getAdapter().getItemCount();
        pull(a.findViewById(R.id.springView), false);
        until("no more", () -> "没有更多".equals(lastToast()));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void categoriesShowTheErrorViewWhenTheServerIsDown() {
        // The server is stopped before the route is opened, so the very first request fails.
        server.stop();
        ARouter.getInstance().build("/home/categories").withInt("PAGE_TYPE", 1).navigation();
        CategoriesActivity a = launch(CategoriesActivity.class);
        until("error view", () -> {
            // Lays the window out on each poll before the error image's visibility is read.
            shown(a);
            return a.findViewById(R.id.loading_error_img).isShown();
        });
    }
}
