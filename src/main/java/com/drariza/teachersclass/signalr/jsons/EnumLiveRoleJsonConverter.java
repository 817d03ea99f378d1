/*
 * Encodes EnumLiveRole as its ordinal and decodes an integer back by position. Reordering the
 * enum's constants would change what every transmitted value means.
 */
package com.drariza.teachersclass.signalr.jsons;

import com.drariza.teachersclass.signalr.enums.EnumLiveRole;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * EnumLiveRole 与直播服务器之间以序号 (数字) 传输.
 */
public class EnumLiveRoleJsonConverter implements JsonSerializer<EnumLiveRole>, JsonDeserializer<EnumLiveRole> {

    @Override
    public JsonElement serialize(EnumLiveRole src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public EnumLiveRole deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // 0 gives Teacher and 1 gives Listener; any other integer throws
        // ArrayIndexOutOfBoundsException.
        return EnumLiveRole.values()[json.getAsInt()];
    }
}
