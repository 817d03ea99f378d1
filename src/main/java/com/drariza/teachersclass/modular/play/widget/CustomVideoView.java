/*
 * Plays a video by drawing a MediaPlayer into a SurfaceView that sits under an inflated overlay of
 * controls, and switches between an embedded portrait size and landscape full screen. The surface
 * callbacks drive the player: the first surfaceCreated builds the player and wires the clicks,
 * playNextVideo hands a url to VideoPlayHelper, onPrepared sizes the surface and starts playback,
 * and surfaceDestroyed saves the position so the next surfaceCreated re-prepares and seeks back.
 * In landscape, drags on the overlay become gestures: a horizontal drag moves the seek bar, a
 * vertical drag on the left half changes window brightness, and on the right half it changes music
 * volume. The view casts its parent's params to LinearLayout.LayoutParams and its context to
 * AppCompatActivity, and setVideoCallBack must be called before fullScreen or verticalScreen.
 */
package com.drariza.teachersclass.modular.play.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.click.CustomVideoClicklistener;
import com.drariza.teachersclass.modular.play.dao.VideoPlayHelper;
import com.drariza.teachersclass.modular.play.interfaces.VideoOperateCallBack;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.ScreenUtils;

import java.io.IOException;
import java.util.Date;

/**
 * 横竖屏切换控件
 */

public class CustomVideoView extends RelativeLayout implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer
        .OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer
        .OnBufferingUpdateListener, SeekBar.OnSeekBarChangeListener, View.OnLayoutChangeListener, View.OnTouchListener {

    /**
     * Also cast to Activity and AppCompatActivity by the orientation and brightness code, so the
     * view must be created with an activity context.
     */
    private Context context;
    /**
     * 整体部分
     */
    public RelativeLayout rel_operation;
    private RelativeLayout.LayoutParams surfaceParams;//视频视图
    public SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private View operationView;//操作视图
    private RelativeLayout.LayoutParams rel_operateParams;//操作视图
    public RelativeLayout rel_video_percent;
    public LinearLayout videoOperation_top;//操作视图上部分
    public LinearLayout videoOperation_bottom;//操作视图下部分
    public ImageView iv_video_play_center;// 播放中间部分
    public ImageView iv_video_back;//返回键
    /**
     * 头部部分
     */
    private TextView tv_video_title;//标题
    public ImageView iv_video_cover;//封面
    /**
     * 中间部分
     */
    public SeekBar seekBar;//进度条
    public ProgressBar progressBar;
    public TextView tv_startTime;
    public TextView tv_stopTime;
    public TextView tv_video_percent;//亮度音量显示
    public ImageView iv_fullScreen;//全屏按钮
    /**
     * 数据部分
     */
    private String url;
    /**
     * isVoice, isBright and isSeek are the gesture modes chosen during ACTION_MOVE; ACTION_DOWN
     * clears all three, and whichever is still set at ACTION_UP decides whether the overlay hides
     * and whether a seek is committed.
     */
    public boolean isVoice;
    public boolean isBright;
    /**
     * isUp and isDown are only ever cleared, on ACTION_DOWN, within this class.
     */
    public boolean isUp;
    public boolean isDown;
    public boolean isSeek;
    /**
     * Set at the end of onPrepared and cleared by playNextVideo and onCompletion; while false, a
     * tap does not toggle the overlay and a drag starts no gesture.
     */
    public boolean isVideoPrepare;
    private WindowManager manager;
    private DisplayMetrics metrics;
    /**
     * Last non-zero size reported by onVideoSizeChanged, handed to
     * VideoPlayHelper.tryResetSurfaceSize in onPrepared.
     */
    private int currentVideoWidth;
    private int currentVideoHeight;
    /**
     * Read from the player in screenAdaptation and used only as the aspect ratio for the surface
     * size.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Filled from display metrics by fullScreen and verticalScreen; landscape sizing reads
     * screenHeight, which fullScreen sets before it clears isVertical.
     */
    private int screenWidth;  //屏幕的宽度
    private int screenHeight;  //屏幕的高度
    /**
     * Screen x of the ACTION_DOWN; a vertical drag that starts left of half the screen width
     * adjusts brightness, otherwise volume.
     */
    private float rawX;
    public boolean isVertical = true;  //竖屏
    public boolean isVisible;//操作视图是否显示
    public boolean isVideoFinish;
    /**
     * Time of the latest tap that showed the overlay; each delayed hide task measures against it,
     * so only a task at least 3 s after the newest tap hides the controls.
     */
    public Date lastDate;
    /**
     * Layout height captured in surfaceCreated and restored by verticalScreen after full screen
     * has changed it.
     */
    private int startHeight;
    /**
     * Margins captured on the first measure pass, so verticalScreen can restore them after
     * fullScreen sets them to zero.
     */
    private int videoLeftMargin;
    private int videoRightMargin;
    /**
     * Playback position in milliseconds saved by surfaceDestroyed; while above 0, surfaceCreated
     * resumes through play(), and onPrepared seeks to it and resets it to 0.
     */
    private int position;
    /**
     * Overlay size recorded at its first global layout; portrait screenAdaptation uses this height
     * as the surface height.
     */
    private int operationViewH;
    private int operationViewW;
    /**
     * countLayout and countMeasure let the size and margin captures run only on the first pass.
     */
    private int countLayout = 0;
    private int countMeasure = 0;
    private int countSucface = 0;
    /**
     * Duration in milliseconds as last read by videoSeek.
     */
    private int ms;
    public CustomVideoClicklistener customVideoClicklistener;
    /**
     * Offset of the current MOVE point from the ACTION_DOWN point; distanceX is also checked at
     * ACTION_UP to decide whether a seek went far enough.
     */
    float distanceX;
    float distanceY;
    /**
     * Step between the current and the previous MOVE point; brightness and volume only change on a
     * step that is more vertical than horizontal.
     */
    float distanceXFortemPorary;//暂存的distanceX
    float distanceYFortemPorary;//暂存的distanceY
    private float moveToX;
    private float moveToY;
    private float startX;
    private float startY;
    /**
     * X where the seek bar was last advanced, so each MOVE adds only the travel since then.
     */
    private float lastMoveX;
    /**
     * Both start at the ACTION_DOWN y; the sign of the change since the last applied step chooses
     * the direction of brightness or volume.
     */
    private float lastMoveY_bright;//亮度y移动距离
    private float lastMoveY_voice;//音量y移动距离
    /**
     * Previous MOVE point, written at the end of every ACTION_MOVE and used for the next step
     * difference.
     */
    private float lastMoveForX;
    private float lastMoveForY;
    public VideoOperateCallBack callBack;
    /**
     * Treated as a fraction of the duration to jump to once, on the next onPrepared; it is reset
     * to 0 after use.
     */
    public float userStudyRate;

    public float getUserStudyRate() {
        return userStudyRate;
    }

    public void setUserStudyRate(float userStudyRate) {
        this.userStudyRate = userStudyRate;
    }

    /**
     * Pixels a drag must move from its down point before it counts as seek, brightness or volume;
     * a seek must also pass it horizontally to be committed on release.
     */
    public static int CRITICAL_VALUE = 15;//临界值

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are added before init because init needs surfaceView's holder and passes this fully
     * built view to the click listener.
     */
    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addviews();
        init();
    }

    /**
     * 添加视图
     */
    private void addviews() {
        // The surface is added first so the overlay, added later, draws above it.
        surfaceView = new SurfaceView(context);
        surfaceView.addOnLayoutChangeListener(this);
        surfaceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addView(surfaceView, surfaceParams);
        // Inflated without a root, so the match-parent params passed to addView decide its size.
        operationView = LayoutInflater.from(context).inflate(R.layout.video_operation, null);
        rel_operateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        iv_fullScreen = (ImageView) operationView.findViewById(R.id.iv_fullScreen);//全屏控制
        rel_operation = (RelativeLayout) operationView.findViewById(R.id.rel_operation);
        videoOperation_bottom = (LinearLayout) operationView.findViewById(R.id.videoOperation_bottom);//底部视图
        videoOperation_top = (LinearLayout) operationView.findViewById(R.id.videoOperation_top);//头部视图
        tv_startTime = (TextView) operationView.findViewById(R.id.tv_video_startTime);//开始时间
        tv_video_percent = (TextView) operationView.findViewById(R.id.tv_video_percent);
        rel_video_percent = (RelativeLayout) operationView.findViewById(R.id.rel_video_percent);
        iv_video_play_center = (ImageView) operationView.findViewById(R.id.iv_video_play_center);
        iv_video_back = (ImageView) operationView.findViewById(R.id.iv_video_back);
        iv_video_cover = (ImageView) operationView.findViewById(R.id.iv_video_cover);
        tv_stopTime = (TextView) operationView.findViewById(R.id.tv_video_stopTime);//结束时间
        seekBar = (SeekBar) operationView.findViewById(R.id.video_seekBar);
        progressBar = (ProgressBar) operationView.findViewById(R.id.video_progressBar);
        tv_video_title = (TextView) operationView.findViewById(R.id.tv_video_title);//视频标题
        seekBar.setEnabled(true);
        seekBar.setOnSeekBarChangeListener(this);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(iv_video_play_center,"113","04","",true);
        this.addView(operationView, rel_operateParams);
        // The listener stays registered, but the countLayout check keeps only the first measured
        // width and height.
        operationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (countLayout == 0) {
                    countLayout++;
                    operationViewH = operationView.getHeight();
                    operationViewW = operationView.getWidth();
                }
            }
        });
    }

    /**
     * Makes the surface lifecycle drive the player through the holder callback and creates the
     * click handler that receives this view.
     */
    private void init() {
        customVideoClicklistener = new CustomVideoClicklistener(context, this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first pass copies the margins; the cast needs a LinearLayout parent.
        countMeasure++;
        if (countMeasure == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            videoLeftMargin = params.leftMargin;
            videoRightMargin = params.rightMargin;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Clicks on play, back, full screen and the overlay go to customVideoClicklistener, and
     * overlay touches come to onTouch; only the first-show branch of surfaceCreated calls this.
     */
    private void setEvent() {
        iv_video_play_center.setOnClickListener(customVideoClicklistener);
        iv_video_back.setOnClickListener(customVideoClicklistener);
        iv_fullScreen.setOnClickListener(customVideoClicklistener);
        rel_operation.setOnClickListener(customVideoClicklistener);
        rel_operation.setOnTouchListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A saved position means the surface was recreated during playback, so the existing player
        // is reused; otherwise this is a first show: record the start height, replace any player
        // and wire the events.
        if (position > 0) {
            play();
        } else {
            LinearLayout.LayoutParams currentParams = (LinearLayout.LayoutParams) getLayoutParams();
            startHeight = currentParams.height;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            prepareMediaPlayer();
            setEvent();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The timer is stopped and the position saved before stop(); the player is stopped but
        // kept, so play() can reset and reuse it on the next surface.
        if (mediaPlayer != null) {
            customVideoClicklistener.stopTimer();
            position = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
        }
    }

    private void play() {
        if (mediaPlayer != null) {
            try {
                // reset() returns the stopped player to idle, which setDataSource needs;
                // prepareAsync then leads to onPrepared.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnInfoListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                // Binds the player to the holder of the surface that was just created.
                mediaPlayer.setDisplay(surfaceHolder);
                Uri uri = Uri.parse(url);
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new idle player with this view as every listener and with the holder as its
     * display, but with no data source; play() or VideoPlayHelper.play in playNextVideo supplies
     * the url.
     */
    public MediaPlayer prepareMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setDisplay(surfaceHolder);
        return mediaPlayer;
    }

    /**
     * 播放下一集
     */
    public void playNextVideo(String url) {
        // Kept so a later surface recreation can reload the same url through play().
        this.url = url;
        iv_video_play_center.setSelected(true);
        customVideoClicklistener.stopTimer();
        VideoPlayHelper.isPause = false;
        // The old player is stopped and released before a new one takes the surface.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepareMediaPlayer();
        // The spinner shows and the controls and cover hide until onPrepared; clearing
        // isVideoPrepare blocks the touch toggling meanwhile.
        progressBar.setVisibility(VISIBLE);
        videoOperation_bottom.setVisibility(GONE);
        iv_video_play_center.setVisibility(GONE);
        iv_video_cover.setVisibility(GONE);
        isVideoPrepare = false;
        VideoPlayHelper.play(mediaPlayer, context, url, customVideoClicklistener, this);
    }

    /**
     * 播放完成的视图状态
     *
     * @param mediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.mediaPlayer != null) {
            // A completion reported while the position reads 0 is ignored.
            int cu = this.mediaPlayer.getCurrentPosition();
            if (cu != 0) {
                iv_video_play_center.setSelected(false);
                customVideoClicklistener.stopTimer();
                seekBar.setEnabled(false);
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    // The player is released and the field cleared, and the centre button's tag is
                    // updated with that cleared field.
                    this.mediaPlayer = null;
                    iv_video_play_center.setTag(R.id.mediaPlayer_tag, this.mediaPlayer);
                    isVideoPrepare = false;
                    isVisible = false;
                    isSeek = false;
                    isBright = false;
                    isVoice = false;
                    // isVideoFinish stops pending hide tasks from removing the replay button; a
                    // selected centre button stands for playing throughout this class.
                    isVideoFinish = true;
                    // Portrait shows only the centre button; landscape also shows both control
                    // bars.
                    if (isVertical) {
                        videoOperation_bottom.setVisibility(GONE);
                        videoOperation_top.setVisibility(GONE);
                        iv_video_play_center.setVisibility(VISIBLE);
                    } else {
                        videoOperation_bottom.setVisibility(VISIBLE);
                        videoOperation_top.setVisibility(VISIBLE);
                        iv_video_play_center.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false makes MediaPlayer go on to call onCompletion after an error.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isVideoFinish = false;
        screenAdaptation();
        // The seek bar counts whole seconds: a 600000 ms video gives a maximum of 600.
        seekBar.setMax(mediaPlayer.getDuration() / 1000);
        VideoPlayHelper.tryResetSurfaceSize(surfaceView, currentVideoWidth, currentVideoHeight);
        mediaPlayer.start();
        customVideoClicklistener.startTimer(mediaPlayer);
        // Returns to the position saved when the surface went away, then clears it.
        if (position > 0) {
            iv_video_play_center.setSelected(true);
            mediaPlayer.seekTo(position);
            position = 0;
        }
        // A rate of 0.25 on a 600000 ms video seeks to 150000 ms.
        if(userStudyRate > 0){//用户断点拖拽
            int progress = (int) (mediaPlayer.getDuration()*userStudyRate);
            mediaPlayer.seekTo(progress);
            userStudyRate = 0;
        }
        // The centre button's tag holds the player now in use.
        iv_video_play_center.setTag(R.id.mediaPlayer_tag, mediaPlayer);
        mediaPlayer.setScreenOnWhilePlaying(true);
        surfaceHolder.setKeepScreenOn(true);
        progressBar.setVisibility(GONE);
        // Set last, so overlay taps and gestures work only once the player is running.
        isVideoPrepare = true;
    }

    /**
     * 拖动完成后继续播放
     *
     * @param mediaPlayer
     */
    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Resumes after any seek, including the ones made in onPrepared, and hides the spinner
        // that the seek paths show.
        mediaPlayer.start();
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // MediaPlayer reports 0 when the size is not yet known, and that is not stored.
        if (width > 0 && height > 0) {
            currentVideoWidth = width;
            currentVideoHeight = height;
        }
    }

    /**
     * 按当前播放媒体宽高比
     * 和横竖屏的高度调整视频视图大小
     */
    public void screenAdaptation() {
        if (mediaPlayer != null) {
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            // Without a video height there is no ratio to compute, and returning here avoids
            // dividing by zero.
            if (videoHeight == 0) {
                return;
            }
            RelativeLayout.LayoutParams surfacePamars = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            // Portrait example: overlay height 600 with a 1280x720 video gives 600*1280/720 = 1066
            // px width, centred.
            if (isVertical) {
                surfacePamars.height = operationViewH;
                surfacePamars.width = operationViewH * videoWidth / videoHeight;
                surfacePamars.addRule(RelativeLayout.CENTER_IN_PARENT);
                surfaceView.setLayoutParams(surfacePamars);
            } else {
                // Landscape example: screen height 1080 with a 1280x720 video gives a 1920 px wide
                // surface.
                surfacePamars.height = screenHeight;
                surfacePamars.width = screenHeight * videoWidth / videoHeight;
                surfacePamars.addRule(RelativeLayout.CENTER_IN_PARENT);
                surfaceView.setLayoutParams(surfacePamars);
            }
        }
    }

    public void fullScreen() {
        // The callback runs first, so callBack must already be set.
        callBack.operationCallBack("fullScreen");
        videoOperation_top.setVisibility(VISIBLE);
        iv_fullScreen.setSelected(true);//全屏
        //横屏
        ((AppCompatActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((AppCompatActivity) context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isVertical = false;
        // Display metrics are read again on every switch, and screenHeight then feeds the
        // landscape sizing.
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        int SysUiVisibility = android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(SysUiVisibility);
        // The view takes the whole screen with no margins; the originals are still held from the
        // first onMeasure.
        params.height = screenHeight;
        params.width = screenWidth;
        params.setMargins(0, 0, 0, 0);
        this.setLayoutParams(params);
        screenAdaptation();
    }

    /**
     * Restores the embedded layout: the start height from surfaceCreated and the screen width less
     * the saved margins, e.g. 1080 - 16 - 16 = 1048 px.
     */
    public void verticalScreen() {
        videoOperation_top.setVisibility(GONE);
        iv_fullScreen.setSelected(false);//半屏
        callBack.operationCallBack("verticalScreen");
        ((AppCompatActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((AppCompatActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isVertical = true;
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        int SysUiVisibility = android.view.View.SYSTEM_UI_FLAG_VISIBLE;
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(SysUiVisibility);
        //竖屏
        params.height = startHeight;
        params.width = screenWidth - videoLeftMargin - videoRightMargin;
        params.leftMargin = videoLeftMargin;
        params.rightMargin = videoRightMargin;
        this.setLayoutParams(params);
        screenAdaptation();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Buffered percent is mapped to seek bar seconds: 40% of a 600 maximum gives 240.
        seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
    }

    public void setVideoCallBack(VideoOperateCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 停止
     */
    public void stopVideo() {
        // Clearing position stops a later surfaceCreated from resuming through play().
        position = 0;
        VideoPlayHelper.stop(mediaPlayer);
    }

    /**
     * 暂停
     */
    public void pausePlay() {
        // Acts only on a playing player, so a second call or a null player does nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            iv_video_play_center.setSelected(false);
            customVideoClicklistener.pausePlay(mediaPlayer);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the listener's timer while the thumb is dragged; videoSeek restarts it on release.
        customVideoClicklistener.stopTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The spinner stays until onSeekComplete.
        progressBar.setVisibility(VISIBLE);
        videoSeek();
    }

    /**
     * Turns seek bar seconds back into milliseconds: progress 300 of max 600 gives 300/600.1,
     * about 0.49992, times 600000 ms, about 299950 ms; the added 0.1 keeps the divisor nonzero
     * when the maximum is 0.
     */
    private void videoSeek() {
        if (mediaPlayer != null) {
            ms = mediaPlayer.getDuration();
            mediaPlayer.getCurrentPosition();
            int currentPro = seekBar.getProgress();
            int seekMax = seekBar.getMax();
            float percent = currentPro / (seekMax + 0.1f);
            int seekTo = (int) Math.abs(ms * percent);
            mediaPlayer.seekTo(seekTo);
            customVideoClicklistener.startTimer(mediaPlayer);
            iv_video_play_center.setSelected(true);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.requestLayout();
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only touches on the overlay are handled; any other view falls through to return false.
        switch (view.getId()) {
            case R.id.rel_operation://触摸视频视图的状态设置
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isUp = false;//down和up是为满足初始状态而设置的变量标志
                        isDown = false;
                        if (isVideoPrepare) {
                            // After a gesture, or when the controls are hidden, a tap shows them
                            // and schedules a hide; a plain tap on visible controls hides them.
                            if (isSeek || isVoice || isBright || !isVisible) {
                                videoOperation_bottom.setVisibility(VISIBLE);
                                if(isVertical){
                                    videoOperation_top.setVisibility(GONE);
                                }else{
                                    videoOperation_top.setVisibility(VISIBLE);
                                }
                                lastDate = new Date();
                                iv_video_play_center.setVisibility(VISIBLE);
                                iv_video_play_center.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Date temporary = new Date();
                                        // Whole seconds since the newest tap; a newer tap moves
                                        // lastDate on, so older tasks see under 3 s and do
                                        // nothing.
                                        long millis = (temporary.getTime() - lastDate.getTime()) / 1000;
                                        if (millis >= 3 && !isSeek && !isVideoFinish) {
                                            isVisible = false;
                                            videoOperation_top.setVisibility(GONE);
                                            videoOperation_bottom.setVisibility(GONE);
                                            iv_video_play_center.setVisibility(GONE);
                                        }
                                    }
                                }, 3000);//延迟三秒后隐藏操作视图
                                isVisible = true;
                            } else {
                                isVisible = false;
                                videoOperation_top.setVisibility(GONE);
                                videoOperation_bottom.setVisibility(GONE);
                                iv_video_play_center.setVisibility(GONE);
                            }
                        }
                        // Each gesture starts with no mode and records its origin for the distance
                        // checks in ACTION_MOVE.
                        isBright = false;
                        isSeek = false;
                        isVoice = false;
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        lastMoveY_voice = startY;
                        lastMoveY_bright = startY;
                        lastMoveX = motionEvent.getX();
                        rawX = motionEvent.getRawX();
                        // Consuming the down event keeps the following MOVE and UP of this gesture
                        // coming to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                        // On release the volume or brightness readout hides, and so do the
                        // controls if a gesture ran.
                        rel_video_percent.setVisibility(GONE);
                        if (isSeek || isVoice || isBright) {
                            videoOperation_top.setVisibility(GONE);
                            videoOperation_bottom.setVisibility(GONE);
                            iv_video_play_center.setVisibility(GONE);
                        }
                        if (!isVertical) {
                            if (mediaPlayer != null) {
                                // A landscape seek is committed only past the threshold; the seek
                                // bar already holds the target set during MOVE.
                                if (isSeek) {
                                    if (Math.abs(distanceX) > CRITICAL_VALUE) {
                                        progressBar.setVisibility(VISIBLE);
                                        videoSeek();
                                        customVideoClicklistener.startTimer(mediaPlayer);
                                    }
                                }
                                break;
                            } else {
                                break;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Gestures only run in landscape once the video is prepared.
                        if (!isVertical) {
                            if (isVideoPrepare) {
                                moveToX = motionEvent.getX();
                                moveToY = motionEvent.getY();
                                distanceX = moveToX - startX;
                                distanceY = moveToY - startY;
                                // The step is computed only once a previous point with both
                                // coordinates nonzero exists; otherwise the last step is kept.
                                if (Math.abs(lastMoveForY) > 0 && Math.abs(lastMoveForX) > 0) {//位移差累计取当前位移与上一次位移差
                                    distanceXFortemPorary = moveToX - lastMoveForX;
                                    distanceYFortemPorary = moveToY - lastMoveForY;
                                }
                                // The first branch that matches fixes the mode for the gesture,
                                // because each branch requires the other modes unset; e.g. a down
                                // at x 400 on a 1920 px screen followed by 30 px down and 5 px
                                // across picks brightness.
                                if (Math.abs(distanceX) > Math.abs(distanceY) && !isBright && !isVoice && Math.abs(distanceX) > CRITICAL_VALUE) {
                                    isBright = false;
                                    isSeek = true;
                                    isVoice = false;
                                    isVisible = true;
                                } else if (rawX < ScreenUtils.getInstance(context).getScreenWidth() / 2 && !isSeek && !isVoice && Math.abs(distanceY) > CRITICAL_VALUE) {
                                    isBright = true;
                                    isSeek = false;
                                    isVoice = false;
                                } else if (!isSeek && !isBright && Math.abs(distanceY) > CRITICAL_VALUE) {
                                    isBright = false;
                                    isSeek = false;
                                    isVoice = true;
                                }
                                if (mediaPlayer != null) {
                                    if (isSeek) {
                                        int seek = seekBar.getProgress();
                                        // Travel as a share of screen width, times the duration in
                                        // seconds: 96 px on a 1920 px screen of a 600000 ms video
                                        // adds 30 to the seek bar.
                                        int seeksTo = (int) ((moveToX - lastMoveX) / ScreenUtils.getScreenWidth(context) * mediaPlayer.getDuration() / 1000f);
                                        seekBar.setProgress(seek + (seeksTo));
                                        customVideoClicklistener.stopTimer();
                                        lastMoveX = moveToX;
                                    } else if (isBright) {
                                        if (Math.abs(distanceY) > CRITICAL_VALUE) {
                                            // Brightness only changes on a step that is more
                                            // vertical than horizontal.
                                            if (Math.abs(distanceXFortemPorary) < Math.abs(distanceYFortemPorary)) {
                                                float rateTemPorary = moveToY - lastMoveY_bright;
                                                lastMoveY_bright = moveToY;
                                                setBrightness(rateTemPorary);
                                            }
                                        }
                                    } else if (isVoice) {
                                        if (Math.abs(distanceY) > CRITICAL_VALUE) {
                                            if (Math.abs(distanceXFortemPorary) < Math.abs(distanceYFortemPorary)) {
                                                rel_video_percent.setVisibility(VISIBLE);
                                                iv_video_play_center.setVisibility(GONE);
                                                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                                                int currentV = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                                int mxVioce = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                                // Percent uses the volume before this change: 7 of
                                                // 15 gives 7.1/15.1*100, shown as 47%.
                                                float curreunt = currentV + 0.1f;
                                                float mVoice = mxVioce + 0.1f;
                                                int percent = (int) (curreunt / mVoice * 100);
                                                float rateTemPorary = moveToY - lastMoveY_voice;
                                                lastMoveY_voice = moveToY;
                                                // Moving down lowers the music stream by one step
                                                // per event, and moving up raises it by one.
                                                if (rateTemPorary > 0) {
                                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentV - 1, 0);
                                                } else {
                                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentV + 1, 0);
                                                }
                                                tv_video_percent.setText("音量：" + percent + "%");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Stored for the next event's step calculation.
                        lastMoveForX = motionEvent.getX();
                        lastMoveForY = motionEvent.getY();//取一次Y轴位移与X轴位移
                        break;
                }
                break;
            default:

                break;
        }
        // Every case except ACTION_DOWN returns false.
        return false;
    }

    /**
     * Changes only this window's brightness and shows the result in the percent readout.
     */
    private void setBrightness(float distanceTemporary) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        rel_video_percent.setVisibility(VISIBLE);
        iv_video_play_center.setVisibility(GONE);
        // A negative window value means it follows the system; the system setting on a 0 to 255
        // scale is taken instead, e.g. 128 becomes about 0.502.
        if (lp.screenBrightness < 0) {
            try {
                lp.screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Moving down dims and moving up brightens, by 10/255 (about 0.039) per call.
        if (distanceTemporary > 0) {
            lp.screenBrightness = lp.screenBrightness - 10f / 255f;
        } else {
            lp.screenBrightness = lp.screenBrightness + 10f / 255f;
        }
        // The percent comes from the unclamped value; the value is then held between 0.1 and 1.0,
        // and anything below 0.1 reads as 0%. E.g. 0.50 minus 0.039 gives 0.461, shown as 46%.
        float currentBright = lp.screenBrightness;
        if (lp.screenBrightness > 1.0f) {
            tv_video_percent.setText("亮度：100%");
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.1) {
            tv_video_percent.setText("亮度：0%");
            lp.screenBrightness = 0.1f;
        } else {
            int percent = (int) ((currentBright / 1.0f) * 100);
            tv_video_percent.setText("亮度：" + percent + "%");
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }
    /**
     * Returns the url used by play() and last set by setUrl or playNextVideo.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Only stores the url; playback starts through playNextVideo or when the surface is recreated
     * with a saved position.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes the title shown in the top control bar.
     */
    public void setvVideoTitle(String vVideoTitle) {
        tv_video_title.setText(vVideoTitle);
    }
}
