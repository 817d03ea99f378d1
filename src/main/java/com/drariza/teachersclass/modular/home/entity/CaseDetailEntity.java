/*
 * Holds one daily case detail as plain fields read through getters. Only the comment count, praise
 * count and praise flag have setters, so those three can change after the object is filled.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 每日说案详情 (everydaysaidcase/detail)。
 */
public class CaseDetailEntity extends BaseEntity {

    private static final long serialVersionUID = 8368280279675328738L;

    private int id;
    private int categoryId;
    private String title;
    private String content;   // HTML
    private int viewCount;
    /**
     * The push time stays the raw string it was filled with; nothing here parses it or checks its
     * format.
     */
    private String pushTime;
    private String specialistReply;   // 专家回复
    private int commentCount;
    private int praiseCount;
    private boolean praise;   // 当前用户已点赞

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSpecialistReply() {
        return specialistReply;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Comment count, praise count and praise are the only mutable fields, so a holder can adjust
     * them in place without building a new object.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
