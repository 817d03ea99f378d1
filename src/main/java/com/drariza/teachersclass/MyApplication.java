/*
 * Application subclass that stores itself in a static field when the process starts, initialises
 * ARouter, and opens the local greenDAO database. It keeps one DaoSession for the whole process.
 */
package com.drariza.teachersclass;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.gen.DaoMaster;
import com.drariza.teachersclass.gen.DaoSession;

/**
 * 应用入口: 路由与本地数据库初始化
 */
public class MyApplication extends Application {

    private static MyApplication app;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        //路由
        ARouter.init(this);
        //greenDAO 数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "teachersclass.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static Context getAppContext() {
        // This throws NullPointerException if it is called before onCreate has run, because app is
        // only set there.
        return app.getApplicationContext();
    }

    public static MyApplication getApp() {
        return app;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
