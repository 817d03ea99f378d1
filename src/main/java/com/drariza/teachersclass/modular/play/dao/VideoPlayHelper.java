/*
 * Static helpers that drive a MediaPlayer the caller passes in. They share one static isPause flag
 * across all players: pausePlay sets it, play consumes it to resume instead of reloading, and stop
 * clears it. tryResetSurfaceSize matches the surface buffer to the video size.
 */
package com.drariza.teachersclass.modular.play.dao;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceView;

import com.drariza.teachersclass.modular.play.click.CustomVideoClicklistener;
import com.drariza.teachersclass.modular.play.widget.CustomVideoView;

/**
 * 视频播放公共类
 */

public class VideoPlayHelper {
    /**
     * 是否处于暂停状态: 暂停后再次 play 只继续播放, 不重新加载.
     */
    public static boolean isPause;

    /**
     * 暂停中则继续播放; 否则加载 url 并异步准备, 准备完成后由 CustomVideoView.onPrepared 开始播放.
     */
    public static void play(MediaPlayer mediaPlayer, Context context, String url, CustomVideoClicklistener clicklistener, CustomVideoView customVideoView) {
        if (mediaPlayer == null) {
            return;
        }
        if (isPause) {
            isPause = false;
            // Resumes from the current position and restarts the listener's timer; the url and
            // view arguments are not used on this path.
            mediaPlayer.start();
            clicklistener.startTimer(mediaPlayer);
            return;
        }
        try {
            // Any failure here is printed and swallowed, so play returns normally and playback
            // never starts.
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public static void pausePlay(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // Set even when the player was not playing, so the next play resumes instead of
            // reloading.
            isPause = true;
        }
    }

    /**
     * 停止播放
     */
    public static void stop(MediaPlayer mediaPlayer) {
        isPause = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * 按视频的宽高设置 SurfaceView 的缓冲区大小
     */
    public static void tryResetSurfaceSize(SurfaceView surfaceView, int videoWidth, int videoHeight) {
        // Zero or negative sizes are skipped and leave the buffer size unchanged.
        if (videoWidth > 0 && videoHeight > 0) {
            surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
        }
    }
}
