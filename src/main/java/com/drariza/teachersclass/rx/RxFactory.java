/*
 * Runs subscription work on the io scheduler and delivers results on the Android main thread, so
 * subscribers may update views directly.
 */
package com.drariza.teachersclass.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求线程切换: io 线程请求, 主线程回调
 */
public class RxFactory {

    public static <T> Observable<T> compose2(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
