/*
 * Wraps one DailyCaseEntity search hit; data is public, so direct field access and the getter and
 * setter all touch the same value.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

public class SearchDailyCaseDataEntity extends BaseEntity {


    private static final long serialVersionUID = -2467456448707338179L;
    public DailyCaseEntity data;

    public DailyCaseEntity getData() {
        return data;
    }

    public void setData(DailyCaseEntity data) {
        this.data = data;
    }
}
