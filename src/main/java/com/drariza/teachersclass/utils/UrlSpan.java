/*
 * Clickable span that opens its address through the in-app web view route. It marks whether the
 * address belongs to the app's own H5 site.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Locale;

/**
 * 链接处理类
 */
public class UrlSpan extends ClickableSpan {

    private  static final String TAG="UrlSpan";
    private 	Context  mContext;
    private   String  mUrl;
    public UrlSpan(Context context,String url){
        super();
        mContext=context;
        mUrl=url.toLowerCase();
        if(mUrl.startsWith("www.")){
            mUrl = "http://" + url;
        } else if (!mUrl.startsWith("http://") && !mUrl.startsWith("https://")){//不是以http://或https://开头，补上http://www.前缀
            mUrl = "http://www." + url;
        } else {
            mUrl = url;
        }
    }
    @Override
    public void onClick(View widget) {

        ARouter.getInstance().build("/teachersclass/webview")
                .withString("url", mUrl)
                .withBoolean("needInjection",isAppPage(mUrl))
                .withBoolean("isShowRight",false)
                .navigation();
    }

    private static boolean isAppPage(String url) {
        // A case-insensitive prefix match against URLs.H5_URL decides needInjection.
        return url != null && URLs.H5_URL != null
                && url.toLowerCase(Locale.ROOT).startsWith(URLs.H5_URL.toLowerCase(Locale.ROOT));
    }


}
