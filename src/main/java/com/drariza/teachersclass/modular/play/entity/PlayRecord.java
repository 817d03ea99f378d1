/*
 * Mutable record of one played lesson inside a series. userId and parentId identify the user and
 * the series, productId identifies the lesson, and the remaining strings hold content type,
 * product type, kind, title and sort. Those lesson fields have the same names and types as in
 * SubCourseList, so a record can be filled from a list entry field by field.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 系列课的播放记录, 按用户与系列 parentId (greenDAO 实体, 表 PLAY_RECORD)
 */
public class PlayRecord {

    /**
     * Boxed Long, so it is null until an id is assigned.
     */
    private Long id;
    private String userId;
    private int parentId;
    private int productId;
    private String contentType;
    private String productType;
    private String kind;
    private String title;
    /**
     * sort is a String holding the same kind of value as SubCourseList.sort, not a numeric order.
     */
    private String sort;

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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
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
}
