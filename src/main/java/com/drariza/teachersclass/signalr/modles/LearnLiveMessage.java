/*
 * Abstract base of the live chat message models, which Gson maps to JSON through short
 * SerializedName keys. Sender id, nickname, avatar, deleted flag, message id and creation time are
 * deserialize-only, so they are read from incoming JSON but left out of outgoing JSON. Live id,
 * live target, role, level and target go both ways. These Expose flags take effect only when the
 * Gson instance is built with excludeFieldsWithoutExposeAnnotation. Each subclass adds its own
 * content fields and supplies getMessageType and toString.
 */
package com.drariza.teachersclass.signalr.modles;

import com.drariza.teachersclass.signalr.enums.EnumLiveRole;
import com.drariza.teachersclass.signalr.enums.EnumLiveTarget;
import com.drariza.teachersclass.signalr.enums.MessageLevel;
import com.drariza.teachersclass.signalr.enums.MessageType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 直播消息基类
 */
public abstract class LearnLiveMessage {
    //发送者Id
    @Expose(serialize = false, deserialize = true)
    @SerializedName("UI")
    private String userId;

    //发送者昵称
    @Expose(serialize = false, deserialize = true)
    @SerializedName("NN")
    private String NickName;
    //发送者头像
    @Expose(serialize = false, deserialize = true)
    @SerializedName("A")
    private String Avatar;
    //直播id
    @Expose(serialize = true, deserialize = true)
    @SerializedName("LI")
    private long LiveId;
    //直播id目标(班级)
    @Expose(serialize = true, deserialize = true)
    @SerializedName("LIT")
    private String LiveIdTarget;
    //是否已删除（撤销删除）
    @Expose(serialize = false, deserialize = true)
    @SerializedName("ID")
    private boolean IsDeleted;
    //发送者角色
    @Expose(serialize = true, deserialize = true)
    @SerializedName("LR")
    private EnumLiveRole LiveRole;
    //消息级别
    @Expose(serialize = true, deserialize = true)
    @SerializedName("ML")
    private MessageLevel MessageLevel;
    //消息目标
    @Expose(serialize = true, deserialize = true)
    @SerializedName("T")
    private EnumLiveTarget Target;
    //消息ID
    @Expose(serialize = false, deserialize = true)
    @SerializedName("I")
    private String MessageId;
    //消息接收时间
    @Expose(serialize = false, deserialize = true)
    @SerializedName("CT")
    private Date creationTime;

    /**
     * creationTime comes in only from key CT; on a message built locally it stays null unless this
     * setter is called, and it is not sent back out.
     */
    public Date getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Date value) {
        this.creationTime = value;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public long getLiveId() {
        return LiveId;
    }

    public void setLiveId(long liveId) {
        LiveId = liveId;
    }

    public String getLiveIdTarget() {
        return LiveIdTarget;
    }

    public void setLiveIdTarget(String liveIdTarget) {
        LiveIdTarget = liveIdTarget;
    }

    /**
     * The getter is the boolean form of the field name IsDeleted. Because the flag is
     * deserialize-only, changing it locally affects only this object, not outgoing JSON.
     */
    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public EnumLiveRole getLiveRole() {
        return LiveRole;
    }

    public void setLiveRole(EnumLiveRole liveRole) {
        LiveRole = liveRole;
    }

    /**
     * The field shares its name with the MessageLevel enum, so the getter and setter spell out the
     * enum's full name to keep the type distinct from the field.
     */
    public com.drariza.teachersclass.signalr.enums.MessageLevel getMessageLevel() {
        return MessageLevel;
    }

    public void setMessageLevel(com.drariza.teachersclass.signalr.enums.MessageLevel messageLevel) {
        MessageLevel = messageLevel;
    }

    public EnumLiveTarget getTarget() {
        return Target;
    }

    public void setTarget(EnumLiveTarget target) {
        Target = target;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    /**
     * Each shown subclass returns the constant from its own final MT field, which is also how the
     * message type reaches outgoing JSON.
     */
    public abstract MessageType getMessageType();

    /**
     * Redeclared abstract so that every concrete subclass must choose its own text form; the shown
     * subclasses return their main content field, which may be null.
     */
    @Override
    public abstract String toString();
}
