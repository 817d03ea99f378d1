/*
 * Image chat message: adds a thumbnail address and an original address, read and written under
 * JSON keys IT and O, to the shared LearnLiveMessage fields, and reports its type as Image.
 */
package com.drariza.teachersclass.signalr.modles;

import com.drariza.teachersclass.signalr.enums.MessageType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 直播消息-图片
 */
public class LearnLiveImageMessage extends LearnLiveMessage {
    //缩略图地址
    @Expose(serialize = true, deserialize = true)
    @SerializedName("IT")
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String value) {
        this.thumbnail = value;
    }

    //原图地址
    @Expose(serialize = true, deserialize = true)
    @SerializedName("O")
    private String original;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String value) {
        this.original = value;
    }

    /**
     * Serialize-only constant: outgoing JSON carries it under MT, while with Expose filtering
     * incoming JSON never replaces it, so getMessageType stays Image.
     */
    private final @Expose(serialize = true, deserialize = false)
    @SerializedName("MT")
    MessageType messageType = MessageType.Image;

    @Override
    public MessageType getMessageType() {
        return this.messageType;
    }

    @Override
    public String toString() {
        // The text form is the original address, which is null until it is set or parsed.
        return original;
    }
}
