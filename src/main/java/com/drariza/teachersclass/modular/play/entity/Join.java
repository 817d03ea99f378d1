/*
 * Single boolean enrollment flag with a getter and setter; it is false until it is set.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 课程报名状态 (getJoinInfo 的返回项).
 */
public class Join {

    //是否已报名
    private boolean join;

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }
}
