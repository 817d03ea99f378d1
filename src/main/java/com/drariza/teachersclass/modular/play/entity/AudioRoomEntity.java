/*
 * Mutable record of where playback stopped in one live room. productId names the room,
 * lastMessageId names the last message reached, and isContinue says whether to resume from it.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 直播间本地记录: 上次播放到的消息 (greenDAO 实体, 表 AUDIO_ROOM_ENTITY)
 */
public class AudioRoomEntity {

    /**
     * Boxed Long so it can stay null until an id is assigned; productId is a primitive and
     * defaults to 0.
     */
    private Long id;
    private int productId;
    private String lastMessageId;
    private boolean isContinue;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public boolean isContinue() {
        return isContinue;
    }

    /**
     * The setter is named setContinue rather than setIsContinue, so code that looks accessors up
     * by name must use this exact spelling.
     */
    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }
}
