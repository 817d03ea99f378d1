/*
 * Flattens either a gift-list entry or a series lesson into one display model holding product type
 * and id, name, cover, author, lesson count, prices, a discount flag and an opening status. Fields
 * have getters only, and each setCourseInfo overload overwrites them, so the last call decides the
 * state. Both overloads build the status through LessonTypeUtil.getLessonStatus from the source's
 * kind, product status and child counts. Because the class implements Serializable, every
 * non-transient field type, including LessonStatusEntity, must be serializable for serialization
 * to succeed.
 */
package com.drariza.teachersclass.modular.play.entity;

import com.drariza.teachersclass.modular.home.entity.LessonStatusEntity;
import com.drariza.teachersclass.modular.home.util.LessonTypeUtil;
import com.drariza.teachersclass.modular.mine.entity.GiftListEntity;

import java.io.Serializable;

public class CourseInfoModel implements Serializable{

    //产品类型
    private String productType;
    //课程ID
    private int productId;
    //课程标题
    private String name;
    //图片地址
    private String cover;
    //课时数量
    private int count;
    //开课状态
    private LessonStatusEntity statusEntity;
    //老师名称或机构
    private String author;
    //划线价格
    private float costPrice;
    //现价
    private float price;
    //是否享受优惠价格
    private boolean discount = false;

    public String getProductType() {
        return productType;
    }

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getCount() {
        return count;
    }

    public String getAuthor() {
        return author;
    }

    public float getCostPrice() {
        return costPrice;
    }

    public float getPrice() {
        return price;
    }

    public boolean getDiscount() {
        return discount;
    }

    public LessonStatusEntity getStatusEntity() {
        return statusEntity;
    }

    /**
     * Gift entries carry no kind, so null is passed to getLessonStatus. Their price becomes the
     * current price, costPrice is set to -1, matching the gift branch of the other overload, and
     * discount is forced to false.
     */
    public void setCourseInfo(GiftListEntity resData){
        LessonTypeUtil lessonTypeUtil = new LessonTypeUtil();
        LessonStatusEntity status = lessonTypeUtil.getLessonStatus(
            null, resData.getProductStatus(), resData.getChildCnt(), resData.getCurrentChildCnt());
        this.productType = resData.getProductType();
        this.productId = resData.getProductId();
        this.name = resData.getProductName();
        this.cover = resData.getCoverImage();
        this.price = resData.getPrice();
        this.costPrice = -1;
        this.author = resData.getTeacherName();
        this.count = resData.getChildCnt();
        this.discount = false;
        this.statusEntity = status;
    }

    /**
     * With isgift true, the lesson price becomes the current price, costPrice is -1 and discount
     * is false. Otherwise price becomes the crossed-out costPrice and privilege becomes the
     * current price. For example, price 99 and privilege 49 give costPrice 99.0 and price 49.0.
     */
    public void setCourseInfo(SeriesLesson resData, boolean isgift) {
        LessonTypeUtil lessonTypeUtil = new LessonTypeUtil();
        LessonStatusEntity status = lessonTypeUtil.getLessonStatus(
                resData.getKind(), resData.getProductStatus(), resData.getChildCnt(), resData.getCurrentChildCnt());
        this.productType = resData.getProductType();
        this.productId = resData.getProductId();
        this.name = resData.getTitle();
        this.cover = resData.getCoverImage();
        this.author = resData.getTeacherName();
        this.count = resData.getChildCnt();
        this.statusEntity = status;
        if (isgift) {
            this.discount = false;
            this.costPrice = -1;
            this.price = resData.getPrice();
        } else {
            // The int prices widen to float. price takes privilege whether or not the flag is set;
            // only discount records whether it applies.
            this.costPrice = resData.getPrice();
            this.price = resData.getPrivilege();
            this.discount = resData.isPrivilege();
        }
    }
}
