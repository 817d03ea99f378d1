/*
 * Carries no fields of its own; its type alone marks a placeholder row for no comments.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 暂无评论的占位行。
 */
public class CaseNoCommentEntity extends BaseEntity {

    private static final long serialVersionUID = 2305765198938002646L;

}
