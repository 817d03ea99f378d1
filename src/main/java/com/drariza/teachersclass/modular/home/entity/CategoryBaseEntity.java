/*
 * Describes one course in a category list: ids, display text, cover image, play count, price and
 * two child counts. All are read through getters, and the play count is the only value with a
 * setter.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 分类课程 (product/productsortlist)。
 */
public class CategoryBaseEntity extends BaseEntity {

    private static final long serialVersionUID = 7684024724077048166L;

    private int rowNum;
    private int productId;
    private String productType;
    private String kind;
    private String name;
    private String teacherName;
    private String coverImage;
    private int playCnt;
    private boolean privilege;   // 会员特权
    /**
     * Because the price is an int in fen, 1990 means 19.90 yuan; divide by 100 before showing it.
     */
    private int price;   // 价格，单位分
    private String productStatus;
    /**
     * childCnt and currentChildCnt are separate counts, and nothing here checks that one stays
     * within the other.
     */
    private int childCnt;
    private int currentChildCnt;

    public int getRowNum() {
        return rowNum;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    /**
     * As the only setter, this lets the play count be updated in place after the object is built.
     */
    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public boolean isPrivilege() {
        return privilege;
    }

    public int getPrice() {
        return price;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public int getChildCnt() {
        return childCnt;
    }

    public int getCurrentChildCnt() {
        return currentChildCnt;
    }
}
