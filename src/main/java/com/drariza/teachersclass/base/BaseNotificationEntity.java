/*
 * Plain holder for a parsed notification or jump target. It carries a type code, route path,
 * product type, product id and app URL, each reached through its own getter and setter.
 */
package com.drariza.teachersclass.base;

import java.io.Serializable;

/**
 * 通知/跳转路径解析结果：type 区分 H5 与原生页面，routePath 为目标路径
 */
public class BaseNotificationEntity implements Serializable {

    /**
     * The class implements Serializable, so an instance can be put into an Intent or Bundle extra
     * as a whole.
     */
    private int type;
    private String routePath;
    private String productType;
    private String productId;
    private String appUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
