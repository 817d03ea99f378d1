package com.drariza.teachersclass.signalr.enums;

/**
 * 直播消息目标 (消息字段 T; 传输时为序号: 0 老师区, 1 听众讨论区)
 */
public enum EnumLiveTarget {
    Teacher, Listener
}
