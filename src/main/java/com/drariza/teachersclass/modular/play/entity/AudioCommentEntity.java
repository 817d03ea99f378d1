/*
 * Carries one status string, result, which has a getter and no setter.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 发表评论 / 点赞评论的返回结果 (result: "Success" ...).
 */
public class AudioCommentEntity {

    private String result;

    public String getResult() {
        return result;
    }
}
