/*
 * Color and value pair; both start as empty strings, so the getters return non-null unless
 * something stores null into the fields.
 */
package com.drariza.teachersclass.modular.message.entity;

/**
 * 文本通知 data 中 {{key}} 对应的颜色与内容
 */
public class NoticeData {

    private String color = "";
    private String value = "";

    public String getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }
}
