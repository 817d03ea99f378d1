/*
 * Signs a user in and asks the server directly for the user's coupon count. It then opens the Mine
 * tab and checks the nickname and the coupon label built from that count. Finally it taps the
 * rows: orders start CoursesOrderActivity, coupons open WebViewActivity at the URL start-up stored
 * in shared preferences, and invite shows a not-yet-available toast.
 */
package com.drariza.teachersclass.shell;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.WebViewActivity;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.mine.activity.CoursesOrderActivity;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab of a signed-in user. */
public class MineTest extends ShellTestBase {

    @Test
    public void mineShowsTheProfileAndCouponsAndOpensItsRows() throws Exception {
        LoginUserInfo user = login("wx-code-mine");
        // toBlocking().first() blocks until the RxJava observable emits its first value, so the
        // count is known before the UI is compared with it.
        int coupons = ApiServiceImpl.getApiService(URLs.HTTP_URL).getUserCnt().toBlocking().first();
        assertTrue("a new user gets the server's coupons", coupons > 0);
        MainActivity main = launch();
        main.findViewById(R.id.rel_main_mine).performClick();
        settle(100);
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        assertEquals(user.getNickName(), ((TextView) mine.findViewById(R.id.mine_nickname_tv)).getText().toString());
        TextView count = mine.findViewById(R.id.mine_coupon_count);
        // The label is the count followed by 张可用; with 3 coupons the view must read 3张可用.
        waitUntil("coupon count", () -> (coupons + "张可用").equals(count.getText().toString()));

        mine.findViewById(R.id.mine_order_ll).performClick();
        assertStarted(main, CoursesOrderActivity.class);
        // the coupon row opens the coupon page whose url the start stored
        waitUntil("share urls stored", () -> !SharedPreferenceUtils.getInstance()
                .getString("MyCoupon", "").isEmpty());
        // The coupon row reads the stored MyCoupon URL, so the click comes only after the wait
        // above has seen that value written.
        mine.findViewById(R.id.mine_coupon_ll).performClick();
        Intent web = nextIntent(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "h5/mycoupon", web.getStringExtra("url"));
        // The coupon page is opened with needInjection set to true; false is only the default when
        // the extra is missing.
        assertTrue(web.getBooleanExtra("needInjection", false));
        mine.findViewById(R.id.mine_invite_ll).performClick();
        assertEquals("该功能尚未开放，敬请期待~", lastToast());
    }
}
