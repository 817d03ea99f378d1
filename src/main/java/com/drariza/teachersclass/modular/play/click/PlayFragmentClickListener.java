/*
 * Click handler that dispatches on view id. Only the find button has an action: it opens the
 * categories route with the all-type page flag through ARouter, using the context given at
 * construction.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.util.HomeConstants;

/**
 * 播放记录页 (PlayFragment) 按钮点击事件
 */

public class PlayFragmentClickListener implements View.OnClickListener {

    private Context context;

    public PlayFragmentClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_click_find://去发现: 打开课程分类
                ARouter.getInstance().build("/home/categories")
                        .withInt("PAGE_TYPE", HomeConstants.TYPE_ALL)
                        .navigation(context);
                break;
            // Any other view id is ignored, so attaching this listener to other views has no
            // effect.
            default:
                break;
        }
    }
}
