/*
 * Read-only details of one course given as a gift: cover, title, teacher name, price and status.
 * Only getters exist, so the values are set by code that fills the fields directly.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 赠品中的课程 (getGiveawayCourse 的返回项).
 */
public class CourseGiftEntity {

    private int id;
    //赠品类型
    private String type;
    private String coverImage;
    private String title;
    private String teacherName;
    //价格 (分)
    private int price;
    //Normal / UserJoin
    private String status;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * price is an int count, so it has no fractional part.
     */
    public int getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
