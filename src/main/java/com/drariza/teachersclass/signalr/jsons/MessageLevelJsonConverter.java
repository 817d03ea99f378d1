/*
 * Encodes MessageLevel as its ordinal and decodes an integer back by position. The order Normal,
 * Question is therefore part of the protocol.
 */
package com.drariza.teachersclass.signalr.jsons;

import com.drariza.teachersclass.signalr.enums.MessageLevel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * MessageLevel 与直播服务器之间以序号 (数字) 传输.
 */
public class MessageLevelJsonConverter implements JsonSerializer<MessageLevel>, JsonDeserializer<MessageLevel> {

    @Override
    public JsonElement serialize(MessageLevel src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public MessageLevel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // 0 gives Normal and 1 gives Question; any other integer throws
        // ArrayIndexOutOfBoundsException.
        return MessageLevel.values()[json.getAsInt()];
    }
}
