/*
 * Write-only feedback request. Callers set each field through its setter, and there are no
 * getters, so the values leave the object only through whatever serializes its fields. productId
 * is an int that stays 0 when never set, and every String field stays null until set.
 */
package com.drariza.teachersclass.modular.mine.entity;

/**
 * 意见反馈请求参数
 */
public class FeedbackParams {

    //反馈类型 NewFunction/UserExperience/PurchaseRelated/Other
    private String feedbackType;
    //网络 Wifi/_4G/_3G/_2G
    private String network;
    //反馈内容
    private String content;
    //系统
    private String os;
    //手机号
    private String phone;
    //姓名
    private String userName;
    //微信号
    private String weChatAccount;
    //版本号
    private String version;
    //系统版本
    private String osVersion;
    //课程名称
    private String productName;
    //课程类型
    private String productType;
    //课程ID
    private int productId;

    /**
     * Expected values are the four type names in the field comment; the setter stores any string
     * as given.
     */
    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    /**
     * Network names start with an underscore where a digit would otherwise lead, as in _4G; the
     * value is stored unchecked.
     */
    public void setNetwork(String network) {
        this.network = network;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeChatAccount(String weChatAccount) {
        this.weChatAccount = weChatAccount;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * An int, so leaving it unset sends 0 rather than omitting the field.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }
}
