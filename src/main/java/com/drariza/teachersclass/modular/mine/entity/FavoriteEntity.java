/*
 * Favorite list item. The server fields are private and read-only. isChecked is a public mutable
 * flag, false by default, so edit-mode selection can be flipped without a setter.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 我的收藏条目
 */
public class FavoriteEntity extends BaseEntity {

    /**
     * Pins the serialization version id instead of letting it be computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    //编辑模式下是否选中（本地状态）
    public boolean isChecked;

    //行号，分页时作为下一页起点
    private int rowNum;
    //产品ID
    private int productId;
    //产品类型
    private String productType;
    //封面
    private String coverImage;
    //标题
    private String title;
    //简介
    private String intro;
    //播放量
    private int playCnt;
    //课程个数
    private int childCnt;
    //是否已加入
    private boolean userJoin;

    public int getRowNum() {
        return rowNum;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public int getChildCnt() {
        return childCnt;
    }

    public boolean isUserJoin() {
        return userJoin;
    }
}
