/*
 * Holds the state of one purchase flow in a lazily created singleton: order number, gift id, the
 * course being bought, and the activities opened for it. setOrderInfo starts a flow by resetting
 * the activity list to the calling page and classifying that page; later pages can be appended
 * through the live list from getActList. finishAllActivity then finishes every recorded page and
 * empties the list. Course info is set separately and is not cleared by either call.
 */
package com.drariza.teachersclass.utils.cache;

import android.app.Activity;
import android.content.Context;

import com.drariza.teachersclass.modular.mine.activity.CoursesOrderActivity;
import com.drariza.teachersclass.modular.mine.activity.RegisterVipActivity;
import com.drariza.teachersclass.modular.play.activity.GiftFriendFirstActivity;
import com.drariza.teachersclass.modular.play.activity.PaymentActivity;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.modular.play.entity.OrderResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：订单类信息缓存，用作关闭所有订单页面
 */
public class OrderCache {

    private static OrderCache instance;
    private String orderNo;//订单号
    private int giftId;//赠送者id
    private CourseInfoModel courseInfo;//当前购买课程信息
    private List<Activity> actList = new ArrayList<>();
    /**
     * Stays -1 until setOrderInfo runs, and is -1 again when the page matches none of the four
     * known activity classes.
     */
    private int activityType = -1;//支付页面:1，赠送类页面:2 //报名详情:3 //注册会员详情：4

    public static OrderCache getInstance() {
        if (instance == null) {
            instance = new OrderCache();
        }
        return instance;
    }

    //凭证中心赠送缓存
    public void setOrderInfo(Context activity, OrderResultEntity entity) {
        orderNo = entity.getOrderNo();
        giftId = entity.getGiftId();
        actList.clear();
        // The Context must be an Activity, or this cast throws ClassCastException; clearing first
        // means only the newest flow's pages are tracked.
        actList.add((Activity) activity);//第一页面获取支付页面
        activityType = getPageType((Activity) activity);
    }

    /**
     * Checks run in order and the first match wins, so an activity subclassing two of these
     * classes gets the earlier number, e.g. PaymentActivity gives 1.
     */
    private int getPageType(Activity ac) {
        if (ac instanceof PaymentActivity) {
            return 1;
        }
        if (ac instanceof GiftFriendFirstActivity) {
            return 2;
        }
        if (ac instanceof CoursesOrderActivity) {
            return 3;
        }
        if (ac instanceof RegisterVipActivity) {
            return 4;
        }
        return -1;
    }

    //传递购买的课程信息
    public void setCourseInfo(CourseInfoModel courseInfo) {
        this.courseInfo = courseInfo;
    }


    //---------------------取值----------------------

    public String getOrderNo() {
        return orderNo;
    }

    public int getGiftId() {
        return giftId;
    }

    public List<Activity> getActList() {
        // Returns the live list rather than a copy, so activities added here are finished by
        // finishAllActivity.
        return actList;
    }

    public int pageType() {
        return activityType;
    }

    public CourseInfoModel getCourseInfo() {
        return courseInfo;
    }

    /**
     * Finishes pages in the order they were added; clearing afterwards lets a second call do
     * nothing.
     */
    public void finishAllActivity() {
        for (Activity ac : actList) {
            ac.finish();
        }
        actList.clear();
    }

}
