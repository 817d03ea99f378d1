// Stand-in for the unserved Tencent X5 web view client: the callbacks com.tencent.smtt.sdk.WebView passes on from the platform client.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
