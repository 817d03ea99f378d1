/*
 * Tests the order tabs of CoursesOrderActivity. Two unpaid orders are placed through the API
 * first. The test then finds each OrderFragment by its "state" argument and checks four things: an
 * update event reloads a tab without duplicating rows, paying again reuses the order's number, and
 * cancel and delete each go through the confirm dialog and reach the server. api, order and orders
 * are package-level helpers that ListsTest and RedeemVipTest also import.
 */
package com.drariza.teachersclass.mine;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.APIService;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.mine.activity.CoursesOrderActivity;
import com.drariza.teachersclass.modular.mine.entity.OrderEntity;
import com.drariza.teachersclass.modular.mine.fragment.OrderFragment;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.cache.OrderCache;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CoursesOrderActivity + OrderFragment, opened from MineFragment's order row. */
public class OrdersTest extends MineTestBase {

    /**
     * Returns the API service for URLs.HTTP_URL; callers block on its first emission.
     */
    static APIService api() {
        return ApiServiceImpl.getApiService(URLs.HTTP_URL);
    }

    /** An order placed as PayOrderUtil.payment places it; the billing stand-in leaves it unpaid. */
    static String order(String type, int productId, int price) {
        // Builds the payment map with the same keys a purchase sends and returns the new order
        // number. payPrice is passed as an int, e.g. 1990, and the order is left unpaid.
        Map<String, Object> p = new HashMap<>();
        p.put("isGift", false);
        p.put("useCoupon", -1);
        p.put("payType", "WeiXin");
        p.put("appName", "app");
        p.put("deviceId", "device");
        p.put("productType", type);
        p.put("productId", productId);
        p.put("payPrice", price);
        return api().payment(p).toBlocking().first().getOrderNo();
    }

    /**
     * Returns the first page, of up to 10 orders, in the given state, e.g. "Unpaid" or
     * "AlreadyPaid".
     */
    static List<OrderEntity> orders(String state) {
        return api().getOrderList(state, 0, 10).toBlocking().first();
    }

    /**
     * Tabs are told apart only by the "state" argument each OrderFragment was created with. If no
     * fragment matches, this throws an AssertionError naming the state.
     */
    private static View tab(CoursesOrderActivity screen, String state) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && state.equals(f.getArguments().getString("state"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + state + " tab");
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.order_recycler);
    }

    @Test
    public void unpaidOrderIsListedCanceledDeletedAndPaidAgain() throws Exception {
        login("wx-order");
        String first = order("Course", 202, 1990);
        String second = order("Live", 302, 790);
        CoursesOrderActivity screen = fromMine(R.id.mine_order_ll, CoursesOrderActivity.class);
        // Both orders were placed before the screen opened, so the Unpaid tab's first load should
        // hold both of them.
        waitUntil("unpaid orders", () -> rows(list(tab(screen, "Unpaid"))) == 2);
        View unpaid = tab(screen, "Unpaid");
        String shown = texts(unpaid);
        assertTrue(shown, shown.contains(first) && shown.contains("Parents Meeting on Video") && shown.contains("继续支付"));
        assertTrue(shown, shown.contains("Live: Next Week's Workshop"));
        // The AlreadyPaid tab has no orders, so it must show its order_none_iv placeholder.
        waitUntil("paid tab empty", () -> tab(screen, "AlreadyPaid").findViewById(R.id.order_none_iv).getVisibility() == View.VISIBLE);

        // "updateOrder" (posted after a payment) reloads each tab in place: no duplicated rows
        EventBusUtil.post(new BaseEventEntity<Object>(EventTypeEnum.EVENT_TYPE_UPDATE, "updateOrder"));
        // The wait accepts any count of 2 or more and the assertion then requires exactly 2: a
        // reload that appended rows instead of replacing them would show 4.
        settle(500);
        waitUntil("reloaded", () -> rows(list(unpaid)) >= 2);
        assertEquals(2, rows(list(unpaid)));
        assertEquals(0, rows(list(tab(screen, "AlreadyPaid"))));

        // pay again: the payment path runs, the billing stand-in leaves the order unpaid
        View row = list(unpaid).getChildAt(1);
        // Row 1 holds the first order placed: the check below expects its number, "first", in
        // OrderCache, so the list shows the newer order on top.
        row.findViewById(R.id.courses_order_payment).performClick();
        // Paying from the row stores that row's order number in OrderCache, while both server
        // lists stay unchanged at 2 unpaid and 0 paid.
        waitUntil("payment started", () -> first.equals(OrderCache.getInstance().getOrderNo()));
        assertEquals(2, orders("Unpaid").size());
        assertEquals(0, orders("AlreadyPaid").size());

        // cancel after the confirm dialog, then delete the canceled order
        row.findViewById(R.id.courses_order_tv).performClick();
        // The same courses_order_tv button cancels an unpaid order, then reads 删除 and deletes the
        // canceled one; each action needs the dialog confirmed.
        confirmDialog();
        waitUntil("canceled", () -> "Canceled".equals(orders("Unpaid").get(1).getOrderStatus()));
        // rows is called first so that child 1 is rebound with the order's new status text.
        waitUntil("canceled row", () -> {
            rows(list(unpaid));
            return texts(list(unpaid).getChildAt(1)).contains("已取消");
        });
        row = list(unpaid).getChildAt(1);
        assertTrue(texts(row), texts(row).contains("删除"));
        row.findViewById(R.id.courses_order_tv).performClick();
        confirmDialog();
        waitUntil("deleted", () -> orders("Unpaid").size() == 1);
        // After the delete, only the second order placed (Live 302) remains unpaid.
        assertEquals(second, orders("Unpaid").get(0).getOrderNO());
        waitUntil("row removed", () -> rows(list(unpaid)) == 1);
    }
}
