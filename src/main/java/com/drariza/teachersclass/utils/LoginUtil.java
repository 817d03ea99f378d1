/*
 * Counts the user as logged in when the stored userId is non-empty. sendToLogin acts as a guard:
 * it returns true to proceed, or opens the login route and returns false.
 */
package com.drariza.teachersclass.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.base.RoutePath;

/**
 * 登录状态：以本地存储的 userId 为准
 */
public class LoginUtil {

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // Null and the empty string both count as logged out.
        return !TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getUserId());
    }

    /**
     * 已登录返回 true；未登录则打开登录页并返回 false
     */
    public static boolean sendToLogin() {
        if (isLogin()) {
            return true;
        }
        ARouter.getInstance().build(RoutePath.LOGIN_ACTIVITY).navigation();
        return false;
    }
}
