/*
 * Handles clicks in the audio room's list: tapping a voice row toggles its playback, and tapping a
 * praise icon sends one praise request and marks the item praised in memory and in its stored
 * copy. onClick flips the tapped entity's isplay flag and calls playVoice. playVoice does the
 * MediaPlayer work on a ThreadManager worker while holding a lock on this listener. When a clip
 * ends, playNextVoice starts the next "Voice" message after it. The fields modle, lastPosition and
 * lastPlayMessageId carry the current item between these calls, and the context is always cast to
 * AudioRoomActivity for ids, the model list and the recycler view.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.adapter.AudioRecyclerViewAdapter;
import com.drariza.teachersclass.modular.play.dao.LiveMessageHelper;
import com.drariza.teachersclass.modular.play.dao.PraiseDao;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.utils.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class AudioRoomRecyclerClicklistener implements View.OnClickListener{
    private Context context;
    private AudioRecyclerViewAdapter adapter;
    /**
     * One player is shared by every play: playVoice releases any existing instance before building
     * a new one, so one clip at a time is held.
     */
    private MediaPlayer player;
    private int productId;
    /**
     * Position of the row last tapped or auto-advanced to; -1 until the first voice tap, which is
     * why the reset at the end of the voice case requires it to be at least 0.
     */
    public int lastPosition=-1;
    /**
     * Set at the start of playVoice, before the worker runs, and read by playNextVoice to find
     * where the finished clip sits in the list.
     */
    public String lastPlayMessageId;//上一个播放音频的id
    private int nextPosition;//根据点击，得到列表中，下一个播放音频的位置

    /**
     * Entity of the row last tapped or auto-advanced to; its message id decides whether a new tap
     * is on the same row (toggle) or on a different one.
     */
    public LiveCommentEntity modle;
    private AudioManager mAudioManager;
    public AudioRoomRecyclerClicklistener(Context context, AudioRecyclerViewAdapter adapter, int productId) {
        this.context = context;
        this.adapter = adapter;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_audio_voice_background:
                // Keep the previous row's id before modle is replaced at the end of this case.
                String lastMsgId = null;
                if(modle !=null){
                    lastMsgId = modle.getMessageId();//音频的唯一标识Id
                }
                // The clicked view carries its entity as the plain tag and its adapter position
                // under the R.id.iv_audio_voice key.
                LiveCommentEntity localModle = (LiveCommentEntity) v.getTag();
               if(localModle != null){
                   localModle.setListon(true);//标记为已听
                   // The stored copy is looked up by user, product and message id; when none
                   // exists, the listened flag is kept in memory only.
                   LiveCommentEntity liveCommentEntity = LiveMessageHelper.getInstance().getSingleLiveMessage(((AudioRoomActivity)context).userID,((AudioRoomActivity)context).productId,localModle.getMessageId());
                   if (liveCommentEntity != null) {
                       liveCommentEntity.setListon(true);
                       //将本地的数据重新写入数据库
                       LiveMessageHelper.getInstance().updateLiveMessage(liveCommentEntity);
                   }
               }

                final int position = (int) v.getTag(R.id.iv_audio_voice);
                // Same row as last time: flipping isplay turns it off (playVoice then stops the
                // player) or back on. Example: tapping row A twice sets true and starts, then sets
                // false and stops.
                if(localModle.getMessageId() !=null && localModle.getMessageId().equals(lastMsgId)){
                    localModle.setIsplay(!localModle.isplay());
                    playVoice(localModle);
                    adapter.notifyItemChanged(position);
                }else{
                    if(modle !=null){
                        modle.setIsplay(false);
                    }
                    localModle.setIsplay(!localModle.isplay());
                    playVoice(localModle);
                    adapter.notifyItemChanged(position);
                }
                // Clears the previous row's flag through the adapter's list and redraws it;
                // skipped on the first tap (-1) and when the same row is tapped again, so a toggle
                // is not undone.
                if (lastPosition >= 0 && lastPosition != position){
                    adapter.datas.get(lastPosition).setIsplay(false);//item 停止播放，按钮图标设置为没有播放
                    adapter.notifyItemChanged(lastPosition);
                }
                modle = (LiveCommentEntity) v.getTag();
                lastPosition = position;
                break;
            // Praise on a voice row; the image and text cases below repeat these steps for their
            // own icons.
            case R.id.iv_audio_voice_zan:
                LiveCommentEntity liveCommentEntities = (LiveCommentEntity) v.getTag();
                //当点击的item 没有点赞过时才会去请求，防止多次点赞
                if(!liveCommentEntities.isZan()){
                    List<String> voiceIds = new ArrayList<>();
                    voiceIds.add(liveCommentEntities.getMessageId());
                    // The request takes a one-element id list plus this room's productId.
                    PraiseDao.livePraise(voiceIds,productId);
                    // The branch runs only when isZan is false, so this always sets it to true,
                    // and the stored copy is marked the same way below.
                    liveCommentEntities.setZan(!liveCommentEntities.isZan());
                    adapter.notifyDataSetChanged();
                    LiveCommentEntity liveCommentEntity_voice = LiveMessageHelper.getInstance().getSingleLiveMessage(((AudioRoomActivity)context).userID,((AudioRoomActivity)context).productId,liveCommentEntities.getMessageId());
                    if(liveCommentEntity_voice != null){
                        liveCommentEntity_voice.setZan(true);
                        LiveMessageHelper.getInstance().updateLiveMessage(liveCommentEntity_voice);//更新本地数据
                    }
                }
                break;
            // Same praise steps as the voice case, for image rows.
            case R.id.iv_audio_image_zan:
                LiveCommentEntity imageModle = (LiveCommentEntity) v.getTag();
                //当点击的item 没有点赞过时才会去请求，防止多次点赞
                if(!imageModle.isZan()){
                    List<String> ids = new ArrayList<>();
                    ids.add(imageModle.getMessageId());
                    PraiseDao.livePraise(ids,productId);
                    imageModle.setZan(!imageModle.isZan());
                    adapter.notifyDataSetChanged();
                    LiveCommentEntity liveCommentEntity_image = LiveMessageHelper.getInstance().getSingleLiveMessage(((AudioRoomActivity)context).userID,((AudioRoomActivity)context).productId,imageModle.getMessageId());
                    if(liveCommentEntity_image != null){
                        liveCommentEntity_image.setZan(true);
                        LiveMessageHelper.getInstance().updateLiveMessage(liveCommentEntity_image);
                    }
                }

                break;
            // Same praise steps as the voice case, for text rows.
            case R.id.iv_audio_text_zan:
                LiveCommentEntity textModle = (LiveCommentEntity) v.getTag();
                //当点击的item 没有点赞过时才会去请求，防止多次点赞
                if(!textModle.isZan()){
                    List<String> textIds = new ArrayList<>();
                    textIds.add(textModle.getMessageId());
                    PraiseDao.livePraise(textIds,productId);
                    textModle.setZan(!textModle.isZan());
                    adapter.notifyDataSetChanged();
                    LiveCommentEntity liveCommentEntity_text = LiveMessageHelper.getInstance().getSingleLiveMessage(((AudioRoomActivity)context).userID,((AudioRoomActivity)context).productId,textModle.getMessageId());
                    if(liveCommentEntity_text != null){
                        liveCommentEntity_text.setZan(true);
                        LiveMessageHelper.getInstance().updateLiveMessage(liveCommentEntity_text);
                    }
                }
                break;
            default:
                break;
        }
    }

    //播放语音事件
    public void playVoice(final LiveCommentEntity modle){
        // The entity's isplay flag chooses the action: true builds a fresh player for its URL and
        // starts it, false stops and releases the current player.
        lastPlayMessageId = modle.getMessageId();
        //获取系统音频管理器
        mAudioManager  = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // prepare() below blocks, so the work runs on a pool thread; synchronizing on the listener
        // keeps two quick taps from building two players at once.
        ThreadManager.getInstance(5).excute(new Runnable() {
            @Override
            public void run() {
                synchronized (AudioRoomRecyclerClicklistener.this) {
                // The flag is read on the worker, so it reflects any tap made after this task was
                // queued.
                if (modle.isplay()) {
                    try {
                        // The previous player is released whether or not it was still sounding.
                        if (player != null) {
                            if (player.isPlaying()) {
                                player.stop();
                            }
                            player.release();
                            player = null;
                        }
                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(modle.getUrl());
                        player.prepare();
                        // Re-checks the flag after the blocking prepare: if the row was tapped off
                        // meanwhile, the new player is dropped without starting.
                        if (!modle.isplay()) {
                            player.release();
                            player = null;
                            return;
                        }
                        player.start();
                        // On completion the flag flips back to false, the finished player is
                        // released, and the shared field is cleared only if a later play has not
                        // already replaced it; then playback moves on to the next voice.
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                modle.setIsplay(!modle.isplay());
                                adapter.notifyDataSetChanged();
                                mp.stop();
                                mp.release();
                                if (player == mp) {
                                    player = null;
                                }
                                playNextVoice();//播放下一个音频
                            }
                        });
                    } catch (Exception e) {
                        // Any failure, such as a bad URL or an I/O error during prepare, releases
                        // the partial player and resets the row's flag on the UI thread so the row
                        // stops showing as playing.
                        e.printStackTrace();
                        if (player != null) {
                            player.release();
                            player = null;
                        }
                        ((AudioRoomActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                modle.setIsplay(false);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // Flag is false: stop and release whatever is playing; an
                    // IllegalStateException from stop is only printed.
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
     * For callers outside the list: clears the current row's flag and stops the player on the
     * caller's thread, without taking the lock used by playVoice.
     */
    public void stopPlayVoice() {
        if (modle != null && modle.isplay()) {
            modle.setIsplay(!modle.isplay());
            adapter.notifyDataSetChanged();
        }
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }

    //播放列表中的下一个音频
    public void playNextVoice(){
        ((AudioRoomActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finds index i of lastPlayMessageId in the activity's models, then the first
                // "Voice" entry after it. Example: types [Voice, Text, Voice] with index 0 just
                // finished gives i=0, and j=2 plays next; if no voice follows, nothing plays.
                for(int i=0; i<((AudioRoomActivity)context).models.size(); i++){
                    LiveCommentEntity liveEntity = ((AudioRoomActivity)context).models.get(i);
                    if(lastPlayMessageId.equals(liveEntity.getMessageId())){//得到上个播放音频的位置
                        int position = i;
                        // The scan starts at 0, but the j>position test skips every entry up to
                        // and including the finished one.
                        for(int j =0; j<((AudioRoomActivity)context).models.size();j++){
                            LiveCommentEntity liveEntity1 = ((AudioRoomActivity)context).models.get(j);
                            if(liveEntity1.getMessageType().equals("Voice") && j>position){
                                nextPosition = j;
                                // Flips the found entity's flag, normally to true, so the
                                // playVoice call below starts it.
                                liveEntity1.setIsplay(!liveEntity1.isplay());//本地修改
                                if(liveEntity1 != null){
                                    liveEntity1.setListon(true);//标记为已听
                                    LiveCommentEntity liveCommentEntity = LiveMessageHelper.getInstance().getSingleLiveMessage(((AudioRoomActivity)context).userID,((AudioRoomActivity)context).productId,liveEntity1.getMessageId());
                                    if (liveCommentEntity != null) {
                                        liveCommentEntity.setListon(true);
                                        //将本地的数据重新写入数据库
                                        LiveMessageHelper.getInstance().updateLiveMessage(liveCommentEntity);
                                    }
                                }

                                playVoice(liveEntity1);//播放音频
                                ((AudioRoomActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((AudioRoomActivity)context).recyclerView.smoothScrollToPosition(nextPosition);//移动到对应条目
                                        adapter.notifyItemChanged(nextPosition);//更新条目为播放状态
                                    }
                                });
                                // The auto-played entry becomes the current row, so a later tap on
                                // it is treated as the same row and toggles it off.
                                modle = liveEntity1;
                                // The models index j is stored as lastPosition, and nextPosition
                                // is used as a recycler position; both treat the models list and
                                // adapter positions as the same order.
                                lastPosition = j;
                                break;
                            }
                        }
                        // Only the first match of the finished message is used.
                        break;
                    }
                }
            }
        });
    }

}
