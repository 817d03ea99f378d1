/*
 * Shows an audio control bar (back, chapter list, play, next, a seek bar and two time labels) from
 * voice_operation and turns seek-bar drags into seeks on the hosting VoiceActivity's
 * voiceDialogService. The constructor builds the views before wiring events, because the listeners
 * attach to the views that inflation looks up. All four buttons share one
 * CustomVoiceClicklistener. The drag handlers keep the play button's selected state and that
 * listener's isPlaySelected flag in step. The context must be a VoiceActivity, since the drag
 * handlers cast it.
 */
package com.drariza.teachersclass.modular.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.click.CustomVoiceClicklistener;
import com.drariza.teachersclass.modular.play.dao.VoicePlayHelper;
import com.drariza.teachersclass.modular.play.interfaces.VoiceOperateCallBack;
import com.drariza.teachersclass.utils.BuriedParamsUtils;

public class CustomVoiceView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    public ImageView iv_voice_back;
    public ImageView iv_voice_list, iv_voice_play, iv_voice_next;
    public SeekBar voice_seekBar;
    public TextView tv_startTime, tv_stopTime;
    private Context context;
    private View operationView;
    private VoicePlayHelper voicePlayHelper;
    public CustomVoiceClicklistener customVoiceClicklistener;
    public VoiceOperateCallBack callBack;

    public CustomVoiceView(Context context) {
        this(context, null);
    }

    public CustomVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVoiceView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addViews();
        setEvent();
    }

    private void addViews() {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied;
        // addView below attaches it with RelativeLayout's default parameters.
        operationView = LayoutInflater.from(context).inflate(
                R.layout.voice_operation, null);
        //返回
        iv_voice_back = (ImageView) operationView.findViewById(R.id.iv_voice_back);
        //章节
        iv_voice_list = (ImageView) operationView.findViewById(R.id.iv_voice_list);
        //播放
        iv_voice_play = (ImageView) operationView.findViewById(R.id.iv_voice_play);
        //下一曲
        iv_voice_next = (ImageView) operationView.findViewById(R.id.iv_voice_next);
        //声音播放轴
        voice_seekBar = (SeekBar) operationView.findViewById(R.id.voice_seekBar);
        //开始时间
        tv_startTime = (TextView) operationView.findViewById(R.id.tv_voice_start);
        //结束时间
        tv_stopTime = (TextView) operationView.findViewById(R.id.tv_voice_stop);
        addView(operationView);

        //播放和章节按钮埋点初始化
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(iv_voice_play, "114", "06", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(iv_voice_list, "114", "05", "", true);

    }

    private void setEvent() {
        voicePlayHelper = VoicePlayHelper.getInstance(context);
        // The listener is given this view and is kept in a public field, because
        // onStopTrackingTouch later writes its isPlaySelected flag.
        customVoiceClicklistener = new CustomVoiceClicklistener(context, this);
        iv_voice_play.setOnClickListener(customVoiceClicklistener);
        iv_voice_list.setOnClickListener(customVoiceClicklistener);
        iv_voice_next.setOnClickListener(customVoiceClicklistener);
        iv_voice_back.setOnClickListener(customVoiceClicklistener);
        voice_seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Stores the callback in the public callBack field, replacing any earlier one.
     */
    public void setVideoCallBack(VoiceOperateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    /**
     * Stops the service's timer as soon as a drag starts; the player position is changed only when
     * the drag ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ((VoiceActivity) context).voiceDialogService.stopTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (((VoiceActivity) context).voiceDialogService.player != null) {

            int ms = ((VoiceActivity) context).voiceDialogService.player.getDuration();
            int ms3 = ((VoiceActivity) context).voiceDialogService.player.getCurrentPosition();
            int currentPro = seekBar.getProgress();
            // Progress is divided by max plus 0.1, which keeps the divisor above zero even when
            // max is 0 and keeps the fraction below 1. Example: progress 50 of max 100 on a 200000
            // ms track gives 50 / 100.1 ≈ 0.4995, so seekTo is 99900 ms.
            float percent = currentPro / ((seekBar.getMax())+0.1f);
            int seekTo = (int) Math.abs(ms * percent);
            ((VoiceActivity) context).voiceDialogService.seekTo(seekTo);
            // After a seek, the play button is shown selected and the listener's flag is set to
            // match.
            iv_voice_play.setSelected(true);
            customVoiceClicklistener.isPlaySelected = true;
        }

    }
}
