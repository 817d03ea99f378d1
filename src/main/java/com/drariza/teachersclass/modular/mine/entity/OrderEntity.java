/*
 * Read-only order header with its list of detail lines. orderStatus is the only field with a
 * setter, which lets callers change the order status locally. The amount is an int in cents.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

import java.util.List;

/**
 * 课程订单
 */
public class OrderEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    //行号
    private int rowNum;
    //订单号
    private String orderNO;
    //订单状态 Normal/Overdue/Canceled
    private String orderStatus;
    //支付状态 Unpaid/...
    private String payStatus;
    //下单时间 yyyy-MM-dd HH:mm:ss.SSS
    private String addTime;
    //实付金额（分）
    private int privilege;
    //订单明细
    private List<OrderDetailEntity> orderDetails;

    public int getRowNum() {
        return rowNum;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * Amount in cents, e.g. 1990 means 19.90.
     */
    public int getPrivilege() {
        return privilege;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order; it is null if
     * the data had no detail lines.
     */
    public List<OrderDetailEntity> getOrderDetails() {
        return orderDetails;
    }
}
