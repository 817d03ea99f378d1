/*
 * Binds the back container, title text and WebView of HomeBaseWebViewActivity into its fields, and
 * sends back-container clicks to onViewClicked. reset nulls all three fields.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class HomeBaseWebViewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HomeBaseWebViewActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBackLay, "field 'titleBackLay' and method 'onViewClicked'");
        target.titleBackLay = (LinearLayout) view;
        // The clicked view is passed on so onViewClicked can match titleBackLay by id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
        target.titleText = (TextView) view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (WebView) view;
    }

    public static void reset(HomeBaseWebViewActivity target) {
        target.titleBackLay = null;
        target.titleText = null;
        target.webView = null;
    }
}
