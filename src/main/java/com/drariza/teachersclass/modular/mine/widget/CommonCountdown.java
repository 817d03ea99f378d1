/*
 * Countdown timer that drives one text view. Each tick makes the view unclickable, greys it and
 * shows the whole seconds left; on finish it makes the view clickable again, restores the accent
 * colour and shows the plain label.
 */
package com.drariza.teachersclass.modular.mine.widget;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.R;

/**
 * 倒计时计时器
 */

public class CommonCountdown extends CountDownTimer {

    private TextView tv_time;

    public CommonCountdown(TextView tv_time, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tv_time = tv_time;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //设置不可点击，并且更改字体颜色
        tv_time.setClickable(false);
        tv_time.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.text_gray));
        //更改显示内容
        long time = (millisUntilFinished + 999) / 1000;
        String txt = "重新获取(" + time + ")";
        tv_time.setText(txt);
    }

    @Override
    public void onFinish() {
        //恢复可点击，并且恢复字体颜色
        tv_time.setClickable(true);
        tv_time.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_2eb6aa));
        tv_time.setText("重新获取");

        cancel();
    }
}
