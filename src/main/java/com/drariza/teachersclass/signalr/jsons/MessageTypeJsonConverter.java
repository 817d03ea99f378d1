/*
 * Encodes MessageType as its ordinal and decodes an integer back by position.
 * GroupMessageJsonConverter relies on this when it picks the message subclass.
 */
package com.drariza.teachersclass.signalr.jsons;

import com.drariza.teachersclass.signalr.enums.MessageType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * MessageType 与直播服务器之间以序号 (数字) 传输.
 */
public class MessageTypeJsonConverter implements JsonSerializer<MessageType>, JsonDeserializer<MessageType> {

    @Override
    public JsonElement serialize(MessageType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public MessageType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // 0 gives Text, 1 gives Image and 2 gives Voice; any other integer throws
        // ArrayIndexOutOfBoundsException.
        return MessageType.values()[json.getAsInt()];
    }
}
