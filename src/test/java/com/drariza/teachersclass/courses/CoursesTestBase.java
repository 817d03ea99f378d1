package com.drariza.teachersclass.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.teachersclass.apiservice.APIService;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Helpers of the course tests: a user with a bound phone, opening a course as a list row does, share sheets. */
abstract class CoursesTestBase extends AppTestBase {

    protected static APIService api() {
        return ApiServiceImpl.getApiService(URLs.HTTP_URL);
    }

    /** Signs in and keeps the phone and WeChat app id as binding the phone and the app's start would. */
    protected void loginWithPhone(String code) throws Exception {
        login(code);
        SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_PHONE, "13800000000");
        SharedPreferenceUtils.getInstance().setWxAppId("wx0000000000000000");
    }

    /** Opens a course as a list row does (JumpToUtil with id and type) and starts the screen it routes to. */
    protected static <T extends Activity> T open(int productId, String productType, Class<T> type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new JumpToUtil<Object>(host, productId, productType).jumToPage();
        waitUntil("route to " + type.getSimpleName(), () -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        T shown = startNext(host, type);
        networkUp();
        return shown;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        settle(100);
        T shown = startNext(from, type);
        networkUp();
        return shown;
    }

    /** The intent (route) that `from` or the app started last. */
    protected static Intent started(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    protected static void assertStarted(Activity from, Class<?> type) {
        assertEquals(type.getName(), started(from).getComponent().getClassName());
    }

    /** Taps the item of the shown share sheet with this title. */
    protected static void tapSheetItem(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no share sheet", dialog);
        RecyclerView rv = dialog.findViewById(com.drariza.teachersclass.R.id.dialog_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 600);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            TextView tv = item.findViewById(com.drariza.teachersclass.R.id.item_share_tv);
            if (title.equals(tv.getText().toString())) {
                View target = item.findViewById(com.drariza.teachersclass.R.id.item_share_ll);
                (target.hasOnClickListeners() ? target : item).performClick();
                settle(100);
                return;
            }
        }
        fail("no sheet item " + title);
    }
}
