/*
 * Holds one must-listen course entry from the recommend list: product id, product type, name,
 * intro and cover image. All are read-only through getters, with no setters, and it carries an
 * intro that the free-zone and series entries lack.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 首页必听好课 (product/recommendlist MustListenToTheCourse)。
 */
public class MustLessonEntity extends BaseEntity {

    private static final long serialVersionUID = 7091106623710462955L;

    private int productId;
    private String productType;
    private String name;
    private String intro;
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

    public String getIntro() {
        return intro;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
