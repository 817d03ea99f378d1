/*
 * Holds one teacher as returned by the column list that HomeHelper requests through
 * getColumnsTeacher, and also as the data of a SearchTeacherDataEntity search hit. Each field is a
 * plain value with a matching getter and setter, and toString prints all seven, quoting the string
 * fields.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * 名师专栏老师
 */
public class ColumnsTeacherEntity extends BaseEntity {

    private static final long serialVersionUID = 110307230383730023L;

    /**
     * Stored as received; nothing in this class sorts or checks by it.
     */
    private int rowNum;
    private int teacherId;
    private String teacherName;
    private String avatar;
    private int followCnt;
    private String intro;
    /**
     * Follow state as delivered; setting it here changes only this object and sends nothing to the
     * server.
     */
    private boolean userFollow;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollowCnt() {
        return followCnt;
    }

    public void setFollowCnt(int followCnt) {
        this.followCnt = followCnt;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isUserFollow() {
        return userFollow;
    }

    public void setUserFollow(boolean userFollow) {
        this.userFollow = userFollow;
    }

    @Override
    public String toString() {
        // Null string fields print inside their quotes as null.
        return "ColumnsTeacherEntity{" +
                "rowNum=" + rowNum +
                ", teacherId=" + teacherId +
                ", teacherName='" + teacherName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", followCnt=" + followCnt +
                ", intro='" + intro + '\'' +
                ", userFollow=" + userFollow +
                '}';
    }
}
