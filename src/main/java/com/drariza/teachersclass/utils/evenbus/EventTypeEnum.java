package com.drariza.teachersclass.utils.evenbus;

/**
 * Description：EventBus事件类型集合
 */
public enum EventTypeEnum {

    /**
     * 点赞事件
     */
    EVENT_TYPE_SCROLL,
    /**
     * 微信支付事件
     */
    EVENT_WEXIN_PAYMENT,
    /**
     * 微信登录事件
     */
    EVENT_WEXIN_LOGIN,
    /**
     * 应用更新事件
     */
    EVENT_TYPE_UPDATE,
    /**
     * 个人中心事件
     */
    EVENT_TYPE_MINE,
    /**
     * 屏幕旋转事件
     */
    EVENT_TYPE_ROTATE,
    /**
     * 视频讲解开始
     */
    EVENT_TYPE_VIDEO_DISCUSS,
    /**
     * 视频讲解正文
     */
    EVENT_TYPE_VIDEO,
    /**
     * 语音答疑事件
     */
    EVENT_TYPE_VOICE,
    /**
     * 视频进度条时间返回
     */
    EVENT_TYPE_PROGRESS,
    /**
     *视频内容切换语音答疑时 获取视频播放时间
     */
    EVENT_TYPE_VOICE_CONTINUE,
    /**
     *网络状态监听
     */
    EVENT_TYPE_NETWORK,
    /**
     *应用后台任务
     */
    EVENT_TYPE_MAIN_BACK_TASK,
}
