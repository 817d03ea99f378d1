/*
 * Lazily created shared helper that configures a WebView, stores a cookie for a URL and adds a
 * loading bar. Each method falls back to the application context when setContext was not called.
 */
package com.drariza.teachersclass.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.R;

public class WebViewUtil {

	private WebViewUtil(){}

	private static WebViewUtil webViewUtil;

	/**
	 * Creates the instance on the first call and returns the same one after that.
	 */
	public static  WebViewUtil getInstance(){
		if(webViewUtil == null){
			webViewUtil = new WebViewUtil();
		}
		return webViewUtil;
	}

	protected Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 设置webview
	 *
	 * @param webView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebSetting(WebView webView) {
		if (webView != null) {
			if (context == null) {
				context = MyApplication.getAppContext();
			}
			WebSettings webSettings = webView.getSettings();
			webSettings.getUserAgentString();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
			// 设置此方法可在WebView中调用JS中的sessionStorage，localStorage函数。
			webSettings.setDomStorageEnabled(true);
			webSettings.setDatabaseEnabled(true);// 启用数据库存储
			// Pages are always fetched from the network. DOM storage, the database and the app
			// cache stay available to scripts.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setAppCacheEnabled(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			// Images load automatically only from KitKat on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webSettings.setLoadsImagesAutomatically(true);
			} else {
				webSettings.setLoadsImagesAutomatically(false);
			}
			if(Build.VERSION.SDK_INT >= 21) {
				// From API 21, mixed HTTP content on HTTPS pages follows the compatibility mode
				// instead of the platform default.
				webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}

		}
	}

	/**
	 * 设置cookie
	 *
	 * @param url
	 */
	public void sysCookie(String url) {
		if (url != null) {
			if (context == null) {
				context = MyApplication.getAppContext();
			}
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(url, url);

			// Below API 21, CookieSyncManager.sync persists the cookie. From API 21,
			// CookieManager.flush does it.
			if (Build.VERSION.SDK_INT < 21) {
				CookieSyncManager.getInstance().sync();
			} else {
				cookieManager.flush();
			}
		}
	}

	/**
	 * 加载进度条
	 */
	public ProgressBar  setProgressBar(WebView webView) {
		if (context == null) {
			context = MyApplication.getAppContext();
		}
		ProgressBar  progressbar=new ProgressBar(context,null, android.R.attr.progressBarStyleHorizontal);
		progressbar.setBackgroundResource(R.color.gray_6e);
		Drawable drawable = context.getResources().getDrawable(R.drawable.widget_progress_bar);
		progressbar.setProgressDrawable(drawable);
		// The bar is full width and 6 px tall. A max of 100 matches the 0 to 100 progress that a
		// WebChromeClient reports.
		progressbar.setLayoutParams(new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, 6));
		progressbar.setMax(100);
		// Index 0 makes the bar the web view's first child. The caller gets the bar back to update
		// its progress.
		webView.addView(progressbar, 0);
		return progressbar;
	}

}
