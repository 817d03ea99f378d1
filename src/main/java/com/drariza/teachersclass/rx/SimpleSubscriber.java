/*
 * A base subscriber in which subclasses implement only call, which receives each emitted item.
 * Errors are printed and otherwise ignored unless onError is overridden, and completion does
 * nothing.
 */
package com.drariza.teachersclass.rx;

import rx.Subscriber;

/**
 * 只需实现 call(T) 的订阅者; 出错时默认只打印异常, 需要提示的调用方自行覆写 onError
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    public abstract void call(T t);

    @Override
    public void onNext(T t) {
        call(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}
