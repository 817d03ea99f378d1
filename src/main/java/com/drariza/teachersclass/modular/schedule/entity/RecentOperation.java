/*
 * Holds one list row of the recent sign-ups or recently watched screen. Its fields have only
 * getters, so they are read-only to the shown code.
 */
package com.drariza.teachersclass.modular.schedule.entity;

/**
 * 最新报名 / 最近观看 列表项
 */
public class RecentOperation {

    /**
     * Used together with the current user id as the key for the local read flag when a row is
     * tapped.
     */
    private int productId;
    private String productType;
    private String kind;
    private String productStatus;
    private String coverImage;
    private String title;
    private String intro;
    private String teacherName;
    private String startTime;
    private String renovateTime;
    private int childCnt;
    private int currentChildCnt;
    /**
     * RecentOperationFragment sends the last item's rowNum as the cursor for the next page, so the
     * server's ordering depends on this value.
     */
    private int rowNum;

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getKind() {
        return kind;
    }

    public String getProductStatus() {
        return productStatus;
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

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getRenovateTime() {
        return renovateTime;
    }

    public int getChildCnt() {
        return childCnt;
    }

    public int getCurrentChildCnt() {
        return currentChildCnt;
    }

    public int getRowNum() {
        return rowNum;
    }
}
