/*
 * Read-only holder of an app id and a state string; the class itself never assigns either field.
 */
package com.drariza.teachersclass.modular.login.entity;

/**
 * 微信授权配置（user/wechat-authorizing）：AppId 与登录用的 state
 */
public class WxAuthEntity {

    private String appId;
    private String state;

    public String getAppId() {
        return appId;
    }

    public String getState() {
        return state;
    }
}
