/*
 * Holds one comment from the daily case comment list, including its replies as a list of
 * CaseChildCommentEntity. Most fields have both a getter and a setter. rowNum can only be read,
 * and userId, targetType, targetId and auditStatus can only be set.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;
import java.util.List;

/**
 * 每日说案评论 (everydaysaidcase/commentlist)。
 */
public class CaseCommentEntity extends BaseEntity {

    private static final long serialVersionUID = 1079305127933976700L;

    private int rowNum;
    /**
     * A long, unlike the int ids used for targetId here and for userId in the reply type.
     */
    private long id;
    /**
     * Stored as a String here, while the reply type stores userId as an int; there is no getter.
     */
    private String userId;
    private String nickName;
    private String avatar;
    private int targetType;
    private int targetId;
    private String path;
    private String commentContent;
    private String creationTime;
    private int auditStatus;
    /**
     * Returned as it was set, with no copy; it can be null when no list has been set, so callers
     * should check before iterating.
     */
    private List<CaseChildCommentEntity> childrenList;   // 回复

    public int getRowNum() {
        return rowNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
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

    public String getPath() {
        return path;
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

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<CaseChildCommentEntity> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<CaseChildCommentEntity> childrenList) {
        this.childrenList = childrenList;
    }
}
