/*
 * Describes a teacher with profile counts. It has the fields of ColumnsTeacherEntity except
 * rowNum, and adds a background image plus separate series and ordinary lesson counts. Unlike that
 * class it extends no base type and defines no toString, so it prints in Object's default form.
 */
package com.drariza.teachersclass.modular.home.entity;

public class Lecturer {

    private int teacherId;
    private String teacherName;
    private String avatar;
    /**
     * A plain string like avatar; this class neither checks nor loads it.
     */
    private String backgroundImg;
    private String intro;
    private int followCnt;
    /**
     * seriesCnt and ordinaryCnt are kept apart; no total is derived here, so a caller that needs
     * one adds them itself.
     */
    private int seriesCnt;
    private int ordinaryCnt;
    private boolean userFollow;

    public int getSeriesCnt() {
        return seriesCnt;
    }

    public void setSeriesCnt(int seriesCnt) {
        this.seriesCnt = seriesCnt;
    }

    public int getOrdinaryCnt() {
        return ordinaryCnt;
    }

    public void setOrdinaryCnt(int ordinaryCnt) {
        this.ordinaryCnt = ordinaryCnt;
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

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }
}
