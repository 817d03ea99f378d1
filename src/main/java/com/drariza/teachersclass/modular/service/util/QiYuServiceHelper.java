/*
 * Stores a context and two titles, then opens the Unicorn customer-service conversation screen
 * with them when openServiceActivity is called.
 */
package com.drariza.teachersclass.modular.service.util;

import android.content.Context;

import com.qiyukf.unicorn.api.Unicorn;

/**
 * 七鱼客服：打开客服会话页面
 */
public class QiYuServiceHelper {

    private Context context;
    /**
     * 客服页面标题
     */
    private String title;
    /**
     * 咨询来源
     */
    private String sourceTitle;

    /**
     * @param productDetail 咨询的商品信息，可为空
     */
    public QiYuServiceHelper(Context context, String title, String sourceTitle, Object productDetail) {
        this.context = context;
        this.title = title;
        this.sourceTitle = sourceTitle;
    }

    public void openServiceActivity() {
        Unicorn.openServiceActivity(context, title, sourceTitle);
    }
}
