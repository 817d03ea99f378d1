/*
 * Process-wide fixed-size thread pool behind a lazily created singleton; tasks passed to excute
 * run on its threads, and null tasks are ignored.
 */
package com.drariza.teachersclass.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description：线程池管理
 */
public class ThreadManager {

    private static ThreadManager instance;
    private ExecutorService executor;

    private ThreadManager(int poolSize) {
        executor = Executors.newFixedThreadPool(poolSize);
    }

    /**
     * 第一次调用时的大小决定线程池大小
     */
    public static synchronized ThreadManager getInstance(int poolSize) {
        // Later calls with another size get the existing pool, e.g. getInstance(3) then
        // getInstance(8) still gives 3 threads.
        if (instance == null) {
            instance = new ThreadManager(poolSize);
        }
        return instance;
    }

    /**
     * 执行任务
     */
    public void excute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
