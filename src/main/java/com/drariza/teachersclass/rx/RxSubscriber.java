/*
 * Forwards each emitted item, and any error, to an RxCallBack along with the mark given at
 * construction. Completion is ignored.
 */
package com.drariza.teachersclass.rx;

import rx.Subscriber;

/**
 * 把请求结果按 mark 交给 RxCallBack
 */
public class RxSubscriber<T> extends Subscriber<T> {

    private RxCallBack callBack;
    private int mark;

    public RxSubscriber(RxCallBack callBack, int mark) {
        this.callBack = callBack;
        this.mark = mark;
    }

    @Override
    public void onNext(T t) {
        callBack.CallBack(t, mark);
    }

    @Override
    public void onError(Throwable e) {
        // Prints the stack trace first, then reports only the mark, so the callback never sees the
        // exception itself.
        e.printStackTrace();
        callBack.errorCallBack(mark);
    }

    @Override
    public void onCompleted() {
    }
}
