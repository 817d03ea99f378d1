/*
 * Every field is read-only. What content means changes with type, so callers must check type
 * before showing content or using length.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 老师对一条评论的回复: type "Txt" 为文字, 否则为语音 (content 为语音地址, length 为秒数).
 */
public class ReplyEntity {

    private String nickName;
    private String type;
    private String content;
    private int length;

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getLength() {
        return length;
    }
}
