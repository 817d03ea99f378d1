/*
 * Turns a route string, such as a notification target, into a BaseNotificationEntity and then
 * navigates from that entity. AnalysisRoutPath picks a numeric type from the first matching prefix
 * and, for some prefixes, splits the string on underscores to get a product type and id. The raw
 * string is always kept as appUrl. RoutPathSkip switches on the type and opens the matching screen
 * through ARouter, and several of its cases are gated by LoginUtil.sendToLogin().
 */
package com.drariza.teachersclass.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.base.BaseNotificationEntity;
import com.drariza.teachersclass.base.Constant;

public class RoutPathUtil {

    /**
     * routPath must not be null, because startsWith is called on it directly. Prefixes are tested
     * in the order below and the first match wins; an unmatched string gives type 0 with a null
     * route, product type and id.
     */
    public static BaseNotificationEntity AnalysisRoutPath(String routPath){
        String routePath = null;
        int type = 0;//0--未识别的路径
        String productType=null;
        String  productId=null;
        // Example: Course_Sound_1234 splits into three parts, giving type 1, productType Sound and
        // productId 1234; any other part count leaves both null.
        if (routPath.startsWith("Course")) {//课程   Course_Sound_1234
            type = 1;
            String[] temps = routPath.split("_");
            if (temps.length == 3) {
                productType = temps[1];
                productId = temps[2];
            }
        } else if (routPath.startsWith("Liveing")) {//直播间   Liveing_1234
            type = 2;
            String[] temps = routPath.split("_");
            // Liveing_1234 gives productId 1234 with the fixed productType Live; a different part
            // count leaves both null.
            if (temps.length == 2) {
                productId = temps[1];
                productType = "Live";
            }
        } else if (routPath.startsWith("MyCoupon")) {//我的优惠券
            type = 3;
            routePath="/teachersclass/webview";
        } else if (routPath.startsWith("MyOrder")) {//我的订单
            type = 4;
            routePath="/mine/CoursesOrderActivity";
        } else if (routPath.startsWith("Pay")) {//立即购买
            type = 5;
            routePath= "/mine/RegisterVipActivity";
        }else if (routPath.startsWith("Teacher")) {//老师个人主页   Teacher_3456
            type = 8;
            String[] temps = routPath.split("_");
            if (temps.length == 2) {
                productId = temps[1];
                productType = "Teacher";
            }
            // The route path is set even when no id could be split out.
            routePath= "/home/lecturer";
        }else if (routPath.startsWith("VipCore")) {//vip 特权
            type = 9;
            routePath="/teachersclass/webview";
        }else if (routPath.startsWith("EverydaySaidCase")) {//每日说案详情   EverydaySaidCase_1234
            // EverydaySaidCase_1234 yields productId 1234, but RoutPathSkip later passes the whole
            // raw string for this type.
            type = 6;
            routePath="/home/dailyCase/detail";

            String[] temps = routPath.split("_");
            if (temps.length == 2) {
                productId = temps[1];
                productType = "EverydaySaidCase";
            }
        } else if (routPath.startsWith("H5")) {//第三方H5
            type = 7;
            routePath="/teachersclass/webview";
        }

        BaseNotificationEntity entity = new BaseNotificationEntity();
        entity.setType(type);
        entity.setRoutePath(routePath);
        entity.setProductType(productType);
        entity.setProductId(productId);
        entity.setAppUrl(routPath);
        return entity;
    }

    public static void RoutPathSkip(Context mContext,BaseNotificationEntity appPathEntity) {
        // Types 7 (H5) and 0 (unrecognised) have no case here, so nothing is opened for them.
        switch (appPathEntity.getType()) {
            case 1:
                //跳详情
                JumpToUtil Course_Util=new JumpToUtil(mContext,Integer.parseInt(appPathEntity.getProductId()),appPathEntity.getProductType());
                Course_Util.jumToPage();
                break;
            case 2:
                // Navigation happens only when LoginUtil.sendToLogin() returns true; cases 1, 6
                // and 8 are not gated this way.
                if(LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/play/AudioRoomActivity")
                            .withInt("productId", Integer.parseInt(appPathEntity.getProductId()))
                            .withString("productType", appPathEntity.getProductType()).navigation();
                }
                break;
            case 3:
                if(LoginUtil.sendToLogin()) {
                    // The web page URL is read from stored preferences and is an empty string when
                    // it was never saved.
                    String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_MYCOUPON, "");
                    ARouter.getInstance().build("/teachersclass/webview")
                            .withString("url", url)
                            .withBoolean("needInjection",true).navigation();
                }
                break;
            case 4:
                if(LoginUtil.sendToLogin()) {
                    ARouter.getInstance().build("/mine/CoursesOrderActivity").navigation();
                }
                break;
            case 5:
                if(LoginUtil.sendToLogin()) {
                    // Cases 5 and 6 pass the raw route string under PARAMS_INT, not a parsed id.
                    ARouter.getInstance().build("/mine/RegisterVipActivity")
                            .withString("PARAMS_INT", appPathEntity.getAppUrl()).navigation();
                }
                break;
            case 6:
                ARouter.getInstance().build("/home/dailyCase/detail")
                        .withString("PARAMS_INT", appPathEntity.getAppUrl()).navigation();
                break;
            case 8:
                ARouter.getInstance().build("/home/lecturer")
                        .withInt("teacher_id", Integer.parseInt(appPathEntity.getProductId())).navigation();
                break;
            case 9:
                if(LoginUtil.sendToLogin()) {
                    String userurl = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_VIP, "");
                    ARouter.getInstance().build("/teachersclass/webview")
                            .withString("url", userurl)
                            .withBoolean("needInjection",true).navigation();
                }
                break;

        }
    }
}
