/*
 * Action payload holding a live id, a live target and a message id, each in a public field with
 * matching accessors. Unlike the LearnLiveMessage models, no field carries a Gson annotation.
 */
package com.drariza.teachersclass.signalr.modles;

import com.drariza.teachersclass.signalr.enums.EnumLiveTarget;

public class CheXiaoBean extends ActionDescription {
    public long liveId;
    public EnumLiveTarget Target;
    public String messageId;

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public EnumLiveTarget getTarget() {
        return Target;
    }

    public void setTarget(EnumLiveTarget target) {
        Target = target;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
