/*
 * Handles the custom video view's buttons: the fullscreen toggle, back (which leaves fullscreen)
 * and the center play button. The first play press builds a MediaPlayer through the view and
 * starts it with VideoPlayHelper. Later presses pause or resume the player kept as a view tag.
 * startTimer polls the player once a second on the UI thread to update the time labels, the seek
 * bar and the public studyLength and studyRate fields. pausePlay and stopTimer cancel that
 * polling, and this listener is passed to VideoPlayHelper.play along with the view.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.dao.VideoPlayHelper;
import com.drariza.teachersclass.modular.play.widget.CustomVideoView;
import com.drariza.teachersclass.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CustomVideoClicklistener implements View.OnClickListener{
    private CustomVideoView customVideoView;
    private Context context;
    /**
     * The listener's own record of the screen mode; the back button forces it false so the next
     * fullscreen tap enters fullscreen again.
     */
    private boolean isFullScreen ;//是否全屏
    private boolean isOperationVisible;//操作台是否可见
    public int studyRate;//学习进度
    public int studyLength;//学习时长
    private Timer timer;
    private TimerTask timerTask;
    public CustomVideoClicklistener(Context context, CustomVideoView customVideoView) {
        this.context = context;
        this.customVideoView = customVideoView;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_fullScreen:
                isFullScreen = !isFullScreen;
                if(isFullScreen){
                    customVideoView.fullScreen();
                }else{
                    customVideoView.verticalScreen();
                }
                break;
            case R.id.iv_video_back:
                isFullScreen = false;
                customVideoView.verticalScreen();
                break;
            case R.id.iv_video_play_center:
                // Without a URL the play button does nothing.
                if(!TextUtils.isEmpty(customVideoView.getUrl())){
                    // A null tag means no player has been prepared yet, so this press builds one;
                    // otherwise it pauses or resumes the tagged player.
                    MediaPlayer mediaPlayers = (MediaPlayer) v.getTag(R.id.mediaPlayer_tag);//播放器对象
                    if(mediaPlayers == null){
                        MediaPlayer mediaPlayer = customVideoView.prepareMediaPlayer();
                        VideoPlayHelper.play(mediaPlayer,context,customVideoView.getUrl(),this,customVideoView);

                        // After the first play the progress bar is shown while the cover and
                        // center button are hidden.
                        customVideoView.progressBar.setVisibility(View.VISIBLE);
                        customVideoView.iv_video_cover.setVisibility(View.GONE);
                        customVideoView.iv_video_play_center.setEnabled(true);
                        customVideoView.seekBar.setEnabled(true);
                        customVideoView.iv_video_play_center.setSelected(true);
                        customVideoView.iv_video_play_center.setVisibility(View.GONE);
                    }else{
                        // Pausing also stops the timer, so the time labels and seek bar freeze at
                        // the pause point.
                        if(mediaPlayers.isPlaying()){
                            VideoPlayHelper.pausePlay(mediaPlayers);
                            stopTimer();
                            v.setSelected(false);
                        }else{
                            customVideoView.iv_video_cover.setVisibility(View.GONE);
                            VideoPlayHelper.play(mediaPlayers,context,customVideoView.getUrl(),this,customVideoView);
                            v.setSelected(true);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //开启定时器，定时刷新时间、百分比
    public void startTimer(final MediaPlayer mediaPlayer){
        // The task and timer are created only when null, so repeated calls never stack timers;
        // stopTimer nulls both because a cancelled Timer cannot be scheduled again.
        if(timerTask == null){
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ((AppCompatActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //设定滚动的时间
                            int currentPosition = mediaPlayer.getCurrentPosition();
                            int duration = mediaPlayer.getDuration();
                            String startTime = TimeUtils.getInstance().toTimeStr(currentPosition, ":");
                            String stopTime = TimeUtils.getInstance().toTimeStr(duration, ":");
                            customVideoView.tv_startTime.setText(startTime);
                            customVideoView.tv_stopTime.setText(stopTime);
                            //设定progress的位置
                            float persent =  currentPosition / (duration + 0.1f);
                            int pos = (int)(customVideoView.seekBar.getMax() * persent);
                            customVideoView.seekBar.setProgress(Math.abs(pos));

                            // The study fields change only once a duration is known: studyLength
                            // is in whole seconds, and studyRate for 30000 of 60000 ms is about
                            // 49.9999, truncated to 49.
                            if(duration > 0){
                                studyLength = currentPosition/1000;
                                studyRate = (int) ((currentPosition + 0.1f) / (duration + 0.1f) * 100);
                            }

                        }
                    });
                }
            };
        }

        if(timer == null){
            timer = new Timer();
            // Timer callbacks run on the timer's own thread, which is why the task hops to the UI
            // thread before touching views.
            timer.schedule(timerTask,0,1000);//立即执行，每隔1秒执行一次

        }
    }

    //视频暂停播放事件
    public void pausePlay(MediaPlayer mp) {
        // Pausing through the helper and then stopping the timer leaves the labels showing the
        // pause position.
        VideoPlayHelper.pausePlay(mp);
        stopTimer();//关闭定时器

    }

    /**
     * Cancels and nulls both the timer and the task so that the next startTimer builds fresh ones.
     */
    public void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask !=null){
            timerTask.cancel();
            timerTask = null;
        }
    }
}
