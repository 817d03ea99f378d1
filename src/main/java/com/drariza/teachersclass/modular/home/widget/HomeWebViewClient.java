/*
 * Keeps every link inside the same WebView and, after each page finishes, sends the authorization
 * to pages whose host matches the first finished page.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drariza.teachersclass.interfaces.JsInterfaces;

/**
 * 首页网页的 WebViewClient：链接在本 WebView 内打开；与首页同一主机的页面加载完后向 h5 注入 token 和 userId。
 */
public class HomeWebViewClient extends WebViewClient {

    private String homeHost;
    /**
     * Set by the first finished page, whose host then becomes the home host for every later page.
     */
    private boolean homeLoaded;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String host = Uri.parse(url).getHost();
        if (!homeLoaded) {
            homeLoaded = true;
            homeHost = host;
        }
        // TextUtils.equals treats two nulls as equal, so if the first page had no host, later
        // pages without a host also receive the authorization.
        if (TextUtils.equals(host, homeHost)) {
            new JsInterfaces().sendAuthorization(view);
        }
    }
}
