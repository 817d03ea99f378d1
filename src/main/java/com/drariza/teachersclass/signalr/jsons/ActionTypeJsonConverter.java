/*
 * Encodes ActionType as its ordinal and decodes an integer back to the constant at that position.
 * The enum's declaration order is therefore the wire format: reordering its constants changes the
 * meaning of stored and received values.
 */
package com.drariza.teachersclass.signalr.jsons;

import com.drariza.teachersclass.signalr.enums.ActionType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * ActionType 与直播服务器之间以序号 (数字) 传输.
 */
public class ActionTypeJsonConverter implements JsonSerializer<ActionType>, JsonDeserializer<ActionType> {

    @Override
    public JsonElement serialize(ActionType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public ActionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // For example, 1 decodes to LiveBan. A value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException, and a non-numeric value makes getAsInt throw.
        return ActionType.values()[json.getAsInt()];
    }
}
