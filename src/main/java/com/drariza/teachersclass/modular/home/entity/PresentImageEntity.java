/*
 * Holds one banner entry as read-only strings: id, title, image address, web address and in-app
 * jump path.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 首页/专栏 Banner 图片 (banner/list)。
 */
public class PresentImageEntity extends BaseEntity {

    private static final long serialVersionUID = 8378622735162446893L;

    private String id;
    private String title;
    private String img;   // 图片地址
    private String href;   // 网页地址
    /**
     * An entry can carry both a web address and an app path; this class does not choose between
     * them, so the code handling a tap must decide which one wins.
     */
    private String appUrl;   // App 内跳转路径

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
