/*
 * Voice chat message: adds an audio URL under JSON key U and an integer length under key L to the
 * shared LearnLiveMessage fields, and reports its type as Voice.
 */
package com.drariza.teachersclass.signalr.modles;

import com.drariza.teachersclass.signalr.enums.MessageType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 直播消息-语音
 */
public class LearnLiveVoiceMessage extends LearnLiveMessage {
    //语音地址
    @Expose(serialize = true, deserialize = true)
    @SerializedName("U")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    //语音时长
    @Expose(serialize = true, deserialize = true)
    @SerializedName("L")
    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }


    /**
     * MT is written out but, with Expose filtering, never read back, so getMessageType stays Voice
     * whatever the incoming JSON holds.
     */
    private final @Expose(serialize = true, deserialize = false)
    @SerializedName("MT")
    MessageType messageType = MessageType.Voice;

    @Override
    public MessageType getMessageType() {
        return this.messageType;
    }

    @Override
    public String toString() {
        // The text form is the URL, which is null until it is set or parsed.
        return url;
    }
}
