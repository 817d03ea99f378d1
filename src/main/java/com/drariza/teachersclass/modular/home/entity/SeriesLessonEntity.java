/*
 * Holds one series course entry from the recommend list: product id, product type, name and cover
 * image, all read-only. It has the same four fields as the free-zone entry but is a separate type.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 首页系列课程 (product/recommendlist SeriesOfCourses)。
 */
public class SeriesLessonEntity extends BaseEntity {

    private static final long serialVersionUID = 6348782017889862198L;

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
