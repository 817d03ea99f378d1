/*
 * Tests sign-in through WeChat with no WeChat app present. installWeChat registers a fake package
 * that passes the SDK's signature check, and nextStartedTo reads the activities the app started.
 * answerFromWeChat delivers a SendAuth response through the SDK's own MMessageActV2 channel to
 * WXEntryActivity. Each test calls openLogin first, which starts MainActivity so the WeChat state
 * is stored and then taps a gated tab as a guest. The tests cover a successful login that stores
 * user id and token and opens bind phone, logout from settings, and the failures of no app, a
 * refused grant and an answer with no code. The other entry tests reuse these helpers.
 */
package com.drariza.teachersclass.entry;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.login.LoginActivity;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.login.entity.WxAuthEntity;
import com.drariza.teachersclass.modular.login.entity.WxRequestEntity;
import com.drariza.teachersclass.modular.mine.activity.BindPhoneActivity;
import com.drariza.teachersclass.modular.mine.activity.SettingActivity;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login gate, the WeChat sign-in (the WeChat app's part played here) and its error paths. */
public class LoginTest extends AppTestBase {

    /**
     * The package the SDK checks for and sends to; installWeChat registers it and nextStartedTo
     * filters on it.
     */
    private static final String WECHAT = "com.tencent.mm";

    /** The app starts (storing the server's WeChat settings); a gated tab sends a guest to the login screen. */
    private LoginActivity openLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        networkUp();
        // The same WxAuth call is made here, blocking, so its state can be compared with the
        // stored one; the wait ends only once the app's own call has stored that value.
        final WxAuthEntity auth = ApiServiceImpl.getApiService(URLs.HTTP_URL).WxAuth().toBlocking().first();
        waitUntil("WeChat settings stored", () -> auth.getState().equals(SharedPreferenceUtils.getInstance().getWxState()));
        assertFalse(LoginUtil.isLogin());
        // The user is still a guest, so tapping this gated tab must start LoginActivity, which
        // startNext returns.
        main.findViewById(R.id.rel_main_schedule).performClick();
        return startNext(main, LoginActivity.class);
    }

    /** Installs a WeChat package the way the SDK checks it: package com.tencent.mm with the SDK's known signature. */
    public static void installWeChat() throws Exception {
        // The signature is read by reflection from the SDK's private WX_APP_SIGNATURE, so the fake
        // package carries exactly what the SDK compares; both PackageInfo and its ApplicationInfo
        // name the package.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        info.signatures = new Signature[]{new Signature((String) sig.get(null))};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The next started intent whose component is in the given package or of the given class, or null. */
    static Intent nextStartedTo(String name) {
        Intent next;
        // Drains the started-activity queue: every intent before a match is consumed and dropped,
        // and null means the queue ran out; matching package or class name lets one helper find
        // WeChat requests and app screens alike.
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName c = next.getComponent();
            if (c != null && (name.equals(c.getPackageName()) || name.equals(c.getClassName()))) {
                return next;
            }
        }
        return null;
    }

    /** Plays the WeChat app: its answer sent through the SDK's own channel to the app's WXEntryActivity. */
    public static WXEntryActivity answerFromWeChat(SendAuth.Resp resp) {
        final Application app = RuntimeEnvironment.getApplication();
        final List<Intent> sent = new ArrayList<>();
        // A ContextWrapper posing as the WeChat package records startActivity calls instead of
        // launching, so the SDK's send leaves an intent the test can take.
        ContextWrapper wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }

            @Override
            public void startActivity(Intent intent) {
                sent.add(intent);
            }
        };
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 0; // a plain startActivity, not the PendingIntent route
        // send must report success; the first recorded intent gets the token extra added by hand
        // and is used to build WXEntryActivity.
        assertTrue(MMessageActV2.send(wechat, args));
        Intent answer = sent.get(0).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void loginThroughWeChatStoresUserAndAsksForPhoneThenLogsOut() throws Exception {
        LoginActivity login = openLogin();
        // WeChat is installed after openLogin and before the click, so the SDK finds the app and
        // starts a request to it.
        installWeChat();
        login.findViewById(R.id.login_wechat_btn).performClick();

        // The SDK hands a SendAuth request with the stored state to the WeChat app.
        Intent toWeChat = nextStartedTo(WECHAT);
        assertNotNull("no request sent to WeChat", toWeChat);
        // Rebuilding the SendAuth.Req from the extras checks its state is the one stored at
        // startup and its scope is "snsapi_userinfo".
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals(SharedPreferenceUtils.getInstance().getWxState(), req.state);
        assertEquals("snsapi_userinfo", req.scope);

        // A success answer echoing that state with code "wx-code-1"; WXEntryActivity must be
        // finishing once it has been built.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        resp.state = req.state;
        WXEntryActivity entry = answerFromWeChat(resp);
        assertTrue(entry.isFinishing());

        waitUntil("user stored", LoginUtil::isLogin);
        // Calling WxLogin with the same code gives the server's user, so the stored id and the
        // stored token, with its "User " prefix, can be compared with it.
        WxRequestEntity again = new WxRequestEntity();
        again.setCode("wx-code-1");
        LoginUserInfo user = ApiServiceImpl.getApiService(URLs.HTTP_URL).WxLogin("register", again).toBlocking().first();
        assertEquals(user.getUserId(), SharedPreferenceUtils.getInstance().getUserId());
        assertEquals("User " + user.getUserToken(), SharedPreferenceUtils.getInstance().getToken());
        assertTrue(login.isFinishing());
        // The new account has no phone: bind phone opens.
        assertNotNull("bind phone not opened", nextStartedTo(BindPhoneActivity.class.getName()));

        // Log out from the settings screen clears the stored user.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_loginout_btn).performClick();
        assertFalse(LoginUtil.isLogin());
        assertEquals("已退出", lastToast());
    }

    @Test
    public void weChatMissingOrRefusedLeavesGuest() throws Exception {
        // No installWeChat here, so the click shows the not-installed toast and nothing is sent to
        // the WeChat package.
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_wechat_btn).performClick();
        assertEquals("未安装微信客户端", lastToast());
        assertNull(nextStartedTo(WECHAT));

        SendAuth.Resp refused = new SendAuth.Resp();
        // -4 is the SDK's auth-denied code; with the stored state it must give the refusal toast,
        // no stored user, and a LoginActivity still open.
        refused.errCode = -4;
        refused.state = SharedPreferenceUtils.getInstance().getWxState();
        answerFromWeChat(refused);
        settle(300);
        assertEquals("用户拒绝授权", lastToast());
        assertFalse(LoginUtil.isLogin());
        assertFalse(login.isFinishing());

        // An answer whose code the server refuses (none given): the code's message, still no user.
        SendAuth.Resp noCode = new SendAuth.Resp();
        // A success answer without a usable code reaches the server, whose refusal appears as the
        // "获取个人信息失败" toast; still no login.
        noCode.errCode = 0;
        noCode.code = "";
        noCode.state = refused.state;
        answerFromWeChat(noCode);
        waitUntil("server refusal shown", () -> "获取个人信息失败".equals(lastToast()));
        assertFalse(LoginUtil.isLogin());
    }
}
