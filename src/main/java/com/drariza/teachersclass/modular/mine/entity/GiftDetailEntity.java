/*
 * Holds one gift record: order, times, receiver, status, product, price, child counts,
 * description, teacher, product type and privilege. All of these are private fields with no
 * accessors or other methods.
 */
package com.drariza.teachersclass.modular.mine.entity;

/**
 * 赠送详情
 */

public class GiftDetailEntity {

    private int rowNumber;
    private String id;
    private String order;
    private String addTime;
    private String receiveTime;
    private int receiveUserId;
    private String receiveNickName;
    private String receiveAvatar;
    private String status;
    private int productId;
    private String productName;
    private String coverImage;
    private int price;
    private int childCnt;
    private int currentChildCnt;
    private String giftDescribe;
    private String teacherName;
    private String productType;
    private int privilege;

}
