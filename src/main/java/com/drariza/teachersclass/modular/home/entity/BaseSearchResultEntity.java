/*
 * Holds one search reply split by kind: course hits, teacher hits and daily case hits. Each list
 * holds wrapper objects whose data field carries the actual entity, and HomeHelper.getSearchResult
 * delivers the whole object to its subscriber.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

import java.util.List;

public class BaseSearchResultEntity extends BaseEntity {

    private static final long serialVersionUID = -7766602791403726923L;

    /**
     * Each list stays null until its setter runs; setters keep the given list itself, not a copy.
     */
    private List<SearchLessonDataEntity> courseList;
    private List<SearchTeacherDataEntity> teacherList;
    private List<SearchDailyCaseDataEntity> everydaySaidCaseList;

    public List<SearchLessonDataEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<SearchLessonDataEntity> courseList) {
        this.courseList = courseList;
    }

    public List<SearchTeacherDataEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<SearchTeacherDataEntity> teacherList) {
        this.teacherList = teacherList;
    }

    public List<SearchDailyCaseDataEntity> getEverydaySaidCaseList() {
        return everydaySaidCaseList;
    }

    public void setEverydaySaidCaseList(List<SearchDailyCaseDataEntity> everydaySaidCaseList) {
        this.everydaySaidCaseList = everydaySaidCaseList;
    }

}
