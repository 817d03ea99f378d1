/*
 * Text chat message: adds a content string, read and written under JSON key C, to the shared
 * LearnLiveMessage fields, and reports its type as Text.
 */
package com.drariza.teachersclass.signalr.modles;

import com.drariza.teachersclass.signalr.enums.MessageType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 直播消息-文字
 */
public class LearnLiveTextMessage extends LearnLiveMessage {
    /**
     * id has no Expose annotation, so a Gson built to require Expose leaves it out in both
     * directions.
     */
    public int id;

    //文字内容
    @Expose(serialize = true, deserialize = true)
    @SerializedName("C")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Serialize-only constant, so outgoing JSON includes MT and incoming JSON cannot change the
     * reported type.
     */
    private final @Expose(serialize = true, deserialize = false)
    @SerializedName("MT")
    MessageType messageType = MessageType.Text;

    @Override
    public MessageType getMessageType() {
        return this.messageType;
    }

    @Override
    public String toString() {
        // Returns the content, or null if it was never set or parsed.
        return content;
    }
}
