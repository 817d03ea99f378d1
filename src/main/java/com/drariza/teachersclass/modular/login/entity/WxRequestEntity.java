/*
 * Write-only request body of code, state, lang and country; it has no getters, so the values are
 * read only by whatever serializes the private fields.
 */
package com.drariza.teachersclass.modular.login.entity;

/**
 * 微信登录请求体（user/wechat-authorized）
 */
public class WxRequestEntity {

    private String code;
    private String state;
    private String lang;
    private String country;

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
