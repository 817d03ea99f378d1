/*
 * One slide entry with an image URL and a caption; introduce can be set but has no getter here.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 课件 (PPT) 列表的一项: 图片地址与说明.
 */
public class CourseFragmentPPTModel {

    private String introduce;
    private String imageUrl;

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
