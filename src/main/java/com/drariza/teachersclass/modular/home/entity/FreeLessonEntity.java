/*
 * Holds one free-zone course entry from the recommend list: product id, product type, name and
 * cover image, all read-only. The product type is a plain string, so any check of its value falls
 * to the caller.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 首页免费专区 (product/recommendlist FreeZone)。
 */
public class FreeLessonEntity extends BaseEntity {

    private static final long serialVersionUID = 3510298166437694382L;

    private int productId;
    private String productType;
    private String name;
    private String coverImage;

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
