/*
 * Checks the favorites, gifts and followed-teachers screens reached from the mine tab. Data is
 * seeded straight through the API before a screen opens. Each UI action is then followed by a wait
 * on both the server-side count and the laid-out row count, so an action that updates only the
 * list or only the server fails. rows() is called before any getChildAt because laying the
 * RecyclerView out is what binds its children.
 */
package com.drariza.teachersclass.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.activity.FavoritesActivity;
import com.drariza.teachersclass.modular.mine.activity.GiftActivity;
import com.drariza.teachersclass.modular.mine.activity.GiveFriendActivity;
import com.drariza.teachersclass.modular.mine.activity.MyConcernActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import static com.drariza.teachersclass.mine.OrdersTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favorites, gifts, followed teachers: lists opened from MineFragment's rows. */
public class ListsTest extends MineTestBase {

    /**
     * Posts one operation for the logged-in user. "Follow" targets a Teacher and any other type,
     * here "Collection", targets a Course. The blocking call makes the seed finish before a screen
     * loads, and any result other than "Success" fails the test at once.
     */
    private static void operate(String type, int id) {
        Map<String, Object> p = new HashMap<>();
        p.put("operateType", type);
        p.put("status", "Normal");
        p.put("productId", id);
        p.put("productType", type.equals("Follow") ? "Teacher" : "Course");
        p.put("parentId", -1);
        assertEquals("Success", api().operation(p).toBlocking().first().getResult());
    }

    /**
     * Counts only the first page (offset 0, size 10); with at most four seeded favorites, that
     * page holds all of them.
     */
    private static int favorites() {
        return api().getFavoriteList(true, 0, 10).toBlocking().first().size();
    }

    @Test
    public void favoritesAreListedAndDeleted() throws Exception {
        login("wx-fav");
        for (int id : new int[]{101, 202, 301, 201}) {
            operate("Collection", id);
        }
        FavoritesActivity screen = fromMine(R.id.mine_favorite_ll, FavoritesActivity.class);
        RecyclerView list = screen.findViewById(R.id.favorite_recycler);
        waitUntil("favorites", () -> rows(list) == 4);
        String shown = texts(list);
        // texts joins the rows' text in display order, so comparing indexOf positions checks that
        // "How to Open a Class" is listed before "Reading Series".
        assertTrue(shown, shown.indexOf("How to Open a Class") < shown.indexOf("Reading Series"));

        // a slid row's delete button
        list.getChildAt(0).findViewById(R.id.favorite_item_delete).performClick();
        // Deleting the slid first row must take the server count and the row count from 4 to 3
        // together.
        waitUntil("slide delete", () -> favorites() == 3 && rows(list) == 3);
        // 管理: tick one row and delete it
        screen.findViewById(R.id.right_ll).performClick();
        // In 管理 mode the edit bar is visible, and tapping a row's favorite_slide ticks that row
        // instead of opening it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.favorite_edit_ll).getVisibility());
        list.getChildAt(0).findViewById(R.id.favorite_slide).performClick();
        screen.findViewById(R.id.favorite_delete_tv).performClick();
        waitUntil("ticked delete", () -> favorites() == 2 && rows(list) == 2);
        // 全选 and delete
        screen.findViewById(R.id.favorite_all_tv).performClick();
        // 全选 ticked the two remaining rows, so this delete must empty both the server list and the
        // screen.
        screen.findViewById(R.id.favorite_delete_tv).performClick();
        waitUntil("all deleted", () -> favorites() == 0 && rows(list) == 0);
    }

    @Test
    public void selectAllThenCancelDeletesOnlyTheTickedFavorite() throws Exception {
        login("wx-fav");
        for (int id : new int[]{101, 202, 301}) {
            operate("Collection", id);
        }
        FavoritesActivity screen = fromMine(R.id.mine_favorite_ll, FavoritesActivity.class);
        RecyclerView list = screen.findViewById(R.id.favorite_recycler);
        waitUntil("favorites", () -> rows(list) == 3);

        // 管理, 全选, 取消; then 管理 again, tick one row and delete it
        screen.findViewById(R.id.right_ll).performClick();
        screen.findViewById(R.id.favorite_all_tv).performClick();
        // The first click leaves edit mode (取消), which must clear the select-all ticks; the second
        // click re-enters it, so only row 0 is ticked and exactly one of three favorites should
        // go.
        screen.findViewById(R.id.right_ll).performClick();
        screen.findViewById(R.id.right_ll).performClick();
        // Called only to lay the list out, so that getChildAt(0) returns a bound row.
        rows(list);
        list.getChildAt(0).findViewById(R.id.favorite_slide).performClick();
        screen.findViewById(R.id.favorite_delete_tv).performClick();
        // Waits for any drop in count, so the next assertion catches a delete that removed more
        // than the ticked row.
        waitUntil("ticked delete", () -> favorites() < 3);
        assertEquals(2, favorites());
        waitUntil("row removed", () -> rows(list) == 2);
    }

    @Test
    public void giftsOpenTheirDetails() throws Exception {
        login("wx-gift");
        GiftActivity screen = fromMine(R.id.mine_gift_ll, GiftActivity.class);
        RecyclerView list = screen.findViewById(R.id.gift_recycler);
        waitUntil("gifts", () -> rows(list) == 2);
        String shown = texts(list);
        // Each gift row's text is its title, time and 已领/未领 state joined by newlines, in the order
        // texts produces them.
        assertTrue(shown, shown.contains("Reading Series\n2026-12-10 10:00\n已领"));
        assertTrue(shown, shown.contains("Parents Meeting on Video\n2026-12-12 10:00\n未领"));

        // a shared gift opens its page: the receiver, the message, and the received-gift button
        list.getChildAt(0).performClick();
        // The first row is the shared gift and opens GiveFriendActivity; settle(300) lets its
        // details load before the page text is read.
        GiveFriendActivity gift = startNext(screen, GiveFriendActivity.class);
        settle(300);
        String page = texts(gift.getWindow().getDecorView());
        assertTrue(page, page.contains("Colleague Zhou") && page.contains("For you, enjoy the series.")
                && page.contains("2026-12-10 10:00:00") && page.contains("再次赠送好友"));
        gift.findViewById(R.id.give_friend_btn).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("GiftFriendFirstActivity"));

        // a gift never shared goes to the gift-sending page with its id
        list.getChildAt(1).performClick();
        // The second row is the gift never shared. It starts GiftFriendSecondActivity with its id
        // in the int extra "giftId", so a result of 0 would mean the extra is missing.
        next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("GiftFriendSecondActivity"));
        assertEquals(502, next.getIntExtra("giftId", 0));
    }

    @Test
    public void followedTeachersAreListedAndUnfollowed() throws Exception {
        login("wx-follow");
        operate("Follow", 1);
        operate("Follow", 2);
        MyConcernActivity screen = fromMine(R.id.mine_concern_ll, MyConcernActivity.class);
        RecyclerView list = screen.findViewById(R.id.concern_recycler);
        waitUntil("teachers", () -> rows(list) == 2);
        String row = texts(list.getChildAt(0));
        // The first row shows Teacher Wang with 13 followers and the 已关注 label.
        assertTrue(row, row.contains("Teacher Wang") && row.contains("13人关注") && row.contains("已关注"));
        assertTrue(texts(list), texts(list).contains("Teacher Li"));

        // Tapping 已关注 unfollows in place: the row switches to 关注讲师, the count drops by one to 12,
        // and the server's follow list shrinks from 2 to 1.
        list.getChildAt(0).findViewById(R.id.concern_item_already).performClick();
        waitUntil("unfollowed", () -> texts(list.getChildAt(0)).contains("关注讲师"));
        assertTrue(texts(list.getChildAt(0)).contains("12人关注"));
        assertEquals(1, api().getFollowList(0, 10).toBlocking().first().size());
    }
}
