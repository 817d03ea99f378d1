/*
 * Holds one course comment: author fields, text or voice content, a like count, an optional
 * teacher reply, and two flags for local UI state. Most fields have a getter and a setter. id,
 * voiceUrl and reply are read-only, and type can be set but has no getter.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 课程评论 (getComment 的一项): leveL 为 "Level"(精选) 或 "NotLevel", reply 为老师的回复; zan / play 为本地的点赞、播放状态.
 */
public class CommentEntity {

    private int id;
    private String nickName;
    private String avatar;
    private String content;
    private String type;
    /**
     * The field is spelled leveL, with a capital final L, and so are its getter and setter;
     * renaming the field changes the accessor names too.
     */
    private String leveL;
    /**
     * praiseCnt and zan are separate fields, and setting zan does not change praiseCnt, so code
     * that likes a comment has to update both.
     */
    private int praiseCnt;
    private boolean zan;
    private boolean play;
    private String voiceUrl;
    private ReplyEntity reply;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLeveL() {
        return leveL;
    }

    public void setLeveL(String leveL) {
        this.leveL = leveL;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public ReplyEntity getReply() {
        return reply;
    }
}
