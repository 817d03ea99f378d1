/*
 * Action payload carrying only a live id, kept in a public field with accessors.
 */
package com.drariza.teachersclass.signalr.modles;

/**
 * 禁言状态改变
 */
public class SendStatusChange extends ActionDescription {

    public long LiveId;

    public long getLiveId() {
        return LiveId;
    }

    public void setLiveId(long liveId) {
        LiveId = liveId;
    }
}
