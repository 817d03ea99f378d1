/*
 * Read-only activity list item holding a row number, link, cover image and title; rowNum is an int
 * that reads 0 when it was never filled.
 */
package com.drariza.teachersclass.modular.message.entity;

/**
 * 消息-活动列表项
 */
public class ActivityBean {

    private int rowNum;
    private String href;
    private String coverImage;
    private String title;

    public int getRowNum() {
        return rowNum;
    }

    public String getHref() {
        return href;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }
}
