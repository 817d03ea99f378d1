package com.drariza.teachersclass.signalr.enums;

/**
 * 直播消息发送者角色 (消息字段 LR; 传输时为序号: 0 老师, 1 听众)
 */
public enum EnumLiveRole {
    Teacher, Listener
}
