/*
 * Physical gift item whose id, coverImage and title are read-only, plus a public mutable isChecked
 * flag for selection in a list.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 实物赠品 (getGiveawayMaterial 的返回项); isChecked 为本地选中状态.
 */
public class GiveawayObjectEntity {

    //是否选中 (本地)
    public boolean isChecked;

    private int id;
    private String coverImage;
    private String title;

    public int getId() {
        return id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }
}
