/*
 * Covers redeeming a code and buying a VIP plan. joined() asks the server whether the logged-in
 * user has joined a product, so redeem outcomes are checked there and not only by toasts. The VIP
 * screen is opened through its ARouter path and then picked up as the next started activity. The
 * purchase is checked on the server's order lists and in OrderCache.
 */
package com.drariza.teachersclass.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.activity.RedeemCodeActivity;
import com.drariza.teachersclass.modular.mine.activity.RegisterVipActivity;
import com.drariza.teachersclass.modular.mine.entity.OrderEntity;
import com.drariza.teachersclass.utils.cache.OrderCache;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.drariza.teachersclass.mine.OrdersTest.api;
import static com.drariza.teachersclass.mine.OrdersTest.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** RedeemCodeActivity (from MineFragment's redeem row), RegisterVipActivity (by its route). */
public class RedeemVipTest extends MineTestBase {

    /**
     * Sends a one-element query list and reads isJoin from the first answer.
     */
    private static boolean joined(int productId) {
        Map<String, Object> q = new HashMap<>();
        q.put("productId", productId);
        return api().getJoinInfo(Collections.singletonList(q)).toBlocking().first().get(0).isJoin();
    }

    @Test
    public void redeemCodeJoinsTheCourse() throws Exception {
        login("wx-redeem");
        RedeemCodeActivity screen = fromMine(R.id.mine_redeem_ll, RedeemCodeActivity.class);
        EditText code = screen.findViewById(R.id.redeem_code_et);
        // An empty code is rejected locally, before any request is made.
        screen.findViewById(R.id.redeem_code_submit).performClick();
        assertEquals("请输入兑换码", lastToast());

        code.setText("NOPE-1");
        screen.findViewById(R.id.redeem_code_submit).performClick();
        // The server refuses an unknown code, and course 101 stays unjoined.
        waitUntil("invalid code", () -> "兑换码无效".equals(lastToast()));
        assertFalse(joined(101));

        code.setText("READ2026");
        screen.findViewById(R.id.redeem_code_submit).performClick();
        // A valid code finishes the screen, and course 101 is then joined on the server.
        waitUntil("redeemed", screen::isFinishing);
        assertEquals("兑换成功", lastToast());
        assertTrue(joined(101));

        // A fresh screen from the same row: the used code must be refused with 兑换码已使用 and the
        // screen must stay open.
        RedeemCodeActivity again = fromMine(R.id.mine_redeem_ll, RedeemCodeActivity.class);
        ((EditText) again.findViewById(R.id.redeem_code_et)).setText("READ2026");
        again.findViewById(R.id.redeem_code_submit).performClick();
        waitUntil("used code", () -> "兑换码已使用".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void vipPlansAreShownAndBuyingLeavesAnUnpaidOrder() throws Exception {
        login("wx-vip");
        // PARAMS_INT is passed as the string "0". The route is not opened from a shown screen, so
        // startNext is handed a bare Activity to pick up the started RegisterVipActivity.
        ARouter.getInstance().build("/mine/RegisterVipActivity").withString("PARAMS_INT", "0").navigation();
        RegisterVipActivity screen = startNext(Robolectric.buildActivity(Activity.class).get(), RegisterVipActivity.class);
        networkUp();
        RecyclerView list = screen.findViewById(R.id.registerVip_recycler);
        waitUntil("plans", () -> rows(list) == 2);
        String shown = texts(list);
        // Two plans are listed with their saving text, and the price shows 99 for the preselected
        // plan.
        assertTrue(shown, shown.contains("12个月") && shown.contains("1个月") && shown.contains("(立省100.0元)"));
        TextView price = screen.findViewById(R.id.registerVip_price);
        assertTrue(price.getText().toString(), price.getText().toString().contains("99"));

        screen.findViewById(R.id.registerVip_submit).performClick();
        // Submitting places one unpaid order with product type "Vip". Its privilege of 9900 is the
        // 99 shown on screen times 100.
        waitUntil("order placed", () -> orders("Unpaid").size() == 1);
        List<OrderEntity> unpaid = orders("Unpaid");
        assertEquals("Vip", unpaid.get(0).getOrderDetails().get(0).getProductType());
        assertEquals(9900, unpaid.get(0).getPrivilege());
        // The payment path stores the new order's number in OrderCache, while AlreadyPaid stays
        // empty.
        waitUntil("payment path", () -> unpaid.get(0).getOrderNO().equals(OrderCache.getInstance().getOrderNo()));
        assertEquals(0, orders("AlreadyPaid").size());

        // tapping the selected plan clears the choice: nothing to buy
        list.getChildAt(0).performClick();
        // Tapping the selected plan deselects it. The price falls to ￥0, with ".00" stripped so
        // that either format matches, and submit is then refused locally with 请选择套餐.
        assertEquals("￥0", price.getText().toString().replace(".00", ""));
        screen.findViewById(R.id.registerVip_submit).performClick();
        assertEquals("请选择套餐", lastToast());
    }
}
