/*
 * Handles like clicks and voice-reply playback in a comment list backed by a CommentAdapter. A
 * like updates the entity at once and then sends its id through PraiseDao. A voice click flips the
 * entity's play flag, remembers the last entity and position, and refreshes the affected rows. It
 * then hands playback to a worker task that creates, starts or releases the single MediaPlayer
 * under a lock on this listener. stopPlayVoice lets other code clear the flag and halt playback.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.adapter.CommentAdapter;
import com.drariza.teachersclass.modular.play.dao.PraiseDao;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.utils.ThreadManager;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 录播评论点击事件
 */

public class VideoActivityCommentClickListener implements View.OnClickListener {

    private Context context;
    private CommentAdapter adapter;
    /**
     * Data index of the last clicked voice comment, or -1 before any; its adapter row is this
     * index plus one.
     */
    private int lastPosition = -1;
    private CommentEntity lastEntity;
    /**
     * The one player in use; it is created and released in worker tasks, by its completion
     * callback and by stopPlayVoice.
     */
    private MediaPlayer player;
    private AudioManager mAudioManager;

    public VideoActivityCommentClickListener(CommentAdapter adapter, Context context) {

        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            //点赞
            case R.id.iv_comment_dianZan:
            case R.id.iv_comment_selected_dianZan:

                // The row's tag carries its CommentEntity. A comment already liked ignores further
                // clicks, so praiseCnt 3 becomes 4 once only.
                CommentEntity temp = (CommentEntity) v.getTag();
                if (!temp.isZan()) {
                    temp.setZan(true);
                    temp.setPraiseCnt(temp.getPraiseCnt() + 1);
                    adapter.notifyDataSetChanged();

                    // The server call gets a one-element id list after the local count is already
                    // shown.
                    List<Integer> IDS = new ArrayList<>();
                    IDS.add(temp.getId());
                    PraiseDao.praise(IDS);
                }
                break;

            case R.id.rel_comment_voice_bg:
            case R.id.rel_audio_discuss_voice_background:
                // -1 stands for "no previous comment", so the first click takes the else branch.
                int lastMsgId = -1;
                if (lastEntity != null) {
                    lastMsgId = lastEntity.getId();
                }
                // The data position is tagged under iv_audio_voice, and rows are notified at
                // position + 1 because adapter rows sit one past the datas indices.
                int position = (int) v.getTag(R.id.iv_audio_voice);
                CommentEntity comment = (CommentEntity) v.getTag();
                // A second click on the same comment flips its flag, e.g. true to false, which
                // makes playVoice stop the player.
                if (comment.getId() == lastMsgId) {
                    comment.setPlay(!comment.isPlay());
                    playVoice(comment);
                    adapter.notifyItemChanged(position + 1);
                } else {
                    // A different comment first clears the previous entity's flag, then its own
                    // flag is flipped and played.
                    if (lastEntity != null) {
                        lastEntity.setPlay(false);

                    }
                    comment.setPlay(comment.isPlay() ? false : true);
                    playVoice(comment);
                    adapter.notifyItemChanged(position + 1);
                }

                // Also refreshes the previous row by position so its play icon resets.
                if (lastPosition >= 0 && lastPosition != position) {
                    adapter.datas.get(lastPosition).setPlay(false);
                    adapter.notifyItemChanged(lastPosition + 1);
                }

                lastPosition = position;
                lastEntity = comment;
                break;

        }


    }


    private void playVoice(final CommentEntity modle) {
        // Posts stopPlayVoice and stopVideoPlay events, under the scroll and video types, before
        // touching the player.
        BaseEventEntity baseEventEntity = new BaseEventEntity(EventTypeEnum.EVENT_TYPE_SCROLL, "stopPlayVoice");
        EventBusUtil.post(baseEventEntity);
        BaseEventEntity baseEventEntity2 = new BaseEventEntity(EventTypeEnum.EVENT_TYPE_VIDEO, "stopVideoPlay");
        EventBusUtil.post(baseEventEntity2);
        // The reply content is the audio URL; when empty, no task is queued.
        final String urls = modle.getReply().getContent();
        if (!TextUtils.isEmpty(urls)) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Playback runs off the calling thread because prepare blocks while the audio buffers.
            ThreadManager.getInstance(5).excute(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The lock keeps two queued tasks from creating or releasing the
                            // player at once, and the flag is read inside it.
                            synchronized (VideoActivityCommentClickListener.this) {
                            if (modle.isPlay()) {
                                try {
                                    if (player != null && player.isPlaying()) {
                                        player.stop();
                                        player.release();
                                        player = null;
                                    }
                                    player = new MediaPlayer();
                                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    player.setDataSource(urls);
                                    player.prepare();//缓冲获取到音频文件的播放时间，会卡慢
                                    // The flag is checked again after the slow prepare: if a click
                                    // turned it false meanwhile, the new player is released
                                    // instead of started.
                                    if (!modle.isPlay()) {
                                        player.release();
                                        player = null;
                                        return;
                                    }
                                    player.start();
                                    // On completion the flag flips back, rows refresh, and the
                                    // field is cleared only if it still holds this player, so a
                                    // newer one stays referenced.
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
                                    // Any failure while setting up releases the partly built
                                    // player and clears the field.
                                    if (player != null) {
                                        player.release();
                                        player = null;
                                    }
                                }
                            } else {
                                // The flag is false, so any current player is stopped and
                                // released.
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
                    }
            );
        }
    }

    /**
     * Clears the last entity's flag with a full refresh, then stops the player if it is playing.
     */
    public void stopPlayVoice() {

        if (lastEntity != null && lastEntity.isPlay()) {
            lastEntity.setPlay(!lastEntity.isPlay());
            adapter.notifyDataSetChanged();
        }

        if (player != null &&player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
