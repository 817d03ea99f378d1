/*
 * Shows a course introduction as HTML. Enter reads intro from the fragment arguments, then
 * findViews binds the web view, then init configures it and loads the HTML. The order matters
 * because init uses both the view found by findViews and the intro read first.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.os.Bundle;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.play.widget.CustomWebViewClient;
import com.drariza.teachersclass.modular.play.widget.DisInterceptWebView;
import com.drariza.teachersclass.utils.StringUtil;

/**
 * 系列课 "简介" 标签: 用网页显示课程简介 (参数 intro, 以及 productId、productType).
 */
public class SimpleFragment extends BaseFragment {

    private DisInterceptWebView simple_intro_webview;
    private String intro;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_simple;
    }

    @Override
    protected void Enter() {
        Bundle bundle = getArguments();
        // With no arguments, intro stays null and is still passed to StringUtil.getHtmlData.
        if (bundle != null) {
            intro = bundle.getString("intro");
        }
        findViews();
        init();
    }

    @Override
    public void findViews() {
        simple_intro_webview = (DisInterceptWebView) rootView.findViewById(R.id.simple_intro_webview);
    }

    @Override
    public void init() {
        simple_intro_webview.getSettings().setJavaScriptEnabled(true);
        simple_intro_webview.setWebViewClient(new CustomWebViewClient());
        // A null base URL loads the HTML as data, so relative links inside it have no base to
        // resolve against.
        simple_intro_webview.loadDataWithBaseURL(null, StringUtil.getHtmlData(intro), "text/html", "utf-8", null);
    }
}
