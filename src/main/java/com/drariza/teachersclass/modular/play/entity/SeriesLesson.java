/*
 * Mutable data class for one series lesson. It extends BaseEntity and holds title, kind, teacher,
 * cover, pricing, schedule, counters, intro text, images and content details.
 * CourseInfoModel.setCourseInfo reads kind, productStatus, childCnt and currentChildCnt to build a
 * lesson status. It reads price, privilege and isPrivilege to choose prices, and copies
 * productType, productId, title, coverImage and teacherName. Every field has a plain getter and
 * setter with no validation, so zero, null and negative values pass through unchanged.
 */
package com.drariza.teachersclass.modular.play.entity;

import com.drariza.teachersclass.modle.BaseEntity;

public class SeriesLesson extends BaseEntity{

    //系列课标题
    private String title;

    //系列课类型
    private String kind;

    //老师昵称
    private String teacherName;

    private String sort;

    //老师ID
    private int teacherId;

    //课程封面图url
    private String coverImage;

    //销售价格
    private int price;

    //特价价格
    private int privilege;

    //开启时间
    private String startTime;

    private String seriesLiveTimeRemark;

    /**
     * Copied by CourseInfoModel as its lesson count and passed, together with currentChildCnt, to
     * getLessonStatus.
     */
    private int childCnt;

    private int currentChildCnt;

    //人数上限
    private int joinLimitCnt;

    //是否有赠品
    private boolean hasGiveaway;

    //是否享受特价
    private boolean isPrivilege;

    /**
     * Passed as a String to getLessonStatus; nothing in this class checks its value.
     */
    private String productStatus;

    //是否开启评论
    private boolean openComment;

    private String bgm;

    //点赞数
    private int praiseCnt;

    //收藏数
    private int collectCnt;

    //评论数
    private int commentCnt;

    //课程简介
    private String intro;

    //老师简介
    private String teacherIntro;

    //课程相关图
    private String[] images;

    private int playCnt;

    private int joinCnt;

    private String contentType;

    private String contentUrl;

    /**
     * Stored as given; no unit is fixed in this class.
     */
    private int contentLength;

    /**
     * productType and productId are copied directly into CourseInfoModel.
     */
    private String productType;

    private int productId;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to its elements show up in this
     * object.
     */
    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public int getCollectCnt() {
        return collectCnt;
    }

    public void setCollectCnt(int collectCnt) {
        this.collectCnt = collectCnt;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getBgm() {
        return bgm;
    }

    public void setBgm(String bgm) {
        this.bgm = bgm;
    }

    public boolean isOpenComment() {
        return openComment;
    }

    public void setOpenComment(boolean openComment) {
        this.openComment = openComment;
    }

    public boolean isHasGiveaway() {
        return hasGiveaway;
    }

    public void setHasGiveaway(boolean hasGiveaway) {
        this.hasGiveaway = hasGiveaway;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public boolean isPrivilege() {
        return isPrivilege;
    }

    /**
     * Boolean overload: sets the isPrivilege flag that CourseInfoModel uses as its discount value
     * for non-gift purchases.
     */
    public void setPrivilege(boolean privilege) {
        isPrivilege = privilege;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrivilege() {
        return privilege;
    }

    /**
     * Int overload: sets the special price amount, not the flag.
     */
    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getChildCnt() {
        return childCnt;
    }

    public void setChildCnt(int childCnt) {
        this.childCnt = childCnt;
    }

    public int getCurrentChildCnt() {
        return currentChildCnt;
    }

    public void setCurrentChildCnt(int currentChildCnt) {
        this.currentChildCnt = currentChildCnt;
    }

    public int getJoinLimitCnt() {
        return joinLimitCnt;
    }

    public void setJoinLimitCnt(int joinLimitCnt) {
        this.joinLimitCnt = joinLimitCnt;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSeriesLiveTimeRemark() {
        return seriesLiveTimeRemark;
    }

    public void setSeriesLiveTimeRemark(String seriesLiveTimeRemark) {
        this.seriesLiveTimeRemark = seriesLiveTimeRemark;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public int getJoinCnt() {
        return joinCnt;
    }

    public void setJoinCnt(int joinCnt) {
        this.joinCnt = joinCnt;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
