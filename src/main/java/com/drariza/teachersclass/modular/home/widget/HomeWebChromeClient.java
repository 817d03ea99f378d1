/*
 * Mirrors WebView load progress on an optional progress bar, hiding the bar when progress reaches
 * 100.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 首页网页的 WebChromeClient：用进度条显示加载进度，加载完隐藏。
 */
public class HomeWebChromeClient extends WebChromeClient {

    private ProgressBar progressBar;

    public HomeWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // Progress 100 hides the bar and any lower value shows it again, so a new load that
            // reports, say, 10 brings the bar back.
            progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
