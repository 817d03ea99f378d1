/*
 * Builds analytics records and hands them to CollectDataUtils. setParamsForBuriedPoint stores
 * page, button, tab and collect values as tags on a view; the click handler in BuriedUtils reads
 * the page and button tags back. collectData fills one BuriedPointEntity from stored user
 * preferences, device and screen details, app version and network type, then sends it along with
 * the behaviour, Constant.first_time and the current time. The singleton's IMEIs field and static
 * Constant fields (device id, refusal flag, previous page id and time) carry state between calls.
 */
package com.drariza.teachersclass.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.drariza.teachersclass.AppConfig;
import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.retrofit.MyOkHttpInterceptor;
import com.drariza.teachersclass.utils.evenbus.VertionUtils;
import com.drariza.teachersclass.widget.CustomDialog;

import http.ankang.com.buriedpoint.common.GlobalParams;
import http.ankang.com.buriedpoint.entity.BuriedPointEntity;
import http.ankang.com.buriedpoint.utils.CollectDataUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 埋点数据
 */

public class BuriedParamsUtils {
    private static BuriedParamsUtils instance;
    private CustomDialog customDialog;
    /**
     * Kept on the singleton across calls: it starts empty and is filled from Constant.DEVICE_ID or
     * from the permission callback.
     */
    private String IMEIs="";
    
    private BuriedParamsUtils() {
    }
    
    /**
     * Lazily creates the single instance; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static BuriedParamsUtils getInstance() {
        if (instance == null) {
            synchronized (BuriedParamsUtils.class) {
                if (instance == null) {
                    instance = new BuriedParamsUtils();
                }
            }
        }
        return instance;
    }
    
    /**
     * @param view 埋点设置的参数
     * @param cur_page 当前页面ID
     * @param btn_id 按钮ID
     * @param tab_id tab的ID
     * @param isCollected true：为收藏或者取消收藏，false：为其他点击
     */
    public void setParamsForBuriedPoint(View view, String cur_page, String btn_id, String tab_id, boolean isCollected) {
        // Values are keyed by resource ids, so several fit on one view alongside a plain setTag;
        // isCollected is stored boxed as a Boolean.
        view.setTag(R.id.buried_point_page_tag, cur_page);
        view.setTag(R.id.buried_point_btn_tag, btn_id);
        view.setTag(R.id.buried_point_tab_tag, tab_id);
        view.setTag(R.id.buried_point_iscollect_tag, isCollected);
    }
    
    /**
     * 数据采集
     *
     * @param behaviour 行为类型
     */
    public void collectData(final Activity activity, String page_Id, String btn_id, String tab_Id, String behaviour) {
        BuriedPointEntity buriedPointEntity = new BuriedPointEntity();
        buriedPointEntity.setAge(18);
        //设置出生年月
        buriedPointEntity.setBirth(SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_BIRTH, ""));
        //设置性别
        buriedPointEntity.setGender(SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_GENDER, ""));
        //设置登录类型：已登录为wechart，否则为游客类型（visitor）
        String userId = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_ID, "");
        // Login type depends only on whether a user id is stored: a non-empty id gives wechart and
        // an empty one gives visitor.
        if(!TextUtils.isEmpty(userId)){
            buriedPointEntity.setLogin_type("wechart");
        }else{
            buriedPointEntity.setLogin_type("visitor");
        }

        buriedPointEntity.setUser_id(SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_ID, ""));
        buriedPointEntity.setUser_name(SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_NICKNAME, ""));
        //设置用户所在城市。
        buriedPointEntity.setRegion(SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_AREA, ""));

        buriedPointEntity.setOpen_id("");
        buriedPointEntity.setUnion_id("");
        buriedPointEntity.setPlatform_id("");

        // A null UUID becomes an empty string; the same value fills both device_id and android_id.
        DeviceUuidFactory factory = new DeviceUuidFactory(MyApplication.getAppContext());
        UUID uuid = factory.getDeviceUuid();
        String device_id = uuid == null?"":uuid.toString();
        //设备型号
        String device_name = android.os.Build.MODEL;
        //设置手机操作系统版本
        String os_ver = System.getProperty("os.version");
        //系统类型
        String os_type = Build.TYPE;
        // A cached Constant.DEVICE_ID is used first. Otherwise READ_PHONE_STATE is requested
        // unless it was refused before. If the callback runs after this method returns, this
        // record keeps the earlier IMEIs value and only later calls carry the new one.
        if(!TextUtils.isEmpty(Constant.DEVICE_ID)) {
            //已获取过设备号则直接使用，否则在未被拒绝时申请权限后获取
            IMEIs = Constant.DEVICE_ID;
        }else{
            if(!Constant.isGetDeviceIdRefuce){
                PermissionUtils.SimplecheckPermission(new PermissionUtils.CheckOk() {
                            @Override
                            public void allow() {
                                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                                IMEIs = tm.getDeviceId();
                                // Caching the id in Constant lets later calls skip the permission
                                // request.
                                Constant.DEVICE_ID = IMEIs;
                            }
                        }, new PermissionUtils.CheckRefuse() {
                            @Override
                            public void refuse() {
                                // While this static flag stays set, later calls neither ask for
                                // the permission nor read the device id.
                                Constant.isGetDeviceIdRefuce = true;
                                //记录拒绝ID，不再弹出提示框
                            }
                        }, Manifest.permission.READ_PHONE_STATE,
                        activity);
            }
        }
        //包名
        String app_version = VertionUtils.getCurrentPackageName();
        buriedPointEntity.setScreen_height(ScreenUtils.getInstance(activity).getScreenHeight()); // 屏幕高度
        buriedPointEntity.setScreen_width(ScreenUtils.getInstance(activity).getScreenWidth()); // 屏幕宽度
        //设备id
        buriedPointEntity.setDevice_id(device_id);
        buriedPointEntity.setAndroid_imei(IMEIs);
        buriedPointEntity.setAndroid_id(device_id);
        buriedPointEntity.setDevice_name(device_name);
        buriedPointEntity.setOs_ver(os_ver);
        buriedPointEntity.setOs_type(os_type);
        buriedPointEntity.setApp_ver(VertionUtils.getCurrentVersionName());
        buriedPointEntity.setPackage_name(app_version);
        buriedPointEntity.setSdk_ver("");
        // Overwrites the Build.TYPE value set above, so every record reports android as the OS
        // type.
        buriedPointEntity.setOs_type("android");
        String net_type = "";
        // APN codes map as 1 to wifi, 2 to 2g, 3 to 3g and 4 to 4g; any other code, such as 0,
        // leaves net_type empty.
        int apnType = NetUtils.geteAPNType(activity);
        if (apnType == 1) {
            net_type = "wifi";
        } else if (apnType == 4) {
            net_type = "4g";
        } else if (apnType == 2) {
            net_type = "2g";
        } else if (apnType == 3) {
            net_type = "3g";
        }

        buriedPointEntity.setNet_type(net_type);
        // The two user-agent parts are joined with no separator between them.
        buriedPointEntity.setUser_agent(MyOkHttpInterceptor.getUserAgent() +
                AppConfig.getConfig().getUserAgent());
        buriedPointEntity.setPage_id(page_Id);
        //设置button 如：“voucher_0001"
        if (GlobalParams.CLICK.equals(behaviour)) {
            buriedPointEntity.setButton_id(btn_id);
        }
        // The previous page id and time come from static Constant fields maintained outside this
        // class.
        buriedPointEntity.setPrevious_page_time(Constant.lastPageSeconds);
        buriedPointEntity.setPrevious_page_id(Constant.lastPageId);
        //看是否需要添加tab_id
        if (GlobalParams.CLICK.equals(behaviour)) {
            buriedPointEntity.setTab_id(tab_Id);
        }
        // collectData takes a list, so the single record is wrapped in a one-element list.
        List<BuriedPointEntity> entities = new ArrayList<>();
        entities.add(buriedPointEntity);
        //当前时间
        Date now = new Date();
        String dateString = DateUtil.dateToString(now, "yyyy-MM-dd HH:mm:ss");
        CollectDataUtils.getInstance().collectData(entities, behaviour, Constant.first_time, dateString);
    }
    
}
