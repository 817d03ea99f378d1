/*
 * Read-only pair of an image value and its describe text for an image notice.
 */
package com.drariza.teachersclass.modular.message.entity;

/**
 * 图片通知的 data：图片地址与描述
 */
public class ImgNotice {

    private String value;
    private String describe;

    public String getValue() {
        return value;
    }

    public String getDescribe() {
        return describe;
    }
}
