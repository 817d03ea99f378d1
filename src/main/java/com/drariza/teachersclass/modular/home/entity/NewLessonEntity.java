/*
 * Holds one of today's new courses as read-only fields: row number, ids, kind, title, intro, cover
 * image, and two time strings.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 今日新课 (product/todaynewcourse)。
 */
public class NewLessonEntity extends BaseEntity {

    private static final long serialVersionUID = 892867266553793904L;

    private int rowNum;
    private int productId;
    private String productType;
    private String kind;
    private String title;
    private String intro;
    private String coverImage;
    /**
     * Because the time is kept as a string down to milliseconds, comparing two values as strings
     * orders them correctly only while every value keeps this exact fixed-width format.
     */
    private String onlineTime;   // 上线时间 yyyy-MM-dd HH:mm:ss.SSS
    /**
     * The start time is a string separate from the online time; nothing here parses it or ties the
     * two together.
     */
    private String startTime;   // 直播开始时间

    public int getRowNum() {
        return rowNum;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
