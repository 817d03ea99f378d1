/*
 * Remembers the most recently reported Activity through an eagerly created singleton. The
 * reference is weak, so the remembered Activity can be garbage collected.
 */
package com.drariza.teachersclass.utils.life;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Description：当前显示Activity管理
 */
public class AppActivityManager {

    //单例实例
    private static AppActivityManager sInstance = new AppActivityManager();
    //使用弱引用(防止内存泄露)
    private WeakReference<Activity> currentActivityRef;

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return sInstance;
    }

    //获取当前Activity（最后一次设置的）
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        // Returns null if nothing was ever set, or if the last activity has since been collected.
        if (currentActivityRef != null) {
            currentActivity = currentActivityRef.get();
        }
        return currentActivity;
    }

    //记录当前Activity
    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<Activity>(activity);
    }

}
