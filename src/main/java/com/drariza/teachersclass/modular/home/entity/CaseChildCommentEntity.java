/*
 * Holds one reply under a comment; CaseCommentEntity keeps these in its childrenList. Only
 * nickName and commentContent can be read back; the other fields have setters alone.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 评论下的回复。
 */
public class CaseChildCommentEntity extends BaseEntity {

    private static final long serialVersionUID = 8687611245057608208L;

    /**
     * userId is an int here, while the parent comment type stores userId as a String.
     */
    private int userId;
    private String nickName;
    private String avatar;
    private int targetType;
    private int targetId;
    private String path;
    private String commentContent;
    private String creationTime;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }
}
