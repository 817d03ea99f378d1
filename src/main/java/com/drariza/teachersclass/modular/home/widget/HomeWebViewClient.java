package com.drariza.teachersclass.modular.home.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drariza.teachersclass.interfaces.JsInterfaces;

/**
 * 首页网页的 WebViewClient：链接在本 WebView 内打开；页面加载完后向 h5 注入 token 和 userId。
 */
public class HomeWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new JsInterfaces().sendAuthorization(view);
    }
}
