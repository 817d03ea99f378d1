/*
 * Carries two counts, friends and coupons, as strings through plain getter and setter pairs;
 * nothing is parsed or checked.
 */
package com.drariza.teachersclass.modular.mine.entity;

/**
 * 邀请总数实体类
 */

public class InviteTotalEntity {

    /**
     * The counts are kept as text, so a caller doing arithmetic must parse them itself.
     */
    private String friendsCnt;
    private String couponCnt;

    public String getFriendsCnt() {
        return friendsCnt;
    }

    public void setFriendsCnt(String friendsCnt) {
        this.friendsCnt = friendsCnt;
    }

    public String getCouponCnt() {
        return couponCnt;
    }

    public void setCouponCnt(String couponCnt) {
        this.couponCnt = couponCnt;
    }
}
