package com.drariza.teachersclass.signalr.modles;

import com.drariza.teachersclass.signalr.enums.ActionType;

/**
 * 直播间操作通知 (hub 的 ActionNotify): 操作类型与操作内容.
 * 由 ActionNotificationJsonConverter 按类型生成.
 */
public class ActionNotification {
    //操作类型
    private ActionType actionType;
    //操作内容 (撤销: CheXiaoBean, 禁言: JinYan, 禁言状态改变 / 直播结束: SendStatusChange)
    private ActionDescription action;

    public ActionNotification(ActionType actionType, ActionDescription action) {
        this.actionType = actionType;
        this.action = action;
    }
}
