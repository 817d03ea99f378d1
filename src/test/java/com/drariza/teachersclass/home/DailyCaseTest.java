/*
 * Drives the daily-case screens against the test server. It covers the case list with paging and
 * keyword search, the case detail with its reply, comments, replies and praise, pull-to-refresh,
 * and what the screens show when the server is down. Each screen is reached by navigating through
 * ARouter and then launching the activity. HomeTestSupport helpers wait on conditions and read the
 * shown text, toasts and started intents. Comments are written through the detail screen's dialog,
 * and results are checked both on screen and through the comment API directly.
 */
package com.drariza.teachersclass.home;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.home.activity.DailyCaseActivity;
import com.drariza.teachersclass.modular.home.activity.DailyCaseDetailActivity;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.home.entity.CaseChildCommentEntity;
import com.drariza.teachersclass.modular.home.entity.CaseCommentEntity;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Daily cases and their keyword search, a case with its reply, comments, praise and new comments. */
public class DailyCaseTest extends HomeTestSupport {

    /**
     * The ARouter navigation supplies the "EverydaySaidCase_<id>" extra that the launched activity
     * parses. Waiting for a known comment text means both the detail and its comment list have
     * loaded.
     */
    private static DailyCaseDetailActivity openCase(int id) {
        ARouter.getInstance().build("/home/dailyCase/detail").withString("PARAMS_INT", "EverydaySaidCase_" + id).navigation();
        DailyCaseDetailActivity a = launch(DailyCaseDetailActivity.class);
        until("case " + id, () -> shown(a).contains("Let the pupil choose the partner."));
        return a;
    }

    /** Writes text in the AddCommentsView the screen shows and presses send. */
    private static void send(DailyCaseDetailActivity a, String text) {
        // The short run lets the comments dialog show before it is looked up by its
        // COMMENTS_DIALOG tag.
        run(100);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("COMMENTS_DIALOG");
        ((EditText) dialog.getDialog().findViewById(R.id.itemInputEditText)).setText(text);
        dialog.getDialog().findViewById(R.id.itemInputSend).performClick();
    }

    /**
     * Reads the first page of up to ten comments straight from the API, bypassing what the screen
     * shows.
     */
    private static List<CaseCommentEntity> comments(int caseId) {
        return ApiServiceImpl.getApiService(URLs.HTTP_URL).getCaseComments(caseId, 0, 10).toBlocking().first();
    }

    @Test
    public void caseListSearchesByKeywordAndOpensTheCase() {
        ARouter.getInstance().build("/home/dailyCase").navigation();
        DailyCaseActivity a = launch(DailyCaseActivity.class);
        until("cases", () -> shown(a).contains("Noisy Lunch Break"));
        assertTrue(shown(a).contains("How to help a quiet pupil speak."));
        // A pull for more on a one-page list is expected to end with the "no more" toast.
        pull(a.findViewById(R.id.springView), false);
        until("no more", () -> "没有更多".equals(lastToast()));

        a.findViewById(R.id.right_ll).performClick();
        run(200);
        EditText keyword = a.findViewById(R.id.et_search);
        // A blank keyword is rejected without a search, and the toast is checked right after the
        // click.
        keyword.setText("   ");
        a.findViewById(R.id.itemSearchText).performClick();
        assertEquals("你不说，我怎么知道你要搜什么呢？", lastToast());

        // Surrounding spaces and letter case must not matter, since " homework " still finds
        // "Homework Forgotten".
        keyword.setText(" homework ");
        a.findViewById(R.id.itemSearchText).performClick();
        until("match", () -> shown(a).contains("Homework Forgotten"));
        assertFalse(shown(a).contains("Noisy Lunch Break"));
        clickText(a.getWindow().getDecorView(), "Homework Forgotten");
        // Opening a result passes the case id in the same EverydaySaidCase_<id> form that the
        // detail screen parses.
        assertEquals("EverydaySaidCase_2", started(DailyCaseDetailActivity.class).getStringExtra("PARAMS_INT"));

        // nothing matches → the error view with the search image
        keyword.setText("zebra");
        a.findViewById(R.id.itemSearchText).performClick();
        until("no match", () -> a.findViewById(R.id.searchLoadingLayout).findViewById(R.id.loading_error_img).isShown());
    }

    @Test
    public void caseShowsReplyAndCommentsAndTakesCommentsRepliesAndPraise() throws Exception {
        DailyCaseDetailActivity out = openCase(1);
        String s = shown(out);
        // These texts are the title, the question, the view-count line, the reply and the two
        // existing comments.
        assertTrue(s, s.contains("A Quiet Pupil") && s.contains("A pupil never speaks in class. What helps?")
                && s.contains("41次浏览") && s.contains("Start with small group talk before the whole class.")
                && s.contains("We tried pair work, it helped.") && s.contains("Pair work is a good start."));
        // logged out: writing and praising lead to the login screen
        out.findViewById(R.id.itemWriteCommentsLay).performClick();
        started(LoginActivity.class);
        out.findViewById(R.id.likeLay).performClick();
        started(LoginActivity.class);

        // A fresh detail screen is opened after login so that it loads as the signed-in user.
        login("case-user");
        DailyCaseDetailActivity a = openCase(1);
        a.findViewById(R.id.itemWriteCommentsLay).performClick();
        send(a, "  ");
        assertEquals("请填写评论内容", lastToast());
        send(a, "Try a talking stick.");
        until("sent", () -> "评论发送成功".equals(lastToast()));
        // The newest comment comes first in the server's list.
        assertEquals("Try a talking stick.", comments(1).get(0).getCommentContent());
        // The review count goes from the two seeded comments to 3.
        assertEquals("3", ((TextView) a.findViewById(R.id.itemReviewCount)).getText().toString());
        run(1000);   // the first page comes back with the new comment's id
        // Tapping a comment's text makes the next send a reply to that comment.
        clickText(a.getWindow().getDecorView(), "Try a talking stick.");
        send(a, "Which stick?");
        // The empty child list is guarded so the condition can be polled before the reply exists.
        until("reply to one's own comment", () -> "Which stick?".equals(comments(1).get(0).getChildrenList().isEmpty()
                ? null : comments(1).get(0).getChildrenList().get(0).getCommentContent()));

        // a reply to a comment, seen after a reload
        clickText(a.getWindow().getDecorView(), "Let the pupil choose the partner.");
        send(a, "Good idea.");
        until("reply sent", () -> "评论发送成功".equals(lastToast()) && shown(a).contains("Good idea."));
        List<CaseChildCommentEntity> replies = comments(1).get(1).getChildrenList();
        // Replies are appended, so the new one is the last child of the second comment.
        assertEquals("Good idea.", replies.get(replies.size() - 1).getCommentContent());
        DailyCaseDetailActivity again = openCase(1);
        assertTrue(shown(again).contains("Try a talking stick.") && shown(again).contains("Good idea."));

        // praise: counted once on the server, a second tap gets the code's message
        again.findViewById(R.id.likeLay).performClick();
        // The like count goes from 3 to 4 once the praise is accepted.
        until("praised", () -> "4".equals(((TextView) again.findViewById(R.id.itemLikeCount)).getText().toString()));
        assertTrue(ApiServiceImpl.getApiService(URLs.HTTP_URL).getCaseDetail(1).toBlocking().first().isPraise());
        run(1100);   // past NoRepeatClickListener's one-second window (wall clock)
        again.findViewById(R.id.likeLay).performClick();
        assertEquals("已点赞", lastToast());
    }

    @Test
    public void pullToRefreshShowsEachCommentOnce() throws Exception {
        DailyCaseDetailActivity a = openCase(1);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());   // case, reply, two comments
        for (int pull = 0; pull < 3; pull++) {   // each pull races the detail and comment replies anew
            spring(a.findViewById(R.id.springView)).onRefresh();
            // The wait uses >= 4 instead of == 4 so that a duplicated comment still ends it and is
            // caught by the exact checks below.
            until("reloaded", () -> list.getAdapter().getItemCount() >= 4);
            run(1000);   // any further comment reply lands
            String s = shown(a);
            assertEquals(s, 4, list.getAdapter().getItemCount());
            // Equal first and last positions mean the comment text appears exactly once, and a
            // duplicate would make them differ.
            assertEquals(s, s.indexOf("We tried pair work, it helped."), s.lastIndexOf("We tried pair work, it helped."));
        }
    }

    @Test
    public void guestWhoLogsInOnTheCaseGetsTheLikeRecordedUnderTheUser() throws Exception {
        DailyCaseDetailActivity a = openCase(1);
        login("case-user");
        // The screen was opened as a guest, so this checks that the like uses the user id current
        // at click time.
        a.findViewById(R.id.likeLay).performClick();
        until("praised", () -> "4".equals(((TextView) a.findViewById(R.id.itemLikeCount)).getText().toString()));
        assertTrue("like stored under the signed-in user", LikedDaoHelper.getInstance().hasItem(SharedPreferenceUtils.getInstance().getUserId(), 1));
    }

    @Test
    public void serverDownGivesTheCodesViews() {
        // With the server stopped, every request from both screens fails.
        server.stop();
        ARouter.getInstance().build("/home/dailyCase").navigation();
        DailyCaseActivity list = launch(DailyCaseActivity.class);
        until("list error", () -> list.findViewById(R.id.loading_error_img).isShown());
        ARouter.getInstance().build("/home/dailyCase/detail").withString("PARAMS_INT", "EverydaySaidCase_1").navigation();
        DailyCaseDetailActivity detail = launch(DailyCaseDetailActivity.class);
        // After a failed load the detail screen shows its empty view, not the error view, and
        // hides the comment bar.
        until("detail empty", () -> detail.findViewById(R.id.loading_empty_img).isShown());
        assertFalse(detail.findViewById(R.id.writeCommentLay).isShown());
    }
}
