/*
 * Plays one audio track at a time for the voice screen through a MediaPlayer, keeping a
 * CustomVoiceView's time labels, seek bar and play button in step and recording study progress.
 * Clients bind, get the instance from MyBinder, and must call setContexts and setVoiceActivity
 * before playVoice or playNextVoice, which prepare asynchronously. onPrepared sets the seek bar
 * scale, starts playback, may seek to a saved position and starts a once-a-second timer that
 * refreshes the view and studyRate. EventBus events pause, resume or stop the track, and stopping
 * reports progress through progressOperation, which posts a progress event on success.
 */
package com.drariza.teachersclass.modular.play.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.click.CustomVoiceClicklistener;
import com.drariza.teachersclass.modular.play.entity.ProgressEntity;
import com.drariza.teachersclass.modular.play.widget.CustomVoiceView;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.TimeUtils;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayVoiceService extends Service implements View.OnClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener {

    /**
     * Null when nothing is loaded. stop, onDestroy and a failed setup release it before clearing
     * it, so each new track gets a new MediaPlayer.
     */
    public MediaPlayer player;
    private Context context;
    private Timer timer;
    private TimerTask timerTask;
    private AudioManager mAudioManager;
    public View view;
    private CustomVoiceView customVoiceView ;
    private CustomVoiceClicklistener customVoiceClicklistener;
    /**
     * Percent of the track reached, 0 to 100, updated on each timer tick and set to 100 on
     * completion.
     */
    public int studyRate;
    public int studyLength;
    private int lastProductId;
    private VoiceActivity voiceActivity;
    private HomeKeyDownReceiver receiver;
    private boolean mBackContinue = false;//是否需要返回后继续播放


    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver listens for ACTION_CLOSE_SYSTEM_DIALOGS and is given this service;
        // onDestroy undoes both this and the EventBus registration.
        receiver = new HomeKeyDownReceiver();
        receiver.setService(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, intentFilter);
        EventBusUtil.register(this);
    }

    private void init() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new MyBinder, but every one returns this same service instance, so
        // clients call its methods directly.
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        stopTimer();
        if (player != null) {
            player.release();
            player = null;
        }
        EventBusUtil.unregister(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * stopPlayVoice with the main back-task type pauses playback and marks it to resume. Any other
     * type stops and releases a playing player and reports progress if some was recorded. EVENT_TYPE_VOICE_CONTINUE
     * resumes playback only after such a marked pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivEventBus(BaseEventEntity<String> baseEventEntity){
        if(baseEventEntity != null){
            if("stopPlayVoice".equals(baseEventEntity.getEventData())){
                if(EventTypeEnum.EVENT_TYPE_MAIN_BACK_TASK.equals(baseEventEntity.getEventType())){
                    pausePlay(true);
                }else {
                    if (player != null && player.isPlaying()) {
                        stopTimer();
                        stop();
                        if (studyRate > 0) {
                            // Progress goes to the server only if the timer recorded some, using
                            // the ids held by the voice activity.
                            progressOperation(voiceActivity.productId, voiceActivity.productType, voiceActivity.parentId, studyRate, studyLength);
                        }
                    }
                }
            }else if(baseEventEntity.getEventType().equals(EventTypeEnum.EVENT_TYPE_VOICE_CONTINUE)){
                continuePlay();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_service_dialog:
                ARouter.getInstance().build("/class/voiceActivity").navigation();
                break;
        }
    }

    public class MyBinder extends Binder {
        public PlayVoiceService getService() {
            return PlayVoiceService.this;
        }
    }

    /**
     * Must be called before playback: context supplies the audio service and the data source, and
     * the timer casts it to AppCompatActivity to post UI updates.
     */
    public void setContexts(Context contexts) {
        context = contexts;
        init();

    }

    /**
     * Needed before a track is prepared, since onPrepared, stop events and progress reporting read
     * ids and the saved study rate from it.
     */
    public void setVoiceActivity(VoiceActivity voiceActivity){
        this.voiceActivity = voiceActivity;
    }


    /**
     * With isContinue false this only pauses the current track and clears the resume flag. With
     * true it resumes an existing player in place, or builds one for url when there is none.
     */
    public void playVoice(String url, CustomVoiceView customVoiceView, boolean isContinue, CustomVoiceClicklistener customVoiceClicklistener) {

        if(!isContinue){
            pausePlay(false);
        }else{
            if(player != null){
                player.start();
                startTimer();
                return;
            }
            this.customVoiceView = customVoiceView;
            this.customVoiceClicklistener = customVoiceClicklistener;
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }

            // prepareAsync returns at once and onPrepared starts playback later. A setup failure
            // releases the partly built player, so player ends up null.
            try {
                player = new MediaPlayer();
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnPreparedListener(this);
                player.setOnCompletionListener(this);
                player.setOnSeekCompleteListener(this);
                player.setOnBufferingUpdateListener(this);
                Uri uri = Uri.parse(url);
                player.setDataSource(context, uri);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
        }
    }

    /**
     * Always replaces the current player with a new one for url. Unlike playVoice it also sets the
     * error listener, and a setup failure resets the play button and the listener's flag.
     */
    public void playNextVoice(String url, CustomVoiceView customVoiceView, CustomVoiceClicklistener customVoiceClicklistener) {
        this.customVoiceView = customVoiceView;
        this.customVoiceClicklistener = customVoiceClicklistener;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }

        try {
            player = new MediaPlayer();
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnErrorListener(this);
            Uri uri = Uri.parse(url);
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
            customVoiceView.iv_voice_play.setSelected(false);
            customVoiceClicklistener.isPlaySelected = false;
        }
    }


    /**
     * The task and the timer are each created only when null, so repeated calls do not add a
     * second schedule.
     */
    public void startTimer() {

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            if (player != null) {
                                int startTime = player.getCurrentPosition();
                                int endTime = player.getDuration();
                                String startTimes = TimeUtils.getInstance().toTimeStr(startTime, ":");
                                String endTimes = TimeUtils.getInstance().toTimeStr(endTime, ":");
                                customVoiceView.tv_startTime.setText(startTimes);
                                customVoiceView.tv_stopTime.setText(endTimes);
                                // The 0.1 keeps the divisor above zero when the duration is 0.
                                // With the bar's max in seconds, 30000 ms of 120000 ms gives thumb
                                // about 0.25 and progress 30 of 120; abs keeps a negative value
                                // off the bar.
                                float thumb = (float) startTime / (float) (endTime + 0.1f);
                                int pos = (int) ((float) customVoiceView.voice_seekBar.getMax() * thumb);
                                customVoiceView.voice_seekBar.setProgress(Math.abs(pos));

                                //增加学习进度，学习时长
                                if (endTime > 0) {
                                    studyLength = startTime / 1000;
                                    // With the same numbers, studyLength is 30 seconds and
                                    // studyRate is 30000.1 / 120000.1 * 100, truncated to 25.
                                    studyRate = (int) (((float) startTime + 0.1f) / ((float) endTime + 0.1f) * 100);
                                }
                            }
                        }
                    });
                }
            };
        }
        // The task runs at once and then every 1000 ms. A cancelled Timer or TimerTask cannot be
        // scheduled again, which is why stopTimer nulls both.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay(boolean backContinue) {
        // The flag is recorded only when a track is actually playing, so pausing a track that is
        // already paused leaves an earlier resume mark in place.
        if (player != null && player.isPlaying()) {
            customVoiceView.iv_voice_play.setSelected(false);
            customVoiceView.customVoiceClicklistener.isPlaySelected = false;
            stopTimer();
            player.pause();
            mBackContinue = backContinue;
        }
    }

    /**
     * 继续播放
     */
    public void continuePlay(){
        // Resumes only after a pause that asked for it, and clears the flag so one pause is
        // resumed at most once.
        if(player != null && mBackContinue){
            mBackContinue = false;
            customVoiceView.iv_voice_play.setSelected(true);
            customVoiceClicklistener.isPlaySelected = true;
            player.start();
            startTimer();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Needs customVoiceView and customVoiceClicklistener from an earlier playVoice or
        // playNextVoice; after release, playback needs a new player.
        if (player != null) {
            customVoiceView.iv_voice_play.setSelected(false);
            customVoiceClicklistener.isPlaySelected = false;
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 增加学习进度；
     * @param productId
     * @param productType
     * @param studyRate
     */
    public void progressOperation(int productId, String productType, int parentId, final int studyRate, int length) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("studyRate", studyRate);
        params.put("productType", productType);
        params.put("productId", productId);
        params.put("length", length);
        // The study endpoint takes a list, so the single record is wrapped in one.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(params);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).study(list)).subscribe(new SimpleSubscriber<List<BaseModel>>() {
            @Override
            public void call(List<BaseModel> baseModel) {
                if(baseModel != null && baseModel.size()>0) {
                    // Only the first result is checked; on "Success" an event with the activity's
                    // current product id and the reported rate is posted on the event bus.
                    if ("Success".equals(baseModel.get(0).getResult())) {
                        ProgressEntity progressEntity = new ProgressEntity();
                        progressEntity.setTag("progress");
                        progressEntity.setProductId(voiceActivity.productId);
                        progressEntity.setStudyRate(studyRate);
                        BaseEventEntity<ProgressEntity> eventEntity = new BaseEventEntity<ProgressEntity>(EventTypeEnum.EVENT_TYPE_PROGRESS, progressEntity);
                        EventBusUtil.post(eventEntity);
                    }
                }
            }

        });
    }


    /**
     * voice拖动到相应播放位置
     *
     * @param seekTo
     */
    public void seekTo(int seekTo){
        if(player!=null) {
            // onSeekComplete starts playback, so seeking on a paused track also resumes it.
            player.seekTo(seekTo);
        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // percent runs from 0 to 100 and is scaled to the bar's max: 50 percent of a 120 max gives
        // 60.
        customVoiceView.voice_seekBar.setSecondaryProgress(percent * customVoiceView.voice_seekBar.getMax() / 100);
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false makes MediaPlayer go on to call onCompletion, which resets the controls;
        // only players built by playNextVoice have this listener.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // Each seek, including the resume seek from onPrepared, lands here; startTimer's null
        // checks keep that from adding a second timer.
        startTimer();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The seek bar max is the duration in seconds, the scale the timer and buffering updates
        // rely on.
        int secondMax = mediaPlayer.getDuration() / 1000;
        customVoiceView.voice_seekBar.setMax(secondMax);
        player.start();
        // A saved study rate moves playback to the duration times that rate. The rate is then
        // cleared, so the seek happens only once.
        if (voiceActivity.userStudyRate > 0) {
            int position = (int) (mediaPlayer.getDuration() * voiceActivity.userStudyRate);
            player.seekTo(position);
            voiceActivity.userStudyRate = 0;
        }
        startTimer();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (player != null) {
            stopTimer();
            // stop also releases the player, so replaying needs a new one; the bar and start label
            // are reset and the track counts as fully studied.
            stop();
            customVoiceView.voice_seekBar.setProgress(0);
            customVoiceView.tv_startTime.setText("00:00");
            studyRate = 100;
        }
    }

}
