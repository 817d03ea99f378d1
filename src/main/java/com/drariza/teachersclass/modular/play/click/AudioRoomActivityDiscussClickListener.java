/*
 * Handles clicks inside discussion comment items: a praise button that likes a comment at most
 * once and bumps its count, and a voice icon that starts a frame animation. It also owns one
 * MediaPlayer for voice playback. playVoice prepares and starts audio on a ThreadManager pool
 * thread while holding this instance's lock. stopPlayVoice clears lastEntity's play flag and stops
 * any playing audio.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.adapter.AudioActivityForDiscussAdapter;
import com.drariza.teachersclass.modular.play.dao.PraiseDao;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.utils.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class AudioRoomActivityDiscussClickListener implements View.OnClickListener {
    private AudioActivityForDiscussAdapter adapter;
    private CommentEntity lastEntity;
    private Context context;

    public AudioRoomActivityDiscussClickListener(AudioActivityForDiscussAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_dianZan:
                // The plain tag must hold the LiveCommentEntity. The tag keyed by
                // R.id.iv_audio_voice must hold the adapter position as an Integer, because
                // unboxing a null tag throws.
                LiveCommentEntity liveCommentEntity = (LiveCommentEntity) view.getTag();
                int position = (int) view.getTag(R.id.iv_audio_voice);
                // Acts only on a comment not yet praised, so repeated clicks do nothing. The
                // praise request is skipped for an empty message id, but the local flag and count
                // still change.
                if (!liveCommentEntity.isZan()) {
                    List<String> voidceIds = new ArrayList<>();
                    voidceIds.add(liveCommentEntity.getMessageId());
                    if(!TextUtils.isEmpty(liveCommentEntity.getMessageId())){
                        PraiseDao.livePraise(voidceIds, ((AudioRoomActivity) context).productId);
                    }
                    liveCommentEntity.setZan(!liveCommentEntity.isZan());
                    liveCommentEntity.setPraiseCnt(liveCommentEntity.getPraiseCnt()+1);
                    adapter.notifyItemChanged(position);
                }

                break;
            case R.id.audio_item_discuss_voice_icon:
                // The frame background is set before it is read back, and the cast only works if
                // that drawable inflates to an AnimationDrawable.
                view.setBackgroundResource(R.drawable.frame);
                AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
                animationDrawable.start();
                break;
            default:
                break;
        }
    }

    private int lastPosition = -1;
    private MediaPlayer player;
    private AudioManager mAudioManager;

    /**
     * 播放音频
     *
     * @param commentEntity
     */
    private void playVoice(final CommentEntity commentEntity) {
        // The audio runs under this instance's lock on a pool thread, so two calls cannot build
        // players at the same time. prepare() blocks that thread, which is why the play flag is
        // checked again afterwards: if it was cleared while loading, the new player is released
        // without starting.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                synchronized (AudioRoomActivityDiscussClickListener.this) {
                if (commentEntity.isPlay()) {
                    try {
                        if (player != null && player.isPlaying()) {
                            player.stop();
                            player.release();
                            player = null;
                        }
                        // Each play builds a fresh MediaPlayer for the comment's voice URL.
                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(commentEntity.getVoiceUrl());
                        player.prepare();
                        if (!commentEntity.isPlay()) {
                            player.release();
                            player = null;
                            return;
                        }
                        player.start();
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // On completion the play flag flips back, the list is redrawn and
                                // the player is released.
                                commentEntity.setPlay(!commentEntity.isPlay());
                                adapter.notifyDataSetChanged();
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                // Clears the field only if it still holds this player, so a newer
                                // player started meanwhile is kept.
                                if (player == mediaPlayer) {
                                    player = null;
                                }

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in setting up or starting releases the half-built player and
                        // clears the field.
                        if (player != null) {
                            player.release();
                            player = null;
                        }
                    }

                } else {
                    // A comment whose play flag is off stops and releases whatever player is
                    // current.
                    try {
                        if (player != null) {
                            player.stop();
                            player.release();
                            player = null;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
                }
            }
        });

    }

    /**
     * 停止播放
     */
    public void stopPlayVoice() {
        // The play flag flips only when lastEntity is set and playing. The player is stopped only
        // while it is playing.
        if (null != lastEntity && lastEntity.isPlay()) {
            lastEntity.setPlay(!lastEntity.isPlay());
            adapter.notifyDataSetChanged();
        }
        if (null != player && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }

    }
}
