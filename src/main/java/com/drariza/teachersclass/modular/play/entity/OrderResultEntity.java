/*
 * Read-only result of placing or resuming an order: a status string and message, the order number,
 * a gift id, the merchant kind that selects the payment route, and the nested payment parameters
 * in data.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 下单/继续支付的返回: result 为 Fail/Success/OrderSuccess/PurchasedProduct/PaySuccess/PayFail.
 */
public class OrderResultEntity {

    private String result;
    private String message;
    //订单号
    private String orderNo;
    //赠送 id
    private int giftId;
    //商户类型 (ZheShang 走浙商支付)
    private String merchantKind;
    //唤起支付参数
    private ArousePayEntity data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getMerchantKind() {
        return merchantKind;
    }

    public ArousePayEntity getData() {
        return data;
    }
}
