/*
 * Drives BindPhoneActivity through Robolectric against the backend at server.url(). One test binds
 * a number end to end: it checks the saved phone on the server-side profile, which a second login
 * call returns, and then checks it on PersonalInfoActivity. The other test feeds each invalid
 * input in turn and checks the toast each one produces. Neither test touches the real SMS or
 * picture services; the codes are accepted or refused by that backend.
 */
package com.drariza.teachersclass.mine;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.activity.BindPhoneActivity;
import com.drariza.teachersclass.modular.mine.activity.BoundPhoneActivity;
import com.drariza.teachersclass.modular.mine.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BindPhoneActivity (picture code, SMS code, bind), opened from the personal info phone row. */
public class BindPhoneTest extends MineTestBase {

    /**
     * Sets an EditText's text by view id on the given activity; the cast throws ClassCastException
     * if the id names a view that is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bindsThePhoneAndPersonalInfoShowsIt() throws Exception {
        login("wx-bind");
        PersonalInfoActivity info = fromMine(R.id.mine_edit_ll, PersonalInfoActivity.class);
        info.findViewById(R.id.personal_phone_ll).performClick();
        // The phone row starts the bind screen for a result, so its intent is captured here. It is
        // reused both to build BindPhoneActivity and later to deliver that activity's result back
        // to info.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(info).getNextStartedActivityForResult();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, open.intent).setup().get();
        // The picture-code WebView must load the test server's verifycode endpoint with a uuid
        // parameter; the prefix check confirms the URL is built from the configured server
        // address.
        String captcha = Shadows.shadowOf((WebView) bind.findViewById(R.id.bind_phone_webview)).getLastLoadedUrl();
        assertTrue(captcha, captcha.startsWith(server.url() + "api/code/verifycode?uuid="));

        type(bind, R.id.bind_phone_number, "13800138000");
        type(bind, R.id.bind_phone_vcode, "8K3D");
        TextView getCode = bind.findViewById(R.id.bind_code_tv);
        getCode.performClick();
        // The SMS request is asynchronous, so the button state is only checked after the
        // confirmation toast appears.
        waitUntil("sms sent", () -> "已发送短信".equals(lastToast()));
        // After a send, the code button shows a countdown beginning "重新获取(" and stops being
        // clickable; settle(100) gives the countdown time to write its first text.
        settle(100);
        assertTrue(getCode.getText().toString(), getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isClickable());

        type(bind, R.id.bind_phone_code, "123456");
        bind.findViewById(R.id.bind_phone_confirm).performClick();
        // A successful bind finishes the activity, so isFinishing is the completion signal; the
        // repeated login reads the phone back from the server profile.
        waitUntil("bound", bind::isFinishing);
        assertEquals("手机号码绑定成功", lastToast());
        assertEquals("13800138000", login("wx-bind").getPhone());

        // The result is delivered with a null data intent, so the phone shown on the row below
        // cannot come from result extras.
        Shadows.shadowOf(info).receiveResult(open.intent, Shadows.shadowOf(bind).getResultCode(), null);
        assertEquals("13800138000", ((TextView) info.findViewById(R.id.personal_phone_tv)).getText().toString());
        // With a phone now bound, the same row opens BoundPhoneActivity instead of the bind
        // screen.
        info.findViewById(R.id.personal_phone_ll).performClick();
        BoundPhoneActivity bound = startNext(info, BoundPhoneActivity.class);
        assertTrue(texts(bound.getWindow().getDecorView()).contains("13800138000"));
    }

    @Test
    public void wrongInputGetsTheCodesMessages() throws Exception {
        login("wx-bind2");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // The local checks run in this order before any request: empty number, malformed number
        // (12345678901), then a missing picture or SMS code. Each toast is set synchronously, so
        // no wait is needed until the server is involved.
        bind.findViewById(R.id.bind_code_tv).performClick();
        assertEquals("请输入手机号", lastToast());
        type(bind, R.id.bind_phone_number, "12345678901");
        bind.findViewById(R.id.bind_phone_confirm).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        type(bind, R.id.bind_phone_number, "19900199000"); // the 16x/19x numbers are phone numbers too
        bind.findViewById(R.id.bind_phone_confirm).performClick();
        assertEquals("请输入验证码", lastToast());
        type(bind, R.id.bind_phone_number, "13900139000");
        bind.findViewById(R.id.bind_phone_confirm).performClick();
        assertEquals("请输入验证码", lastToast());
        bind.findViewById(R.id.bind_code_tv).performClick();
        assertEquals("请输入验证码", lastToast());

        // the server refuses a wrong picture code and a wrong SMS code
        type(bind, R.id.bind_phone_vcode, "XXXX");
        // "XXXX" passes the local checks, so the refusal toast must come back from the server.
        bind.findViewById(R.id.bind_code_tv).performClick();
        waitUntil("picture code refused", () -> "图片验证码错误".equals(lastToast()));
        type(bind, R.id.bind_phone_code, "000000");
        bind.findViewById(R.id.bind_phone_confirm).performClick();
        waitUntil("sms code refused", () -> "验证码错误".equals(lastToast()));
        assertFalse(bind.isFinishing());
        // An empty phone on the profile proves the refused SMS code changed nothing on the server.
        assertEquals("", login("wx-bind2").getPhone());

        // back asks first; "跳过" leaves without a result
        bind.onBackPressed();
        // Back opens a CommonDialog first; its right button ("跳过") finishes the screen with
        // RESULT_CANCELED.
        confirmDialog();
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(bind).getResultCode());
    }
}
