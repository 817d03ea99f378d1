/*
 * Reads the app's own version name and package name through the context returned by
 * MyApplication.getAppContext().
 */
package com.drariza.teachersclass.utils.evenbus;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drariza.teachersclass.MyApplication;

/**
 * Description：应用版本信息
 */
public class VertionUtils {

    /**
     * 当前版本名，如 1.0.1
     */
    public static String getCurrentVersionName() {
        Context context = MyApplication.getAppContext();
        try {
            // Looks up this app's own package with no extra flags; if the lookup throws
            // NameNotFoundException, the method prints it and returns an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 当前包名
     */
    public static String getCurrentPackageName() {
        return MyApplication.getAppContext().getPackageName();
    }
}
