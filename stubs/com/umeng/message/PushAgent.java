// Stand-in for the unserved Umeng push SDK: records app starts (no push channel exists).
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public synchronized void onAppStart() {
        appStarts++;
    }

    /** How many times onAppStart() was called (for a run to look at). */
    public synchronized int getAppStartCount() {
        return appStarts;
    }
}
