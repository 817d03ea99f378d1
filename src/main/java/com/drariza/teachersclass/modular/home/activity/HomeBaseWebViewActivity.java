/*
 * Shows a web page in a WebView under a title bar, taking the url and title from intent extras.
 * init sets up the WebView through WebViewUtil and the home client classes, reads the intent,
 * sends authorization through JsInterfaces and then loads the url. When a banner entity arrives as
 * an extra, its id is reported to the server through HomeHelper. The back container steps back
 * through the WebView history before finishing the activity.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.interfaces.JsInterfaces;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.entity.PresentImageEntity;
import com.drariza.teachersclass.modular.home.widget.HomeWebChromeClient;
import com.drariza.teachersclass.modular.home.widget.HomeWebViewClient;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.WebViewUtil;

/**
 * 网页界面(轮播图)
 */
@Route(path = "/home/webView")
public class HomeBaseWebViewActivity extends BaseActivity {
    @InjectView(R.id.titleBackLay)
    LinearLayout titleBackLay;
    @InjectView(R.id.titleText)
    TextView titleText;
    @InjectView(R.id.webView)
    WebView webView;
    /**
     * Comes from the "url" extra or from the banner entity's href; it stays null when neither
     * extra is present.
     */
    private String url;

    private String title;
    /**
     * 轮播图那边传过来的image实体类
     */
    private PresentImageEntity imageEntity;
    private String imageId;
    protected ProgressBar progressBar;

    @Override
    protected int setLayout() {
        return R.layout.activity_home_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
    }

    @Override
    public void init() {
        // The progress bar is created first because HomeWebChromeClient receives it in its
        // constructor.
        progressBar = WebViewUtil.getInstance().setProgressBar(webView);
        WebViewUtil.getInstance().initWebSetting(webView);
        webView.setWebViewClient(new HomeWebViewClient());
        webView.setWebChromeClient(new HomeWebChromeClient(progressBar));
        // The intent must be read before the title is set and the page is loaded, since it
        // supplies both url and title.
        getIntentData();
        titleText.setText(title != null ? title : "");
        // Authorization is sent to the WebView before loadUrl, so it is in place when the page
        // starts loading.
        new JsInterfaces().sendAuthorization(webView);
        webView.loadUrl(url);
    }

    /**
     * 获取从轮播图传递过来的url、title、实体类
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A "url" extra always gets a fixed title. When PARAMS_OBJ is also present, it is read
            // second, so the entity's href and title win.
            if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
                title = "书屋";
            }
            if (intent.hasExtra("PARAMS_OBJ")) {
                imageEntity = (PresentImageEntity) intent.getSerializableExtra("PARAMS_OBJ");
                url = imageEntity.getHref();
                title = imageEntity.getTitle();
                upLoadBannerClick(imageEntity);
            }
        }
    }

    /**
     * 上传点击轮播图数据
     *
     * @param imageEntity
     */
    private void upLoadBannerClick(PresentImageEntity imageEntity) {
        // Nothing is sent when the entity has no id. The response body is ignored, and errors go
        // to the default subscriber handling.
        if (imageEntity != null) {
            imageId = imageEntity.getId();
            if (!TextUtils.isEmpty(imageId)) {
                SimpleSubscriber<BaseModel> subscriber = new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                };
                HomeHelper.getHelper().sendBannerClick(subscriber, imageId);
            }
        }
    }

    @Override
    protected void Enter() {

    }

    @OnClick(R.id.titleBackLay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBackLay:
                // Steps back through page history first; the activity finishes only when the
                // WebView has nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

}
