/*
 * Mutable event data describing the course the player should switch to: class type, tag, product
 * type, cover, and the product and parent ids, plus stopPlay. Apart from stopPlay, its fields are
 * the same ones that PlayEntity stores for the last-played course.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 播放页切换 (EVENT_TYPE_ROTATE, tag "rotate") 的事件数据: 课程类型 classType (Constant.VOICE / VIDEO / LIVE), 封面, 课程 id, 是否停止播放.
 */
public class PlayEventBusEntity {

    private String classType;
    private String tag;
    private String productType;
    private String coverImage;
    private int productId;
    private int parentId;
    /**
     * stopPlay defaults to false, so an event built without setStopPlay(true) does not ask for
     * playback to stop.
     */
    private boolean stopPlay;

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isStopPlay() {
        return stopPlay;
    }

    public void setStopPlay(boolean stopPlay) {
        this.stopPlay = stopPlay;
    }
}
