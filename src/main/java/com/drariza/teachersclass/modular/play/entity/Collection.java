package com.drariza.teachersclass.modular.play.entity;

/**
 * 课程收藏状态 (getCollection 的返回项): state 为 "Collection" 或 "UnCollection".
 */
public class Collection {

    //收藏状态
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
