/*
 * Mutable coupon record extending BaseEntity. It holds an id, display title, coupon type,
 * acquisition mode and description, status, a validity window, a spending threshold, a face value
 * and usage rules. Every field has a plain getter and setter with no checks. Times and rule codes
 * are kept as strings, so no parsing, comparison or range checking happens here. The threshold is
 * an int while the face value is a float, so only the face value can hold a fractional amount.
 */
package com.drariza.teachersclass.modular.play.entity;

import com.drariza.teachersclass.modle.BaseEntity;

public class UsableCouponEntity extends BaseEntity {

    /**
     * Defaults to 0 until setId is called.
     */
    private int id;

    //<!--app前台显示标题-->
    private String title;
    //<!--优惠券类型-->
    private String couponType;
    //<!--获取方式-->
    private String acquisitionMode;
    //<!--获取方式描述-->
    private String acquisitionDescribe;
    //优惠券状态
    private String status;
    //单个优惠券使用期限开始时间
    private String useBeginTime;
    //单个优惠券使用期限结束时间
    private String useEndTime;
    //<!--使用门槛-->
    private int fullPrice;
    //<!--优惠券面值-->
    private float couponValue;
    //<!--使用时间类型-->
    private String useTimeType;
    //<!--使用时间term-->
    private String useTerm;
    //<!--使用范围-->
    private String useType;
    //<!--生效方式-->
    private String effectiveType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAcquisitionMode() {
        return acquisitionMode;
    }

    public void setAcquisitionMode(String acquisitionMode) {
        this.acquisitionMode = acquisitionMode;
    }

    public String getAcquisitionDescribe() {
        return acquisitionDescribe;
    }

    public void setAcquisitionDescribe(String acquisitionDescribe) {
        this.acquisitionDescribe = acquisitionDescribe;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(int fullPrice) {
        this.fullPrice = fullPrice;
    }

    /**
     * Returns the float as stored; no rounding or currency formatting is applied here.
     */
    public float getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(float couponValue) {
        this.couponValue = couponValue;
    }

    public String getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(String useTimeType) {
        this.useTimeType = useTimeType;
    }

    public String getUseTerm() {
        return useTerm;
    }

    public void setUseTerm(String useTerm) {
        this.useTerm = useTerm;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }
}
