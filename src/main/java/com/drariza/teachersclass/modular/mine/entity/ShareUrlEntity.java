/*
 * Read-only pair of a share type and its url, with no setters; both stay null if the data left
 * them out.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 后台配置的分享链接，type 作为本地存储的键
 */
public class ShareUrlEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    //类型 Gift/Inviter/VipCore/MyCoupon...
    private String type;
    //链接
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
