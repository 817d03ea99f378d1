/*
 * Immutable type and content pair set only in the constructor; the type is one of the lower-case
 * names in the class comment and content is its payload.
 */
package com.drariza.teachersclass.modular.mine.entity;

/**
 * 个人信息更新事件内容 type: nickname/avatar/refresh
 */
public class UpdateInfoEntity {

    //更新类型
    private String type;
    //更新内容
    private String content;

    public UpdateInfoEntity(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
