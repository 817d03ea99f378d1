/*
 * Turns a live-room action notification of the form {"T": type, "D": payload} into an
 * ActionNotification. It first decodes the type and then deserializes the payload into the
 * ActionDescription subclass chosen for that type. Both steps go through the Gson context, so any
 * adapters registered there for those types apply.
 */
package com.drariza.teachersclass.signalr.jsons;

import com.drariza.teachersclass.signalr.enums.ActionType;
import com.drariza.teachersclass.signalr.modles.ActionDescription;
import com.drariza.teachersclass.signalr.modles.ActionNotification;
import com.drariza.teachersclass.signalr.modles.CheXiaoBean;
import com.drariza.teachersclass.signalr.modles.JinYan;
import com.drariza.teachersclass.signalr.modles.SendStatusChange;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 操作通知: {"T": 操作类型序号, "D": 操作内容}, 操作内容按类型生成对应的 ActionDescription.
 */
public class ActionNotificationJsonConverter implements JsonDeserializer<ActionNotification> {

    @Override
    public ActionNotification deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // A missing "T" yields null, and switching on a null enum throws NullPointerException.
        ActionType actionType = context.deserialize(object.get("T"), ActionType.class);
        Class<? extends ActionDescription> actionClass;
        switch (actionType) {
            case RecallMessage:
                actionClass = CheXiaoBean.class;
                break;
            case LiveBan:
                actionClass = JinYan.class;
                break;
            // StatusChange and LiveEnd both land here and share the SendStatusChange payload
            // class.
            default:
                actionClass = SendStatusChange.class;
                break;
        }
        ActionDescription action = context.deserialize(object.get("D"), actionClass);
        return new ActionNotification(actionType, action);
    }
}
