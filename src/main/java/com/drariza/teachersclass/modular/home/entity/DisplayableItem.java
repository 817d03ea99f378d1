package com.drariza.teachersclass.modular.home.entity;

/**
 * The interface Displayable item.
 * 进行数据解析时使用的Model需要继承
 */
public interface DisplayableItem {
}
