/*
 * Read-only VIP plan with both prices in cents. The length is an amount plus a unit, e.g. duration
 * 3 with unit MONTH.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * VIP套餐
 */
public class VipContentEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    //套餐ID
    private int id;
    //原价（分）
    private int price;
    //现价（分）
    private int privilege;
    //时长
    private int duration;
    //时长单位 YEAR/MONTH/WEEK/DAY
    private String unit;

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Current price in cents; with price 3000 and privilege 1990 the discount is 1010.
     */
    public int getPrivilege() {
        return privilege;
    }

    public int getDuration() {
        return duration;
    }

    public String getUnit() {
        return unit;
    }
}
