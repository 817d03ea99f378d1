/*
 * Notice list item that covers both text and image notices in one shape. contentType tells which
 * kind it is, content holds the text form, and value plus describe carry the image fields. Only
 * those three text fields have setters, so code can fill them after the item is built. The id, row
 * number, time, title and path stay read-only.
 */
package com.drariza.teachersclass.modular.message.entity;

/**
 * 消息-通知列表项（Txt 文本通知 / Img 图片通知）
 */
public class Notice {

    private int id;
    private int rowNum;
    private String contentType;
    private String addTime;
    private String title;
    private String appPath;
    private String content;
    private String value;
    private String describe;

    public int getId() {
        return id;
    }

    public int getRowNum() {
        return rowNum;
    }

    public String getContentType() {
        return contentType;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getTitle() {
        return title;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getContent() {
        return content;
    }

    /**
     * Replaces the stored text; the other fields are unchanged, so contentType is not updated to
     * match.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
