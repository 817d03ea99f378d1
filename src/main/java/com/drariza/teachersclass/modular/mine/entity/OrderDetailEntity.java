/*
 * Read-only order line that names one product by id, type, name and cover; productType is the Vip,
 * Live or Course string exactly as received.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 订单明细
 */
public class OrderDetailEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    //产品ID
    private int productId;
    //产品类型 Vip/Live/Course
    private String productType;
    //产品名称
    private String productName;
    //封面
    private String coverImage;

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductName() {
        return productName;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
