/*
 * Handles clicks on comment rows in the voice screen's list: praising a comment, and playing or
 * stopping a comment's voice reply. It remembers the last tapped voice row by index and entity, so
 * that starting one reply clears the other's playing flag. playVoice posts a stop event. It then,
 * on a worker thread and under a lock on this listener, either builds, prepares and starts a
 * MediaPlayer from the reply's content, or stops and releases the current one. stopPlayVoice lets
 * outside code reset the last row and the player.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.adapter.VoiceActivityAdapter;
import com.drariza.teachersclass.modular.play.dao.PraiseDao;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.utils.ThreadManager;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：语音评论
 */

public class VoiceActivityDiscussClickListener implements View.OnClickListener {
    private VoiceActivityAdapter adapter;
    private Context context;

    public VoiceActivityDiscussClickListener(VoiceActivityAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        CommentEntity zanEntity;
        switch (view.getId()) {
            case R.id.iv_comment_dianZan:
            case R.id.iv_comment_selected_dianZan:
                // The tag must be the row's CommentEntity. An already praised comment is ignored.
                // Otherwise its count goes up by 1 on screen and a one-ID list is sent through
                // PraiseDao.
                zanEntity = (CommentEntity) view.getTag();
                if (!zanEntity.isZan()) {
                    zanEntity.setZan(true);
                    zanEntity.setPraiseCnt(zanEntity.getPraiseCnt() + 1);
                    adapter.notifyDataSetChanged();
                    List<Integer> ids = new ArrayList<>();
                    ids.add(zanEntity.getId());
                    PraiseDao.praise(ids);
                }
                break;
            case R.id.rel_audio_discuss_voice_background:
            case R.id.rel_comment_voice_bg:
                // The activity's own voice playback is paused before any comment audio starts.
                if (((VoiceActivity) context).voiceDialogService != null) {
                    ((VoiceActivity) context).voiceDialogService.pausePlay(false);
                }
                int lastMsgId = -1;
                if (lastEntity!=null) {
                    lastMsgId = lastEntity.getId();
                }
                // Adapter positions are one more than the index stored in this tag, which is why
                // each refresh uses position + 1.
                int position = (int) view.getTag(R.id.iv_audio_voice);
                CommentEntity commentEntity = (CommentEntity) view.getTag();
                // Tapping the same comment again flips its playing flag. A different comment first
                // clears the last one's flag, then flips its own.
                if (commentEntity.getId() == lastMsgId) {
                    commentEntity.setPlay(!commentEntity.isPlay());
                    playVoice(commentEntity);
                    adapter.notifyItemChanged(position + 1);
                } else {
                    if(lastEntity!=null) {
                        lastEntity.setPlay(false);
                    }
                    commentEntity.setPlay(commentEntity.isPlay() ? false : true);
                    playVoice(commentEntity);
                    adapter.notifyItemChanged(position + 1);
                }

                // Also clears the flag of the row at the previous index. For example, tapping row
                // 2 and then row 5 sets row 2's flag to false and refreshes adapter item 3.
                if (lastPosition >= 0&&lastPosition != position) {
                    adapter.datas.get(lastPosition).setPlay(false);
                    adapter.notifyItemChanged(lastPosition + 1);
                }
                lastPosition = position;
                lastEntity=commentEntity;
                break;
        }
    }

    private int lastPosition=-1;
    private CommentEntity lastEntity;
    private MediaPlayer player;
    /**
     * 播放网络语音
     *
     * @param modle 评论对象
     */
    private void playVoice(final CommentEntity modle) {
        BaseEventEntity<String> baseEventEntity;
        baseEventEntity = new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_SCROLL, "stopPlayVoice");
        EventBusUtil.post(baseEventEntity);
        // The reply content is used as the audio source. When it is empty, no playback change
        // happens, though the flag was already toggled.
        String urls = modle.getReply().getContent();
        if (!TextUtils.isEmpty(urls)) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            ThreadManager.getInstance(5).excute(new Runnable() {
                @Override
                public void run() {
                    // The lock on the listener runs one task at a time, so only one player is
                    // built or torn down at once.
                    synchronized (VoiceActivityDiscussClickListener.this) {
                    if (modle.isPlay()) {
                        try{
                        if (player != null&&player.isPlaying()) {
                            player.stop();
                            player.release(); //释放占用的资源
                            player = null;
                        }
                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(urls);
                        player.prepare();
                        // The flag is checked again because prepare() blocks while loading, and a
                        // tap may have cleared the flag in the meantime.
                        if (modle.isPlay()) {
                            player.start();
                        } else {
                            player.release();
                            player = null;
                            return;
                        }
                            // On completion the flag flips back, the list refreshes and the player
                            // is released. The field is cleared only if it still holds that same
                            // player.
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    modle.setPlay(!modle.isPlay());
                                    adapter.notifyDataSetChanged();
                                    mp.stop();
                                    mp.release();
                                    if (player == mp) {
                                        player = null;
                                    }
                                }
                            });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (player != null) {
                            player.release();
                            player = null;
                        }
                    }
                } else {
                    try{
                        // A false flag means stop. Any current player is stopped and released, and
                        // an IllegalStateException from a player in the wrong state is only
                        // logged.
                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                        }
                    }catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
                }
                }
                }
            });
        }
    }

    private AudioManager mAudioManager;

    /**
     * Clears the playing flag of the last tapped comment. It stops the player only if it is
     * currently playing.
     */
    public void stopPlayVoice() {
        if (lastEntity != null && lastEntity.isPlay()) {
            lastEntity.setPlay(!lastEntity.isPlay());
            adapter.notifyDataSetChanged();
        }
        if (player != null&&player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
