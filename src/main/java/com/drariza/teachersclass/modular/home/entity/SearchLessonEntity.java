/*
 * Holds one course from the search results: an int product id plus read-only strings, including a
 * product status that the recommend-list entries do not carry.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 搜索结果中的课程。
 */
public class SearchLessonEntity extends BaseEntity {

    private static final long serialVersionUID = 4277087861174652903L;

    private int productId;
    private String productType;
    private String name;
    private String intro;
    private String coverImage;
    /**
     * The product status is a raw string; no fixed set of values is checked here, so any value is
     * accepted.
     */
    private String productStatus;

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

    public String getProductStatus() {
        return productStatus;
    }
}
