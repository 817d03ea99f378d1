/*
 * Wraps one ColumnsTeacherEntity as a teacher hit inside teacherList of BaseSearchResultEntity.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

public class SearchTeacherDataEntity extends BaseEntity {
    private ColumnsTeacherEntity data;

    public ColumnsTeacherEntity getData() {
        return data;
    }

    public void setData(ColumnsTeacherEntity data) {
        this.data = data;
    }
}
