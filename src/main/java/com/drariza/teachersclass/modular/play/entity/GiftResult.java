package com.drariza.teachersclass.modular.play.entity;

/**
 * 分享赠课结果: status 为 "Success"/"Shared"/"Fail", msg 为失败说明.
 */
public class GiftResult {

    //状态
    private String status;
    //提示信息
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
