/*
 * Shows a web page in a WebView. Enter runs findViews, init, setEvent and loadData in that fixed
 * order: init needs the view from findViews, and the callbacks must be in place before loading
 * starts. init reads the url, needInjection and isShowRight extras. When a finished page shares
 * the start url's origin and injection was requested, JsInterfaces.sendAuthorization is called on
 * it. The title bar follows the page title, and Back walks the WebView history first.
 */
package com.drariza.teachersclass.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.interfaces.JsInterfaces;
import com.drariza.teachersclass.utils.BottomDialogUtil;
import com.drariza.teachersclass.utils.WebViewUtil;
import com.drariza.teachersclass.widget.BottomItem;
import com.drariza.teachersclass.widget.XBottomSheetDialog;
import com.drariza.teachersclass.wxapi.WxShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页界面
 * url：网页地址；needInjection：页面加载完成后向 h5 注入用户信息（userId & authorization）；
 * isShowRight：标题栏右侧显示分享按钮
 */
@Route(path = RoutePath.WEBVIEW_ACTIVITY)
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * This is the start address from the Intent. It is also the reference origin for isSameOrigin,
     * so it stays fixed while the WebView navigates.
     */
    private String url;
    private boolean needInjection;
    private boolean isShowRight;

    @Override
    protected int setLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void Enter() {
        findViews();
        init();
        setEvent();
        loadData();
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.web_webview);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        needInjection = intent.getBooleanExtra("needInjection", false);
        isShowRight = intent.getBooleanExtra("isShowRight", false);

        // The progress bar is attached to this WebView by WebViewUtil, and onProgressChanged
        // drives it.
        progressBar = WebViewUtil.getInstance().setProgressBar(webView);
        WebViewUtil.getInstance().initWebSetting(webView);
        right_iv.setImageResource(R.mipmap.schedule_icon_sharing);
        // The share button is GONE unless the extra asks for it, so it takes no space in the title
        // bar.
        right_iv.setVisibility(isShowRight ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEvent() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView and true is returned, which keeps
                // navigation inside the activity.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished page, including links and redirects. The origin
                // check limits injection to pages that match the start url.
                if (needInjection && isSameOrigin(url)) {
                    new JsInterfaces().sendAuthorization(view);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides only at exactly 100 and shows again when a new load reports less.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title.setText(title);
            }
        });
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    @Override
    public void loadData() {
        webView.loadUrl(url);
    }

    /**
     * 判断页面是否与初始网页同源（协议、主机、端口一致）
     */
    private boolean isSameOrigin(String pageUrl) {
        // Without both addresses there is nothing to compare, so no injection happens.
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        // Scheme and host are compared case-insensitively. Ports are compared as Uri returns them,
        // which is -1 when no port is written, so an address without a port and the same address
        // with its default port written out count as different origins.
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getPort() == page.getPort();
    }

    /**
     * 分享当前网页到微信
     */
    private void showShareDialog() {
        BottomDialogUtil bottomDialogUtil = new BottomDialogUtil(this);
        List<String> mTitle = new ArrayList<>();
        mTitle.add("朋友圈");
        mTitle.add("微信");
        List<Integer> mIcon = new ArrayList<>();
        mIcon.add(R.mipmap.schedule_circle_of_friends_icon);
        mIcon.add(R.mipmap.schedule_weixin_icon);
        bottomDialogUtil.setDialogData(mTitle, mIcon, new XBottomSheetDialog.OnItemClickListener() {
            @Override
            public void click(BottomItem item) {
                // The item titled 微信 maps to share type 1, and any other item, here 朋友圈, maps to
                // 2. The current page title and URL are shared with no thumbnail.
                int type = "微信".equals(item.getTitle()) ? 1 : 2;
                new WxShare(WebViewActivity.this).shareWxChat(type, webView.getTitle(), webView.getUrl(), (Bitmap) null, "");
            }
        });
        bottomDialogUtil.showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Only when no history is left does it fall
        // through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
