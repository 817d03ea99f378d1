/*
 * Read-only header of one gift group: its id, type, how many items may be claimed, a link and
 * display text.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 赠品分组 (getGiveawayList 的返回项).
 */
public class GiveawayEntity {

    //分组 id
    private long id;
    //Coupon / MaterialObject / Product / SpreadH5
    private String type;
    //可领取数量
    private int receiveCnt;
    //SpreadH5 的链接
    private String url;
    private String coverImage;
    private String title;
    private String intro;

    /**
     * Returns a long, unlike the int ids of the gift item classes, so a caller passing it on
     * should not narrow it to int.
     */
    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getReceiveCnt() {
        return receiveCnt;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }
}
