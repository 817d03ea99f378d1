package com.drariza.teachersclass.signalr.enums;

/**
 * 直播消息类型 (消息字段 MT; 传输时为序号: 0 文字, 1 图片, 2 语音)
 */
public enum MessageType {
    Text, Image, Voice
}
