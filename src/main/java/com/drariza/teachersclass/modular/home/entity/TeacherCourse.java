/*
 * Holds one course in a teacher's course list: ids, name, cover image, privilege flag, play count,
 * start time, duration and child count, all read-only.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 讲师的课程 (product/teachercourselist)。
 */
public class TeacherCourse extends BaseEntity {

    private static final long serialVersionUID = 326992565697788689L;

    private int productId;
    private String productType;
    private String name;
    private String coverImage;
    private boolean privilege;   // 会员特权
    private int playCnt;
    /**
     * The start time is kept as a raw string and is not parsed here.
     */
    private String startTime;   // 直播开始时间
    /**
     * Because the value is in seconds, 3725 is 1 h 2 min 5 s; format from seconds rather than
     * treating it as minutes.
     */
    private int contentLength;   // 时长，秒
    private int childCnt;

    public int getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public boolean isPrivilege() {
        return privilege;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getContentLength() {
        return contentLength;
    }

    public int getChildCnt() {
        return childCnt;
    }
}
