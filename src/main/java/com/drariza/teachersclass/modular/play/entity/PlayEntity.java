/*
 * Mutable record of the course a user last played: userId, class type, tag, product type, cover
 * image, and the product and parent ids. Except for userId and id, its fields match
 * PlayEventBusEntity's fields without stopPlay, so the two can be filled field by field from each
 * other.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 最近播放的课程, 每个用户一条 (greenDAO 实体, 表 PLAY_ENTITY)
 */
public class PlayEntity {

    /**
     * Boxed Long so it stays null until a row id is assigned; productId and parentId are
     * primitives that default to 0.
     */
    private Long id;
    private String userId;
    private String classType;
    private String tag;
    private String productType;
    private String coverImage;
    private int productId;
    private int parentId;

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
}
