/*
 * Read-only gift record. It combines the gift itself (id, share flag, time, receiver, status and
 * message) with the gifted product and that product's teacher. There are no setters. Status and
 * product status are plain strings, and addTime is unparsed text.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 我的赠送条目
 */
public class GiftListEntity extends BaseEntity {

    /**
     * Pins the serialization version id instead of letting it be computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    //行号
    private int rowNum;
    //赠送ID
    private int id;
    //是否分享赠送
    private boolean share;
    //添加时间 yyyy-MM-dd HH:mm:ss.SSS
    private String addTime;
    //领取人昵称
    private String receiveNickName;
    //领取人头像
    private String receiveAvatar;
    //状态 Unreceived/Received/Refunding/Refunds
    private String status;
    //产品ID
    private int productId;
    //产品名称
    private String productName;
    //产品类型
    private String productType;
    //产品状态
    private String productStatus;
    //封面
    private String coverImage;
    //价格
    private int price;
    //课程总数
    private int childCnt;
    //已更新课程数
    private int currentChildCnt;
    //赠言
    private String giftDescribe;
    //老师昵称
    private String teacherName;
    //老师ID
    private int teacherId;

    public int getRowNum() {
        return rowNum;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads false when the data did not include the flag, since a boolean field defaults to false.
     */
    public boolean isShare() {
        return share;
    }

    /**
     * Returned as raw text in the pattern noted on the field; callers must parse it before doing
     * any date arithmetic.
     */
    public String getAddTime() {
        return addTime;
    }

    public String getReceiveNickName() {
        return receiveNickName;
    }

    public String getReceiveAvatar() {
        return receiveAvatar;
    }

    /**
     * Raw status string; the expected values are the four names in the field comment, and nothing
     * here checks them.
     */
    public String getStatus() {
        return status;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getPrice() {
        return price;
    }

    public int getChildCnt() {
        return childCnt;
    }

    /**
     * Compare with getChildCnt to show progress, e.g. 3 with a total of 10 means three of ten
     * lessons are out.
     */
    public int getCurrentChildCnt() {
        return currentChildCnt;
    }

    public String getGiftDescribe() {
        return giftDescribe;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTeacherId() {
        return teacherId;
    }
}
