/*
 * Holds one GiftResult in the field result, which can only be read through getResult.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * shareGive 的返回: 赠课分享结果.
 */
public class AddGiftResult {

    private GiftResult result;

    public GiftResult getResult() {
        return result;
    }
}
