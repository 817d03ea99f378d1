/*
 * Holds one daily case list entry as read-only fields: a row number, an app path string, name,
 * intro and cover image.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 每日说案 (product/recommendlist EverydaySaidCase, search)。
 */
public class DailyCaseEntity extends BaseEntity {

    private static final long serialVersionUID = 1887534403516439110L;

    private int rowNum;
    /**
     * The app path is stored whole; nothing here splits off the part after the underscore.
     */
    private String appPath;   // 如 EverydaySaidCase_1234
    private String name;
    private String intro;
    private String coverImage;

    public int getRowNum() {
        return rowNum;
    }

    public String getAppPath() {
        return appPath;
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
