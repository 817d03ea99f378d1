/*
 * Exercises search: the hot-word page, the history list kept through SearchDaoHelper, and
 * SearchResultActivity with its course and teacher tabs. openSearch routes in and waits for the
 * hot words; search types a keyword, submits it and returns the SEARCH_STRING the result screen
 * was started with; history reads the titles the history list has laid out. History checks follow
 * a short run, because the list updates only after the stored rows change. Following a teacher
 * from a result tab first requires login, and is then confirmed both on the server and in the
 * shown follower count.
 */
package com.drariza.teachersclass.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.search.activity.HomeSearchActivity;
import com.drariza.teachersclass.modular.search.activity.SearchResultActivity;
import com.drariza.teachersclass.modular.search.dao.SearchDaoHelper;
import com.drariza.teachersclass.modular.search.entity.SearchEntity;
import com.drariza.teachersclass.utils.URLs;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hot searches, search history in greenDAO, the result tabs and following a teacher from them. */
public class HomeSearchTest extends HomeTestSupport {

    private static HomeSearchActivity openSearch() {
        // COME_FROM is set to FROM_HOME, the same extra the home route passes.
        ARouter.getInstance().build("/home/search").withString("COME_FROM", "FROM_HOME").navigation();
        HomeSearchActivity a = launch(HomeSearchActivity.class);
        // A first child in the flow layout shows that the hot-search reply has been rendered.
        until("hot searches", () -> ((ViewGroup) a.findViewById(R.id.fb_layout)).getChildCount() > 0);
        return a;
    }

    private static String search(HomeSearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.et_search)).setText(keyword);
        a.findViewById(R.id.ll_submit).performClick();
        // Returns the keyword as the result screen receives it, so callers can check trimming: "
        // math " must arrive as "math".
        return started(SearchResultActivity.class).getStringExtra("SEARCH_STRING");
    }

    private static List<String> history(HomeSearchActivity a) {
        shown(a);
        // Only children the RecyclerView currently has attached are read, after shown lays the
        // window out.
        RecyclerView list = a.findViewById(R.id.rcv_history);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_search_history_item_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void searchShowsHotWordsKeepsHistoryAndOpensResults() {
        HomeSearchActivity a = openSearch();
        String s = shown(a);
        assertTrue(s, s.contains("Reading") && s.contains("Math") && s.contains("Classroom") && s.contains("Live"));
        // With nothing saved yet, the history panel stays hidden.
        assertFalse(a.findViewById(R.id.ll_search_history).isShown());

        ((EditText) a.findViewById(R.id.et_search)).setText("  ");
        a.findViewById(R.id.ll_submit).performClick();
        // A blank keyword only raises a toast and starts no result screen.
        assertEquals("你不说，我怎么知道你要搜什么呢？", lastToast());

        assertEquals("math", search(a, " math "));
        assertEquals("reading", search(a, "reading"));
        run(100);
        // History lists the newest search first, so the later "reading" comes before "math".
        assertEquals(java.util.Arrays.asList("reading", "math"), history(a));
        clickText(a.getWindow().getDecorView(), "math");          // a history row searches again and moves up
        assertEquals("math", started(SearchResultActivity.class).getStringExtra("SEARCH_STRING"));
        run(100);
        // Searching again from history moves "math" to the top without adding a second row for it.
        assertEquals(java.util.Arrays.asList("math", "reading"), history(a));
        // a hot word searches and is saved too
        clickText(a.findViewById(R.id.fb_layout), "Classroom");
        started(SearchResultActivity.class);
        run(100);
        assertEquals(java.util.Arrays.asList("Classroom", "math", "reading"), history(a));

        RecyclerView list = a.findViewById(R.id.rcv_history);
        // Removes the second row, "math", through its delete area; both the list and the stored
        // rows, read with a limit of 10, then hold the other two in newest-first order.
        list.getChildAt(1).findViewById(R.id.itemDeleteLay).performClick();
        run(100);
        assertEquals(java.util.Arrays.asList("Classroom", "reading"), history(a));
        List<String> stored = new ArrayList<>();
        for (SearchEntity e : SearchDaoHelper.getInstance().getAll(10)) {
            stored.add(e.getSearchText());
        }
        assertEquals(java.util.Arrays.asList("Classroom", "reading"), stored);

        // Clearing removes every stored search and hides the panel again.
        a.findViewById(R.id.itemClear).performClick();
        run(100);
        assertTrue(SearchDaoHelper.getInstance().getAll(10).isEmpty());
        assertFalse(a.findViewById(R.id.ll_search_history).isShown());
    }

    @Test
    public void resultTabsShowMatchesAndFollowATeacherBehindLogin() throws Exception {
        HomeSearchActivity from = openSearch();
        ((EditText) from.findViewById(R.id.et_search)).setText("math");
        from.findViewById(R.id.ll_submit).performClick();
        Intent intent = started(SearchResultActivity.class);
        // The result screen is built from the intent already taken by started above, because
        // launch would call started again and find nothing left.
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        networkUp();
        until("courses", () -> shown(a).contains("Free Math Series"));
        // The course tab holds only matches for "math".
        assertFalse(shown(a).contains("Reading Series"));
        ViewPager pager = a.findViewById(R.id.text_tab_viewpager);
        // Tab 1 is the teacher results; its rows load after the switch, hence the wait.
        pager.setCurrentItem(1);
        until("teachers", () -> shown(a).contains("Teacher Li"));
        assertFalse(shown(a).contains("Teacher Wang"));

        View follow = findShown(a.getWindow().getDecorView(), "Teacher Li");
        // Climbs from the teacher's name until an ancestor holds the follow button, which is that
        // teacher's row.
        while (follow.findViewById(R.id.itemFollowText) == null) {
            follow = (View) follow.getParent();
        }
        View button = follow.findViewById(R.id.itemFollowText);
        button.performClick();
        // The first click without login must start LoginActivity.
        started(LoginActivity.class);

        login("search-user");
        // After login the same button reaches the server; the server flag is polled first, then
        // the follower count shown on screen.
        button.performClick();
        until("followed", () -> ApiServiceImpl.getApiService(URLs.HTTP_URL).getLecturerDetails(2, true)
                .toBlocking().first().isUserFollow());
        until("count shown", () -> shown(a).contains("6 人关注"));
    }

    @Test
    public void resultsOpenOnTheTabWithMatchesOrShowEmpty() {
        // PAGE_TYPE -1 asks for no tab, so the screen picks one from what the keyword matches.
        ARouter.getInstance().build("/search/searchResult").withString("SEARCH_STRING", "primary").withInt("PAGE_TYPE", -1).navigation();
        SearchResultActivity a = launch(SearchResultActivity.class);
        ViewPager pager = a.findViewById(R.id.text_tab_viewpager);
        // no course matches, a teacher does → the teacher tab is chosen
        until("teacher tab", () -> pager.getCurrentItem() == 1 && shown(a).contains("Teacher Wang"));
        // The empty view shows on one of the two pages, the course page that found nothing.
        assertTrue(pager.getChildAt(0).findViewById(R.id.loading_empty_img).isShown()
                || pager.getChildAt(1).findViewById(R.id.loading_empty_img).isShown());

        ARouter.getInstance().build("/search/searchResult").withString("SEARCH_STRING", "zebra").withInt("PAGE_TYPE", -1).navigation();
        SearchResultActivity none = launch(SearchResultActivity.class);
        ViewPager empty = none.findViewById(R.id.text_tab_viewpager);
        until("both empty", () -> {
            shown(none);
            // The child count is checked first so that getChildAt(1) exists before both pages are
            // inspected.
            return empty.getChildCount() == 2 && empty.getChildAt(0).findViewById(R.id.loading_empty_img).isShown()
                    && empty.getChildAt(1).findViewById(R.id.loading_empty_img).isShown();
        });
        run(200);
        // When neither tab has matches the screen stays on the first tab, checked after a short
        // run so a late switch would be seen.
        assertEquals(0, empty.getCurrentItem());
    }
}
