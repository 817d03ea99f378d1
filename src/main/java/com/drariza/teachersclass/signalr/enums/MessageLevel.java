package com.drariza.teachersclass.signalr.enums;

/**
 * 直播消息级别 (消息字段 ML; 传输时为序号: 0 普通, 1 提问)
 */
public enum MessageLevel {
    Normal, Question
}
