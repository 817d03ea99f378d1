/*
 * Wraps the default EventBus instance. register and unregister first ask isRegistered, so a second
 * call for the same subscriber does nothing, and post sends an event through the same instance.
 */
package com.drariza.teachersclass.utils.evenbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：EventBus工具类
 */
public class EventBusUtil {

    /**
     * 注册；已注册的对象不再重复注册
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
