/*
 * Pins down how the app reads route strings. RoutPathUtil.AnalysisRoutPath and
 * RoutePath.spliteRoutPath both turn strings such as "Course_Sound_1234" into a
 * BaseNotificationEntity with a numeric type, a route path, a product type and a product id.
 * RoutePath.getRoutePath gives the same prefixes its own numbering, 1 for web and 2 for native.
 * The parsed helper flattens each entity to one comparable string. RoutPathSkip is checked through
 * Robolectric's record of started activities, including the detour to login for a visitor, and
 * StringUtil.compareVersion is checked against the installed version part by part.
 */
package com.drariza.teachersclass.foundation;

import android.content.Intent;

import com.drariza.teachersclass.base.BaseNotificationEntity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.base.RoutePath;
import com.drariza.teachersclass.modular.home.activity.LecturerActivity;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.RoutPathUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The route-string parsers and dispatcher (RoutPathUtil, RoutePath) and StringUtil's version compare. */
public class RouteRulesTest extends AppTestBase {

    /**
     * String concatenation prints absent fields as "null", so missing parts appear literally in
     * the expected strings.
     */
    private static String parsed(BaseNotificationEntity e) {
        return e.getType() + "|" + e.getRoutePath() + "|" + e.getProductType() + "|" + e.getProductId();
    }

    @Test
    public void analysisRoutPathParsesEveryPrefixAndItsParameters() {
        // Course strings split on underscores into prefix, product type and id, and the product
        // fields are filled only when there are exactly three parts.
        assertEquals("1|null|Sound|1234", parsed(RoutPathUtil.AnalysisRoutPath("Course_Sound_1234")));
        // a wrong part count keeps the type but no product
        assertEquals("1|null|null|null", parsed(RoutPathUtil.AnalysisRoutPath("Course_Sound")));
        // A live route gets the product type "Live" even though the prefix is spelled Liveing.
        assertEquals("2|null|Live|77", parsed(RoutPathUtil.AnalysisRoutPath("Liveing_77")));
        assertEquals("3|/teachersclass/webview|null|null", parsed(RoutPathUtil.AnalysisRoutPath("MyCoupon")));
        assertEquals("4|/mine/CoursesOrderActivity|null|null", parsed(RoutPathUtil.AnalysisRoutPath("MyOrder")));
        assertEquals("5|/mine/RegisterVipActivity|null|null", parsed(RoutPathUtil.AnalysisRoutPath("Pay_Vip")));
        assertEquals("8|/home/lecturer|Teacher|3456", parsed(RoutPathUtil.AnalysisRoutPath("Teacher_3456")));
        assertEquals("9|/teachersclass/webview|null|null", parsed(RoutPathUtil.AnalysisRoutPath("VipCore")));
        assertEquals("6|/home/dailyCase/detail|EverydaySaidCase|12",
                parsed(RoutPathUtil.AnalysisRoutPath("EverydaySaidCase_12")));
        // Any string starting with H5: maps to the web view route, whatever follows the colon.
        assertEquals("7|/teachersclass/webview|null|null", parsed(RoutPathUtil.AnalysisRoutPath("H5:x")));
        BaseNotificationEntity unknown = RoutPathUtil.AnalysisRoutPath("Nothing_1");
        assertEquals("0|null|null|null", parsed(unknown));
        // the raw string always travels on as appUrl (PARAMS_INT of types 5 and 6)
        assertEquals("Nothing_1", unknown.getAppUrl());
        assertEquals("Pay_Vip", RoutPathUtil.AnalysisRoutPath("Pay_Vip").getAppUrl());
    }

    @Test
    public void routPathSkipOpensTargetsAndAsksForLoginWhereNeeded() throws Exception {
        // a teacher page needs no login
        RoutPathUtil.RoutPathSkip(RuntimeEnvironment.getApplication(), RoutPathUtil.AnalysisRoutPath("Teacher_1"));
        Intent next = nextStarted();
        assertEquals(LecturerActivity.class.getName(), next.getComponent().getClassName());
        // The teacher id from the route string is passed on as an int extra.
        assertEquals(1, next.getIntExtra("teacher_id", -1));

        // a live room asks a visitor to log in first, and opens once logged in
        BaseNotificationEntity live = RoutPathUtil.AnalysisRoutPath("Liveing_301");
        RoutPathUtil.RoutPathSkip(RuntimeEnvironment.getApplication(), live);
        // Before login, the live route starts LoginActivity instead of the room.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("route-user");
        RoutPathUtil.RoutPathSkip(RuntimeEnvironment.getApplication(), live);
        next = nextStarted();
        assertEquals(AudioRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, next.getIntExtra("productId", -1));
        // The product id and product type from the parsed entity become the room's extras.
        assertEquals("Live", next.getStringExtra("productType"));

        // an unknown route goes nowhere
        RoutPathUtil.RoutPathSkip(RuntimeEnvironment.getApplication(), RoutPathUtil.AnalysisRoutPath("Nothing"));
        // Type 0 starts nothing, and the earlier nextStarted calls have already emptied the queue,
        // so null here means no new start.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Lets posted work settle first. getNextStartedActivity removes the intent it returns, so
     * consecutive calls see the starts one by one, and an empty queue fails loudly.
     */
    private static Intent nextStarted() {
        settle(50);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing was started");
        }
        return next;
    }

    @Test
    public void routePathParsersMatchTheirPrefixes() {
        // getRoutePath reads the coupon page URL from shared preferences, so the test first points
        // it at its own server.
        SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_URL_MYCOUPON, server.url() + "h5/coupon");
        // getRoutePath: type 1 = web (url), type 2 = native
        assertEquals("1|" + server.url() + "h5/coupon|null|null", parsed(RoutePath.getRoutePath("MyCoupon")));
        assertEquals("2|/mine/CoursesOrderActivity|null|null", parsed(RoutePath.getRoutePath("MyOrder")));
        assertEquals("2|/mine/RegisterVipActivity|null|null", parsed(RoutePath.getRoutePath("Pay_Vip")));
        // only the first colon splits, so the url keeps its own
        assertEquals("1|http://host:8080/a|null|null", parsed(RoutePath.getRoutePath("H5:http://host:8080/a")));
        assertEquals("2|null|Video|5", parsed(RoutePath.getRoutePath("Course_Video_5")));
        assertEquals("2|null|Live|9", parsed(RoutePath.getRoutePath("Liveing_9")));
        // Here the whole raw string lands in the product id field, not just the number after the
        // underscore.
        assertEquals("2|/home/dailyCase/detail|null|EverydaySaidCase_4",
                parsed(RoutePath.getRoutePath("EverydaySaidCase_4")));
        // "Pay" alone is no VIP route here
        assertEquals("0|null|null|null", parsed(RoutePath.getRoutePath("Pay")));

        // spliteRoutPath (notices) numbers the same prefixes its own way
        assertEquals("1|null|Video|5", parsed(RoutePath.spliteRoutPath("Course_Video_5")));
        assertEquals("3|/teachersclass/webview|null|null", parsed(RoutePath.spliteRoutPath("MyCoupon")));
        // Unlike getRoutePath, spliteRoutPath accepts "Pay" by itself as the VIP route.
        assertEquals("5|/mine/RegisterVipActivity|null|null", parsed(RoutePath.spliteRoutPath("Pay")));
        assertEquals("6|/home/dailyCase/detail|EverydaySaidCase|4",
                parsed(RoutePath.spliteRoutPath("EverydaySaidCase_4")));
        assertEquals("7|/teachersclass/webview|null|null", parsed(RoutePath.spliteRoutPath("H5:x")));
        // spliteRoutPath has no teacher rule, so a teacher string falls through to type 0.
        assertEquals("0|null|null|null", parsed(RoutePath.spliteRoutPath("Teacher_1")));
    }

    @Test
    public void compareVersionAgainstTheInstalledOne() {
        // the code compares against its own 1.0.1
        assertEquals(0, StringUtil.compareVersion("1.0.1"));
        assertEquals(1, StringUtil.compareVersion("1.0.2"));
        // 1.1 is already newer at the second part, 1 against 0, so its missing third part is never
        // compared.
        assertEquals(1, StringUtil.compareVersion("1.1"));
        assertEquals(1, StringUtil.compareVersion("2.0.0"));
        assertEquals(-1, StringUtil.compareVersion("1.0.0"));
        assertEquals(-1, StringUtil.compareVersion("0.9.9"));
        // different lengths: trailing zeros count as equal, a longer non-zero tail as newer
        assertEquals(0, StringUtil.compareVersion("1.0.1.0"));
        assertEquals(1, StringUtil.compareVersion("1.0.1.1"));
        // Worked example: 1.0 against 1.0.1 compares a missing third part, taken as 0, with 1, so
        // the result is -1.
        assertEquals(-1, StringUtil.compareVersion("1.0"));
        // numbers, not characters: 1.0.10 is newer than 1.0.1
        assertEquals(1, StringUtil.compareVersion("1.0.10"));
    }
}
