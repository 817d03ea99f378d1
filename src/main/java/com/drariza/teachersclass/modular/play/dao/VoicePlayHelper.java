/*
 * Plays one remote audio clip at a time with MediaPlayer and mirrors its progress onto a
 * CustomVoiceView. playVoice either pauses, resumes an existing player, or builds a new one that
 * prepares asynchronously, after which onPrepared starts playback. startTimer pushes a
 * once-a-second update of the time labels and seek bar onto the UI thread of the context, which
 * must be an AppCompatActivity. The view and click listener stored by playVoice are read by the
 * timer, the callbacks and stop, so playVoice with isPlaySelected true must run before any of
 * them.
 */
package com.drariza.teachersclass.modular.play.dao;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;

import com.drariza.teachersclass.modular.play.click.CustomVoiceClicklistener;
import com.drariza.teachersclass.modular.play.widget.CustomVoiceView;
import com.drariza.teachersclass.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放公共类
 */

public class VoicePlayHelper implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    /**
     * Null whenever no clip is loaded; stop and the error path in playVoice reset it to null.
     */
    public MediaPlayer player;
    private Timer timer;
    private TimerTask timerTask;
    private CustomVoiceView customVoiceView;
    private Context context;
    private AudioManager mAudioManager;
    private CustomVoiceClicklistener customVoiceClicklistener;
    /**
     * Only one shared instance is kept. It holds the context passed on the most recent call.
     */
    private static VoicePlayHelper helper = null;

    /**
     * Public, so callers can also make instances separate from the shared one.
     */
    public VoicePlayHelper(Context context) {
        this.context = context;
    }

    public static VoicePlayHelper getInstance(Context context) {
        if (helper == null) {
            synchronized (VoicePlayHelper.class) {
                if (helper == null) {
                    helper = new VoicePlayHelper(context);
                }
            }
        }
        // Overwritten on every call, so the timer posts to whichever activity asked most recently.
        helper.context = context;
        return helper;
    }

    public void playVoice(String audioUrl, CustomVoiceView customVoiceView, boolean isPlaySelected, CustomVoiceClicklistener clicklistener) {
        if (isPlaySelected) {
            // An existing player is simply resumed, even if audioUrl differs from the clip it
            // holds; the view and listener are not replaced.
            if (player != null) {
                player.start();
                return;
            }
            this.customVoiceView = customVoiceView;
            this.customVoiceClicklistener = clicklistener;
            // Only reached when a new player is about to be built, so mAudioManager is set before
            // the setMode call below.
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } else {
            pausePlay();
            return;
        }
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
        try {
            player = new MediaPlayer();
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setDataSource(audioUrl);
            // prepareAsync returns immediately; playback starts later in onPrepared.
            player.prepareAsync();

        } catch (Exception e) {
            // Any failure while setting up releases and clears the half-built player, so the next
            // playVoice call builds a fresh one.
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    public void startTimer() {
        // The task is reused while non-null; a TimerTask cannot be scheduled again once cancelled,
        // which is why stopTimer clears both fields.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                int position = player.getCurrentPosition();
                                int duration = player.getDuration();
                                String startTime = TimeUtils.getInstance().toTimeStr(position, ":");
                                String stopTime = TimeUtils.getInstance().toTimeStr(duration, ":");
                                customVoiceView.tv_startTime.setText(startTime);
                                customVoiceView.tv_stopTime.setText(stopTime);
                                // Adding 0.1f avoids division by zero when duration is 0; e.g.
                                // position 30000, duration 60000, max 100 gives 0.4999992, then
                                // 49.99992, truncated to progress 49.
                                float percent = position / (duration + 0.1f);
                                int progress = (int) (customVoiceView.voice_seekBar.getMax() * percent);
                                customVoiceView.voice_seekBar.setProgress(progress);
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
            // First run at once, then every 1000 ms; a second startTimer call while running
            // schedules nothing new.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Clears both references so the next startTimer creates a new Timer and task.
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
     * Keeps the player, so a later playVoice with isPlaySelected true resumes from the same
     * position.
     */
    public void pausePlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            // Resets the play button and the listener's flag so the UI shows stopped before the
            // player is released.
            customVoiceView.iv_voice_play.setSelected(false);
            customVoiceClicklistener.isPlaySelected = false;
            player.stop();
            player.release();
            player = null;
        }

    }


    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // i is the buffered percentage, 0 to 100, written as the seek bar's secondary progress.
        customVoiceView.voice_seekBar.setSecondaryProgress(i);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Only tears down when playback has a non-zero position; tearing down stops the timer
        // before releasing the player.
        if (player != null && player.getCurrentPosition() != 0) {
            stopTimer();
            stop();
        }
    }
}
