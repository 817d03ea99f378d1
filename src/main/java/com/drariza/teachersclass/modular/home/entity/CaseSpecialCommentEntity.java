/*
 * Carries a specialist's reply text; implementing the empty DisplayableItem interface lets it sit
 * in lists typed by that interface next to other such entities.
 */
package com.drariza.teachersclass.modular.home.entity;

import com.drariza.teachersclass.modle.BaseEntity;

/**
 * The type Case special comment entity.
 */
public class CaseSpecialCommentEntity extends BaseEntity implements DisplayableItem {

    private static final long serialVersionUID = -5398855662033052828L;

    private String specialistReply;

    public String getSpecialistReply() {
        return specialistReply;
    }

    public void setSpecialistReply(String specialistReply) {
        this.specialistReply = specialistReply;
    }

}
