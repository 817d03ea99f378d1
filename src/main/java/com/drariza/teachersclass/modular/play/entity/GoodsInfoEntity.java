/*
 * Read-only shipping record for a claimed physical gift: recipient, phone, address parts, tracking
 * number, delivery status and a tracking link. Every field has only a getter, and nothing is
 * converted or checked.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 已领取实物赠品的收货与物流信息 (getGoodsInfo).
 */
public class GoodsInfoEntity {

    //收货人
    private String consigneeName;
    /**
     * The phone number is kept as a String, so leading zeros and formatting are preserved.
     */
    private String phone;
    //地区
    private String areas;
    //详细地址
    private String address;
    //快递单号
    private String expressNo;
    //Unfilled / UnDeliver / Deliver / ReturnIng / Returned
    private String status;
    //物流查询链接
    private String selectUrl;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreas() {
        return areas;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getStatus() {
        return status;
    }

    public String getSelectUrl() {
        return selectUrl;
    }
}
