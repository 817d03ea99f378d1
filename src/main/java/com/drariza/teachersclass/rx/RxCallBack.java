/*
 * Receives a request's result or failure together with the integer mark the caller chose, so one
 * implementation can tell several requests apart. RxSubscriber calls it.
 */
package com.drariza.teachersclass.rx;

/**
 * 请求结果回调, mark 区分同一页面中的不同请求
 */
public interface RxCallBack {

    void CallBack(Object object, int mark);

    void errorCallBack(int mark);
}
