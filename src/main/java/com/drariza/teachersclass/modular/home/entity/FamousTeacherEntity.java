/*
 * Holds one featured teacher column entry as four read-only fields: id, name, intro and cover
 * image. There are no setters, so every value comes from whatever fills the object.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 首页名家专栏 (product/recommendlist FamousTeacher)，productId 为老师 id。
 */
public class FamousTeacherEntity extends BaseEntity {

    private static final long serialVersionUID = 4960665822089510253L;

    private int productId;
    private String name;
    private String intro;
    private String coverImage;

    public int getProductId() {
        return productId;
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
