/*
 * Holds two boolean switches and a lessonStatus string, each read and written through its own
 * getter and setter.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

public class LessonStatusEntity extends BaseEntity {

    private boolean needStatus;   // 是否需要学习状态，true是需要
    private boolean needCount;    // 是否需要课程评论数量，是->true

    /**
     * Free text as set; no fixed set of values is enforced here.
     */
    private String lessonStatus;

    public boolean isNeedStatus() {
        return needStatus;
    }

    public void setNeedStatus(boolean needStatus) {
        this.needStatus = needStatus;
    }

    public boolean isNeedCount() {
        return needCount;
    }

    public void setNeedCount(boolean needCount) {
        this.needCount = needCount;
    }

    public String getLessonStatus() {

        return lessonStatus;
    }

    public void setLessonStatus(String lessonStatus) {
        this.lessonStatus = lessonStatus;
    }
}
