/*
 * Placeholder row for a day with no new lesson, holding just a date string that can be read and
 * set.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 今日无新课时的占位行，onlineTime 为 yyyyMMdd。
 */
public class EmptyNewLessonEntity extends BaseEntity {

    private static final long serialVersionUID = 1696058426086742943L;

    /**
     * Stored exactly as given; nothing here checks that it really has the yyyyMMdd shape.
     */
    private String onlineTime;

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }
}
