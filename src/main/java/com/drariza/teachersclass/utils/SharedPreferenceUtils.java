/*
 * Wraps one private preferences file, bskt_configs, for app-wide key/value storage. A lazily
 * created singleton over the application context holds the SharedPreferences and one shared Editor
 * in static fields. Every write method puts its value and commits at once, so each change is
 * written synchronously before the call returns. Typed getters and setters cover generic keys,
 * while dedicated pairs handle the user token, WeChat ids, store-update flags and a full user
 * profile that is written and removed as one group.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;

public class SharedPreferenceUtils {

    /**
     * Static, so each call to the public constructor replaces the preferences and editor used by
     * every instance, the singleton included.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static SharedPreferenceUtils instance;

    //单例模式获取类的实例
    public static SharedPreferenceUtils getInstance() {
        // Created on the first call with the application context and then reused.
        if (instance == null) {
            instance = new SharedPreferenceUtils(MyApplication.getAppContext());
        }
        return instance;
    }

    //定义SharedPreferences文件名称
    private static String preference_name = "bskt_configs";

    public SharedPreferenceUtils(Context mContext) {
        sharedPreferences = mContext.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    //清除sharePerference中的数据
    public void clear() {
        // Removes every key in the file, including tokens, WeChat ids and update flags, not only
        // user data.
        editor.clear().commit();
    }
    /**
     * 存储String数据到本地
     * @param key  关键字
     * @param content  数据内容
     */
    public void putString(String key, String content) {
        editor.putString(key, content);
        // commit writes synchronously, and its boolean success result is ignored here as in every
        // other setter.
        editor.commit();
    }

    /**
     * 获取String类型的数据值
     * @param key
     * @param defaultStr
     * @return 获取到的String类型的数据值
     */
    public String getString(String key, String defaultStr) {
        return sharedPreferences.getString(key, defaultStr);
    }


    /**
     * 存储int类型数据到本地
     * @param key 关键字
     * @param content 数据内容
     */
    public void putInt(String key, int content) {
        editor.putInt(key, content);
        editor.commit();
    }

    /**
     * 获取int类型的数据值
     * @param key
     * @param defaultValue
     * @return 获取到的int类型的数据值
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 存储boolean类型数据到本地
     * @param key  关键字
     * @param content  数据内容
     */
    public void putBoolean(String key, boolean content) {
        editor.putBoolean(key, content);
        editor.commit();
    }
    /**
     * 获取boolean类型的数据值
     * @param key
     * @param defaultValue
     * @return 获取到的boolean类型的数据值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    //设置用户ID
    public void setUserId(String userId) {
        // Uses the same key as setUserInfo, so each overwrites the user id the other stored.
        editor.putString(Constant.SHARED_KEY_USER_ID, userId);
        editor.commit();
    }

    //获取当前用户id
    public String getUserId() {
        return sharedPreferences.getString(Constant.SHARED_KEY_USER_ID, "");
    }

    //设置用户token
    public void setToken(String token) {
        // The stored token carries a "User " prefix: setToken("abc") stores "User abc", and
        // getToken returns it with the prefix. token must not be null, since concat throws on a
        // null argument.
        String userToken = "User ".concat(token);
        editor.putString(Constant.SHARED_KEY_USER_TOKEN, userToken);
        editor.commit();
    }

    //获取当前用户token
    public String getToken() {
        return sharedPreferences.getString(Constant.SHARED_KEY_USER_TOKEN, "");
    }

    //设置微信id
    public void setWxAppId(String WxAppId) {
        editor.putString(Constant.SHARED_KEY_WX_APPID, WxAppId);
        editor.commit();
    }

    //获取微信id
    public String getWxAppId() {
        return sharedPreferences.getString(Constant.SHARED_KEY_WX_APPID, "");
    }

    //设置微信登录状态
    public void setWxState(String wxState) {
        editor.putString(Constant.SHARED_KEY_WX_STATE, wxState);
        editor.commit();
    }

    //获取微信状态
    public String getWxState() {
        return sharedPreferences.getString(Constant.SHARED_KEY_WX_STATE, "");
    }

    //设置用户基本信息
    public void setUserInfo(LoginUserInfo loginUserInfo) {
        // A null argument writes nothing. All thirteen fields are staged on the shared editor and
        // written together by the single commit at the end.
        if (loginUserInfo != null) {
            editor.putString(Constant.SHARED_KEY_USER_ID, StringUtil.checkNullStr(loginUserInfo.getUserId()));
            // The "User " prefix is added after checkNullStr, matching the format setToken stores.
            editor.putString(Constant.SHARED_KEY_USER_TOKEN, "User ".concat(StringUtil.checkNullStr(loginUserInfo.getUserToken())));
            editor.putString(Constant.SHARED_KEY_USER_ROLE,StringUtil.checkNullStr(loginUserInfo.getUserRole()));
            editor.putString(Constant.SHARED_KEY_USER_NICKNAME, StringUtil.checkNullStr(loginUserInfo.getNickName()));
            editor.putString(Constant.SHARED_KEY_USER_AVATAR, StringUtil.checkNullStr(loginUserInfo.getAvatar()));
            editor.putBoolean(Constant.SHARED_KEY_USER_ISVIP, loginUserInfo.isVip());
            editor.putString(Constant.SHARED_KEY_USER_VIP, StringUtil.checkNullStr(loginUserInfo.getVipLevel()));
            editor.putString(Constant.SHARED_KEY_USER_VIPEXPIRE,StringUtil.checkNullStr(loginUserInfo.getVipExpireTime()));
            editor.putString(Constant.SHARED_KEY_USER_INTRODUC,StringUtil.checkNullStr(loginUserInfo.getIntroduction()));
            editor.putString(Constant.SHARED_KEY_USER_GENDER,StringUtil.checkNullStr(loginUserInfo.getGender()));
            editor.putString(Constant.SHARED_KEY_USER_BIRTH,StringUtil.checkNullStr(loginUserInfo.getBirthday()));
            editor.putString(Constant.SHARED_KEY_USER_AREA,StringUtil.checkNullStr(loginUserInfo.getArea()));
            editor.putString(Constant.SHARED_KEY_USER_PHONE,StringUtil.checkNullStr(loginUserInfo.getPhone()));
            editor.commit();

        }
    }

    //设置商店版本是否可以更新
    public void setAppIsNeedUpdate(boolean appFlag) {
        editor.putBoolean(Constant.SHARED_KEY_APP_UPDATE, appFlag);
        editor.commit();
    }

    //获取商店版本是否需要更新
    public boolean getAppIsNeedUpdate() {
        // Defaults to false when the flag was never stored.
        return sharedPreferences.getBoolean(Constant.SHARED_KEY_APP_UPDATE,false);
    }
    //设置商店版本可更新地址
    public void setAppUpdateUrl(String url) {
        editor.putString(Constant.SHARED_KEY_APP_UPDATEUrl,url);
        editor.commit();
    }
    //获取商店版本可更新地址
    public String getAppUpdateUrl() {
        return sharedPreferences.getString(Constant.SHARED_KEY_APP_UPDATEUrl,"");
    }


    //清除用户基本信息
    public void clearUserInfo(){
        // Removes exactly the thirteen keys that setUserInfo writes; WeChat ids, update flags and
        // any other keys stay.
        editor.remove(Constant.SHARED_KEY_USER_ID);
        editor.remove(Constant.SHARED_KEY_USER_TOKEN);
        editor.remove(Constant.SHARED_KEY_USER_ROLE);
        editor.remove(Constant.SHARED_KEY_USER_NICKNAME);
        editor.remove(Constant.SHARED_KEY_USER_AVATAR);
        editor.remove(Constant.SHARED_KEY_USER_ISVIP);
        editor.remove(Constant.SHARED_KEY_USER_VIP);
        editor.remove(Constant.SHARED_KEY_USER_VIPEXPIRE);
        editor.remove(Constant.SHARED_KEY_USER_INTRODUC);
        editor.remove(Constant.SHARED_KEY_USER_GENDER);
        editor.remove(Constant.SHARED_KEY_USER_BIRTH);
        editor.remove(Constant.SHARED_KEY_USER_AREA);
        editor.remove(Constant.SHARED_KEY_USER_PHONE);
        editor.commit();
    }

}
