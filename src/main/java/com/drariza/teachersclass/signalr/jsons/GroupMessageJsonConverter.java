/*
 * Chooses the concrete live message class from the "MT" field and deserializes the whole JSON
 * object as that class. Callers can then ask Gson for the abstract LearnLiveMessage and receive a
 * text, image or voice message.
 */
package com.drariza.teachersclass.signalr.jsons;

import com.drariza.teachersclass.signalr.enums.MessageType;
import com.drariza.teachersclass.signalr.modles.LearnLiveImageMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveTextMessage;
import com.drariza.teachersclass.signalr.modles.LearnLiveVoiceMessage;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 直播消息: 按消息类型 (字段 MT) 生成文字 / 图片 / 语音消息.
 */
public class GroupMessageJsonConverter implements JsonDeserializer<LearnLiveMessage> {

    @Override
    public LearnLiveMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // "MT" is decoded through the context, so the registered MessageType adapter turns its
        // number into the constant. A missing field yields null, and the switch then throws
        // NullPointerException.
        MessageType messageType = context.deserialize(json.getAsJsonObject().get("MT"), MessageType.class);
        switch (messageType) {
            case Text:
                // The same complete object is passed on, so every field, MT included, is mapped
                // onto the subclass.
                return context.deserialize(json, LearnLiveTextMessage.class);
            case Image:
                return context.deserialize(json, LearnLiveImageMessage.class);
            case Voice:
                return context.deserialize(json, LearnLiveVoiceMessage.class);
            // This branch is reached only if MessageType gains a constant that is not handled
            // above.
            default:
                throw new JsonParseException("unknown message type: " + messageType);
        }
    }
}
