/*
 * Read-only description of one coupon given as a gift: its type and value, the minimum spend, and
 * a validity window given either as begin and end times or as a day count. Every field has only a
 * getter.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 赠品中的优惠券 (getGiveawayCoupon 的返回项).
 */
public class CouponGiftEntity {

    private int id;
    //Normal / UserJoin / Overdue / NoCount / NotBegin
    private String status;
    private String title;
    //Voucher / DiscountPrice / Fullcoupons
    private String couponType;
    //面值或折数
    private float value;
    //使用门槛 (分)
    private int fullPrice;
    //使用范围
    private String useType;
    //EffectiveTime / Term / Forever
    private String effectiveType;
    /**
     * Both times stay raw strings, and nothing here parses or checks them.
     */
    private String useBeginTime;
    private String useEndTime;
    //有效天数
    private int useTem;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCouponType() {
        return couponType;
    }

    public float getValue() {
        return value;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public String getUseType() {
        return useType;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public int getUseTem() {
        return useTem;
    }
}
