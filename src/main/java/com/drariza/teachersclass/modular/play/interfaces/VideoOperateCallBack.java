/*
 * Callback interface taking one result string from a video operation.
 */
package com.drariza.teachersclass.modular.play.interfaces;

public interface VideoOperateCallBack {
    void operationCallBack(String isPraiseResult);
}
