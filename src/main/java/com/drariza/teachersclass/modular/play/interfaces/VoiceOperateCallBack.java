/*
 * Callback interface taking one result string from a voice operation.
 */
package com.drariza.teachersclass.modular.play.interfaces;

public interface VoiceOperateCallBack{
    void voiceOperateCallBack(String isPraiseResult);
}
