/*
 * Launch screen that routes to the main activity through ARouter and finishes at once, so Back
 * from the main screen does not return here.
 */
package com.drariza.teachersclass;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.base.RoutePath;

/**
 * 启动页：打开首页后关闭自己
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build(RoutePath.MAIN_ACTIVITY).navigation(this);
        finish();
    }
}
