package com.drariza.teachersclass.signalr.modles;

/**
 * 撤销消息
 */
public class MessageOpe extends ActionDescription {
}
