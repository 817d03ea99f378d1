// Stand-in for the unserved Umeng analytics SDK: records each page/session call (nothing is sent anywhere).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** The calls made so far, e.g. "onPageStart 101" (for a run to look at). */
    public static List<String> recordedCalls() {
        return new ArrayList<String>(calls);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        calls.add("setScenarioType " + type);
    }

    public static void onPageStart(String pageName) {
        calls.add("onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        calls.add("onPageEnd " + pageName);
    }

    public static void onResume(Context context) {
        calls.add("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        calls.add("onPause " + context.getClass().getSimpleName());
    }
}
