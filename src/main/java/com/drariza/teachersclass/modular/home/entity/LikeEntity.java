/*
 * Records, for one user and one product, whether the product is liked and whether it has been
 * read. Unlike the other entities in this package, it does not extend BaseEntity and every field
 * has a setter.
 */
package com.drariza.teachersclass.modular.home.entity;

/**
 * 点赞/已读记录, 按用户与产品 id (greenDAO 实体, 表 LIKE_ENTITY)
 */
public class LikeEntity {

    /**
     * The id is a boxed Long, so unlike the other fields it can hold null.
     */
    private Long id;
    private String userId;
    private int productId;
    private boolean isLiked;
    private boolean isRead;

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

    /**
     * The boolean getters are named getIsLiked and getIsRead, not isLiked or isRead, and callers
     * must use these names.
     */
    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
