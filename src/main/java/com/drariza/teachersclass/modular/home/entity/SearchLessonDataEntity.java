/*
 * Wraps one SearchLessonEntity as a course hit inside courseList of BaseSearchResultEntity.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

public class SearchLessonDataEntity extends BaseEntity {
    private SearchLessonEntity data;

    public SearchLessonEntity getData() {
        return data;
    }

    public void setData(SearchLessonEntity data) {
        this.data = data;
    }
}
