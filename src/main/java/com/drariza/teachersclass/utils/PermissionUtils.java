/*
 * Runtime permission checks with callbacks. When every permission is already granted it calls
 * allow synchronously. Otherwise it starts the system request and calls refuse at once, without
 * waiting for the user's answer. The user's choice then arrives in the Activity's
 * onRequestPermissionsResult under request code 100.
 */
package com.drariza.teachersclass.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：运行时权限检查。已授权时执行allow；未授权时向用户申请，本次按拒绝处理(refuse)
 */
public class PermissionUtils {

    /**
     * The request code the Activity receives in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 100;

    public interface CheckOk {
        void allow();
    }

    public interface CheckRefuse {
        void refuse();
    }

    /**
     * 检查单个权限
     */
    public static void SimplecheckPermission(CheckOk checkOk, CheckRefuse checkRefuse, String permission, Context context) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            checkOk.allow();
        } else {
            // A context that is not an Activity cannot start the request, so only refuse runs.
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_CODE);
            }
            checkRefuse.refuse();
        }
    }

    /**
     * 检查多个权限，全部授权才执行allow
     */
    public static void ManycheckPermission(CheckOk checkOk, CheckRefuse checkRefuse, String[] permissions, Activity activity) {
        // Only missing permissions are requested, e.g. camera granted and microphone missing
        // requests just the microphone.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array counts as fully granted and calls allow.
        if (denied.isEmpty()) {
            checkOk.allow();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), REQUEST_CODE);
            checkRefuse.refuse();
        }
    }
}
