/*
 * Followed-teacher item with read-only server fields and one public mutable flag, isFollow. The
 * flag starts true and can be flipped directly, so the list can show an unfollowed row without
 * reloading.
 */
package com.drariza.teachersclass.modular.mine.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 我的关注 老师信息
 */
public class TeacherInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    //是否已关注（关注列表中的老师默认已关注，取消后本地切换）
    public boolean isFollow = true;

    //行号
    private int rowNum;
    //老师ID
    private int teacherId;
    //老师昵称
    private String teacherName;
    //头像
    private String avatar;
    //关注人数
    private int followCnt;
    //简介
    private String intro;

    public int getRowNum() {
        return rowNum;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The follower count as received; flipping isFollow does not change it.
     */
    public int getFollowCnt() {
        return followCnt;
    }

    public String getIntro() {
        return intro;
    }
}
