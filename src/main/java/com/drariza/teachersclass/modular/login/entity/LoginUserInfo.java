/*
 * Holds the user profile returned by WeChat login as read-only fields: id, token, role, nickname,
 * avatar, VIP data, personal details and phone.
 */
package com.drariza.teachersclass.modular.login.entity;

/**
 * 登录用户信息（微信登录返回）
 */
public class LoginUserInfo {

    private String userId;
    private String userToken;
    private String userRole;
    private String nickName;
    private String avatar;
    /**
     * The VIP flag is a boolean, separate from the VIP level and expiry strings, and nothing here
     * keeps the three consistent.
     */
    private boolean vip;
    private String vipLevel;
    private String vipExpireTime;
    private String introduction;
    private String gender;
    private String birthday;
    private String area;
    /**
     * The phone is read by the login flow; an empty or null value there sends the user to bind a
     * phone.
     */
    private String phone;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Prints only the id, role, nickname, VIP flag, VIP level and phone, so logging this object
     * leaves out the token, avatar, expiry and personal details.
     */
    @Override
    public String toString() {
        return "LoginUserInfo{" +
                "userId='" + userId + '\'' +
                ", userRole='" + userRole + '\'' +
                ", nickName='" + nickName + '\'' +
                ", vip=" + vip +
                ", vipLevel='" + vipLevel + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
