/*
 * Holds one read-only int type field, which reads 0 when unset.
 */
package com.drariza.teachersclass.modular.message.entity;

/**
 * 课程答疑项：type 0 文字，1 语音
 */
public class Lesson {

    private int type;

    public int getType() {
        return type;
    }
}
