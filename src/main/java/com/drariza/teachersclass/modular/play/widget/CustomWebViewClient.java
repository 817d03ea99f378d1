/*
 * Keeps navigation inside the same WebView by loading each requested URL itself and returning
 * true. It also unblocks network images once a page has finished loading.
 */
package com.drariza.teachersclass.modular.play.widget;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 课程简介网页的 WebViewClient: 链接在本 WebView 内打开; 页面加载完后再加载网络图片
 * (调用方先 setBlockNetworkImage(true) 让文字先显示).
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.getSettings().setBlockNetworkImage(false);
    }
}
