package com.drariza.teachersclass.modular.play.entity;

/**
 * 学习进度事件 (EVENT_TYPE_PROGRESS) 的数据: tag "progress", 课程 id 与学习进度 (百分比).
 */
public class ProgressEntity {

    private String tag;
    private int productId;
    private int studyRate;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStudyRate(int studyRate) {
        this.studyRate = studyRate;
    }
}
