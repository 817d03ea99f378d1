/*
 * One lesson entry in a course list: identity and classification strings, a media URL, a cover,
 * the play count, start time, duration and the user's progress, plus a local play flag. The
 * identity fields and the play flag have setters, while the media and statistics fields have only
 * getters.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 系列课 / 课程下的子课时 (getSubCourseList 的返回项); play 为本地的正在播放标记.
 */
public class SubCourseList {

    //子课程 id
    private int productId;
    private String title;
    //Free / Normal / Gift
    private String sort;
    private String productType;
    //Audio / Video
    private String contentType;
    private String kind;
    //音视频地址
    private String contentUrl;
    private String coverImage;
    //播放次数
    private int playCnt;
    //开始时间
    private String startTime;
    //时长 (秒)
    private int contentLength;
    //学习进度 (百分比)
    private float userStudyRate;
    //是否正在播放 (本地)
    private boolean play;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getContentLength() {
        return contentLength;
    }

    /**
     * Returns a float percentage, while ProgressEntity keeps studyRate as an int, so moving a
     * value between them needs rounding.
     */
    public float getUserStudyRate() {
        return userStudyRate;
    }

    public boolean isPlay() {
        return play;
    }

    /**
     * Purely local state: setting it changes nothing else in this object, and keeping only one
     * lesson marked at a time is left to the list code.
     */
    public void setPlay(boolean play) {
        this.play = play;
    }
}
