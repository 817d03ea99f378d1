/*
 * Tests the two web screens and sharing from one of them. Pages are opened as the app opens them,
 * by ARouter navigation, and startRouted, which the other entry tests also use, builds the
 * activity from the recorded intent. The token tests log in first and look for the "User
 * "-prefixed token in the JavaScript the page evaluated. The share tests store the WeChat app id,
 * open the share sheet and tap its "微信" item. They then check either the SendMessageToWX request
 * sent to the WeChat package or, with no app installed, the toast.
 */
package com.drariza.teachersclass.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.WebViewActivity;
import com.drariza.teachersclass.modular.home.activity.HomeBaseWebViewActivity;
import com.drariza.teachersclass.modular.home.entity.PresentImageEntity;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.login.entity.WxAuthEntity;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Web pages (both web screens, the token bridge) and sharing a page to WeChat. */
public class WebPageTest extends AppTestBase {

    /** Starts the activity the last ARouter navigation asked for, with its intent. */
    static <T extends Activity> T startRouted(Class<T> type) {
        // Finds the intent by class name, dropping others queued before it, and fails naming the
        // class if none was started.
        Intent next = LoginTest.nextStartedTo(type.getName());
        assertNotNull(type.getSimpleName() + " not started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static ShadowWebView webOf(Activity activity, int id) {
        // Shadow of the WebView with the given id, which records the last loaded URL and evaluated
        // JavaScript.
        return Shadows.shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void webPageLoadsAndHandsTheTokenToThePage() throws Exception {
        // Routed with needInjection true and isShowRight false, so the page must load the URL and
        // hide the share icon.
        LoginUserInfo user = login("wx-web-1");
        String url = server.url() + "h5/vip";
        // As the course page opens the VIP page.
        ARouter.getInstance().build("/teachersclass/webview").withString("url", url)
                .withBoolean("needInjection", true).withBoolean("isShowRight", false).navigation();
        WebViewActivity page = startRouted(WebViewActivity.class);
        ShadowWebView web = webOf(page, R.id.web_webview);
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(View.GONE, page.right_iv.getVisibility());
        // The engine reports the page finished: the token goes to the page.
        web.getWebViewClient().onPageFinished((WebView) page.findViewById(R.id.web_webview), url);
        // The script evaluated after onPageFinished must quote both the "User "-prefixed token and
        // the user id.
        String js = web.getLastEvaluatedJavascript();
        assertNotNull(js);
        assertTrue(js, js.contains("'User " + user.getUserToken() + "'") && js.contains("'" + user.getUserId() + "'"));
    }

    @Test
    public void bannerPageLoadsWithToken() throws Exception {
        LoginUserInfo user = login("wx-web-2");
        PresentImageEntity banner = null;
        // Keeps the last Home1 banner with a non-empty href, since a later match overwrites an
        // earlier one; the test fails if none has a link.
        for (PresentImageEntity b : ApiServiceImpl.getApiService(URLs.HTTP_URL).getBanner("Home1").toBlocking().first()) {
            if (!b.getHref().isEmpty()) {
                banner = b;
            }
        }
        assertNotNull(banner);
        // The banner itself is the PARAMS_OBJ extra; the page must load its href and show its
        // title, and the token script is found without calling onPageFinished by hand.
        ARouter.getInstance().build("/home/webView").withSerializable("PARAMS_OBJ", banner).navigation();
        HomeBaseWebViewActivity page = startRouted(HomeBaseWebViewActivity.class);
        ShadowWebView web = webOf(page, R.id.webView);
        assertEquals(banner.getHref(), web.getLastLoadedUrl());
        assertEquals(banner.getTitle(), ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        assertTrue(web.getLastEvaluatedJavascript().contains("'User " + user.getUserToken() + "'"));
    }

    /** As the activity list opens a page (share button shown), then taps share → "微信". */
    private WebViewActivity shareToChat(String url) {
        WxAuthEntity auth = ApiServiceImpl.getApiService(URLs.HTTP_URL).WxAuth().toBlocking().first();
        // Stores the server's WeChat app id before the page is opened with its share icon shown.
        SharedPreferenceUtils.getInstance().setWxAppId(auth.getAppId());
        ARouter.getInstance().build("/teachersclass/webview").withString("url", url).withBoolean("isShowRight", true).navigation();
        WebViewActivity page = startRouted(WebViewActivity.class);
        assertEquals(View.VISIBLE, page.right_iv.getVisibility());
        page.right_iv.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView grid = sheet.findViewById(R.id.dialog_rv);
        // The sheet's RecyclerView is measured at exactly 1080 wide and at most 600 high and then
        // laid out by hand, so its item views exist before they are searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 600);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Clicks the item labelled "微信", which must close the sheet; if none matches, fail
            // throws and the return after it is never reached.
            if ("微信".equals(((TextView) item.findViewById(R.id.item_share_tv)).getText().toString())) {
                item.findViewById(R.id.item_share_ll).performClick();
                assertTrue(!sheet.isShowing());
                return page;
            }
        }
        fail("no 微信 item in the share sheet");
        return null;
    }

    @Test
    public void sharePageToWeChat() throws Exception {
        // With WeChat installed, the share must send its package a request for the chat scene,
        // WXSceneSession, whose webpage object holds the page URL.
        LoginTest.installWeChat();
        String url = server.url() + "h5/activity/1";
        shareToChat(url);
        Intent toWeChat = LoginTest.nextStartedTo("com.tencent.mm");
        assertNotNull("no share request sent to WeChat", toWeChat);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void shareWithoutWeChatShowsTheMessage() throws Exception {
        shareToChat(server.url() + "h5/activity/1");
        // Without the install, nothing goes to the WeChat package, and the not-installed toast
        // must be both shown and the latest.
        assertNull(LoginTest.nextStartedTo("com.tencent.mm"));
        assertTrue(ShadowToast.showedToast("未安装微信客户端"));
        assertEquals("未安装微信客户端", lastToast());
    }
}
