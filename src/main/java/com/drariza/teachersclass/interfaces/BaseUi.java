package com.drariza.teachersclass.interfaces;

/**
 * baseActivity基类
 *
 */
public interface BaseUi {

    /**
     * 获取数据
     */
    void init();

    /**
     * 查找View
     */
    void findViews();

    /**
     * 设置listener
     */
    void setEvent();

    /**
     * 业务操作
     */
    void loadData();

}
