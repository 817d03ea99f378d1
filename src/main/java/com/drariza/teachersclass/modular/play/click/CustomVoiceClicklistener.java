/*
 * Routes clicks on the voice player's controls to the callback on the CustomVoiceView as command
 * strings ("start", "pause", "popuwindow", "last", "next"). The play button keeps its own toggle
 * flag and mirrors it in the view's selected state. Previous and next first stop the
 * VoiceActivity's dialog timer. The context is cast to VoiceActivity in three of the four
 * branches, so it must be one.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.dao.VoicePlayHelper;
import com.drariza.teachersclass.modular.play.widget.CustomVoiceView;
import com.drariza.teachersclass.utils.AnimationHelper;

/**
 * Listens for view clicks and MediaPlayer buffering updates, forwarding each recognised button to
 * the shared view callback.
 */
public class CustomVoiceClicklistener implements View.OnClickListener, MediaPlayer.OnBufferingUpdateListener {

    private Context context;
    private CustomVoiceView customVoiceView;
    public VoicePlayHelper voicePlayHelper;

    public CustomVoiceClicklistener(Context context, CustomVoiceView customVoiceView) {

        this.context = context;
        this.customVoiceView = customVoiceView;
        voicePlayHelper = VoicePlayHelper.getInstance(context);
    }

    /**
     * Flipped on each play click while a voice URL is set; false means the next such click sends
     * "start".
     */
    public boolean isPlaySelected;//播放按钮的点击状态属性，标记是否属于已选中状态

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice_play:
                // The toggle runs only when the activity holds a non-empty voiceUrl; otherwise the
                // click leaves the flag, the selection and the animation untouched.
                if (!TextUtils.isEmpty(((VoiceActivity) context).voiceUrl)) {


                    //标记播放按钮 选中与未选中状态的转换
                    isPlaySelected = !isPlaySelected;
                    // Example: the flag starts false, the first click makes it true and sends
                    // "start", and the second makes it false and sends "pause".
                    if (isPlaySelected) {
                        customVoiceView.callBack.voiceOperateCallBack("start");
                        v.setSelected(true);
                    } else {

                        customVoiceView.callBack.voiceOperateCallBack("pause");
                        v.setSelected(false);
                    }
                    // Scales the pressed button from 0.7 back to 1 over 200 as tap feedback; it
                    // runs only after a real toggle.
                    AnimationHelper.getInstance().scaleAnim(v, context, 200, 0.7f, 1f);


                }

                break;
            case R.id.iv_voice_list:

                // The list button sends only its command, with no animation and no timer change.
                customVoiceView.callBack.voiceOperateCallBack("popuwindow");
                break;
            // Previous stops the dialog timer before the callback sees "last"; next does the same
            // before "next".
            case R.id.iv_voice_back:
                ((VoiceActivity) context).voiceDialogService.stopTimer();
                AnimationHelper.getInstance().scaleAnim(v, context, 200, 0.7f, 1f);
                customVoiceView.callBack.voiceOperateCallBack("last");

                break;
            case R.id.iv_voice_next:
                ((VoiceActivity) context).voiceDialogService.stopTimer();
                AnimationHelper.getInstance().scaleAnim(v, context, 200, 0.7f, 1f);
                customVoiceView.callBack.voiceOperateCallBack("next");

                break;


        }


    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
