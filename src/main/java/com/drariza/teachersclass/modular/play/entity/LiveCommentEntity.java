/*
 * Mutable record of one live-room message, used both for incoming messages and for cached ones.
 * id, userId, productId and messageId tie the message to a room and a sender. content, original,
 * imageThumbnail, url and length carry its text or media. praiseCnt and zan track likes, and
 * isplay and liston are local playback flags. Every field has a plain getter and setter with no
 * checks.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 直播间消息: 服务端返回, 也缓存在本地 (greenDAO 实体, 表 LIVE_COMMENT_ENTITY)
 */
public class LiveCommentEntity {

    /**
     * Boxed Long so a message not yet stored can have no id; productId, length and praiseCnt are
     * primitives and default to 0.
     */
    private Long id;
    private String userId;
    private int productId;
    private String region;
    private String messageId;
    private String messageType;
    private String messageLevel;
    private String liveRole;
    private String nickName;
    private String avatar;
    private String content;
    private String original;
    private String imageThumbnail;
    private String url;
    /**
     * length defaults to 0 until it is set, and this class fixes no unit for it.
     */
    private int length;
    /**
     * creationTime is a String, so comparing two values compares their text, not their time.
     */
    private String creationTime;
    /**
     * praiseCnt and zan are independent, and setting zan leaves the count unchanged.
     */
    private int praiseCnt;
    private boolean zan;
    private boolean isplay;
    private boolean liston;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageLevel() {
        return messageLevel;
    }

    public void setMessageLevel(String messageLevel) {
        this.messageLevel = messageLevel;
    }

    public String getLiveRole() {
        return liveRole;
    }

    public void setLiveRole(String liveRole) {
        this.liveRole = liveRole;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    /**
     * The getter is named isplay, the same as the field, and the setter is setIsplay. Code that
     * uses bean-style naming has to use these exact names, not isPlay.
     */
    public boolean isplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    /**
     * liston is only stored here; nothing in this class derives it from other fields.
     */
    public boolean isListon() {
        return liston;
    }

    public void setListon(boolean liston) {
        this.liston = liston;
    }
}
