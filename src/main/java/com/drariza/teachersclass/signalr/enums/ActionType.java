package com.drariza.teachersclass.signalr.enums;

/**
 * 直播间操作通知类型 (ActionNotify; 传输时为序号: 0 撤销消息, 1 禁言, 2 禁言状态改变, 3 直播结束)
 */
public enum ActionType {
    RecallMessage, LiveBan, StatusChange, LiveEnd
}
