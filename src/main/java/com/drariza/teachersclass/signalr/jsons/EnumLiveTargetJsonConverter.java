/*
 * Encodes EnumLiveTarget as its ordinal and decodes an integer back by position. The enum's
 * declaration order is therefore fixed by the protocol.
 */
package com.drariza.teachersclass.signalr.jsons;

import com.drariza.teachersclass.signalr.enums.EnumLiveTarget;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * EnumLiveTarget 与直播服务器之间以序号 (数字) 传输.
 */
public class EnumLiveTargetJsonConverter implements JsonSerializer<EnumLiveTarget>, JsonDeserializer<EnumLiveTarget> {

    @Override
    public JsonElement serialize(EnumLiveTarget src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public EnumLiveTarget deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // 0 gives Teacher and 1 gives Listener; any other integer throws
        // ArrayIndexOutOfBoundsException.
        return EnumLiveTarget.values()[json.getAsInt()];
    }
}
