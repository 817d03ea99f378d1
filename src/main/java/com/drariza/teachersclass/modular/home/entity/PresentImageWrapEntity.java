/*
 * Wraps a list of PresentImageEntity, the item type getBanner delivers, in one object so the whole
 * set can travel as a single item.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

import java.util.List;

/**
 * 包装类,首页推介位
 */
public class PresentImageWrapEntity extends BaseEntity {

    private static final long serialVersionUID = -4610885457117328694L;
    private List<PresentImageEntity> imageEntities;

    public List<PresentImageEntity> getImageEntities() {
        return imageEntities;
    }

    public void setImageEntities(List<PresentImageEntity> imageEntities) {
        this.imageEntities = imageEntities;
    }
}
