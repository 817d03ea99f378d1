/*
 * Holds a product's title, kind, sequence, teacher and price fields as private values, with no
 * methods declared.
 */
package com.drariza.teachersclass.modular.play.entity;

public class ProductInfo {
    private String title;
    private String kind;
    private int seq;
    private int teacherId;
    private String teacherName;
    //课程封面图url
    private String coverImage;
    //销售价格
    private int prive;
    //特价金额
    private int privilege;
}
