/*
 * Action payload holding a user id, a live id and a ban flag in public, capitalised fields, each
 * with accessors; the boolean getter is isBan.
 */
package com.drariza.teachersclass.signalr.modles;

public class JinYan extends ActionDescription {

    public String UserId;
    public long LiveId;
    public boolean Ban;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public long getLiveId() {
        return LiveId;
    }

    public void setLiveId(long liveId) {
        LiveId = liveId;
    }

    public boolean isBan() {
        return Ban;
    }

    public void setBan(boolean ban) {
        Ban = ban;
    }
}
