/*
 * Mutable record for one entry that carries text content, an image URL, a voice URL with its
 * length, a message id, an integer TYPE and two boolean flags, isplay and isZan. Each field is
 * read and written only through plain accessor pairs with no checks. Unset fields keep Java
 * defaults: null strings, 0 for ints and false for the flags.
 */
package com.drariza.teachersclass.modular.play.entity;

public class AudioRoomModle {
    private String ImageUrl;
    private String content;
    /**
     * Integer kind code with no constants defined in this class, so callers must agree on its
     * values.
     */
    private int TYPE;
    private boolean isplay;
    private String voiceUrl;
    private String messageId;
    private boolean isZan;
    /**
     * No unit is fixed here; setLength stores whatever the caller passes.
     */
    private int length;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public boolean isplay() {
        return isplay;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
