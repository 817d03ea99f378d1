/*
 * Lets page JavaScript ask for the stored token and user id. These are written into the WebView as
 * the globals __Authorization__ and __XUserId__ before window.__ready__ is called.
 */
package com.drariza.teachersclass.interfaces;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.drariza.teachersclass.utils.SharedPreferenceUtils;

public class JsInterfaces {

    /**
     * 向h5发送存储的数据（userId & authorization）
     * @param view webView
     */
    @JavascriptInterface
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void sendAuthorization(WebView view) {
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        String Authorization = sp.getToken();
        String XUserId = sp.getUserId();
        // The page must define window.__ready__, since the script calls it right after setting the
        // globals.
        Authorization = "javascript:var __Authorization__=" + "'" + Authorization + "',__XUserId__=" + "'" + XUserId + "';window.__ready__()";

        // evaluateJavascript exists only from KITKAT, so older devices run the script as a
        // javascript: URL; the callback ignores the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.loadUrl(Authorization);
        } else {
            view.evaluateJavascript(Authorization, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

}
