/*
 * Runs background work on one process-wide thread pool, reached through a lazily created
 * singleton. The pool is built on the first call to execute or submit and sized from the processor
 * count. Whichever of the two runs first fixes the queue capacity for the rest of the process: 200
 * for execute, 20 for submit. When threads and queue are full, AbortPolicy rejects the task;
 * execute catches and logs that, while submit lets the exception reach the caller.
 */
package com.video.meng.guo.manager;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */

public class ThreadPoolManager<T> {
    private ThreadPoolExecutor executor;
    /**
     * Volatile so the double-checked locking in getsInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ThreadPoolManager INSTANCE = null;
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * On a 4-core device this gives 5 core threads and a maximum of 9; threads beyond the core
     * count start only once the queue is full.
     */
    private final static int CORE_POOL_SIZE = CPU_COUNT + 1;
    private final static int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private final static int KEEP_ALIVE = 1;//存活时间
    public static ThreadPoolManager getsInstance() {
        if (INSTANCE == null) {
            synchronized (ThreadPoolManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ThreadPoolManager();
                }
            }
        }
        return INSTANCE;
    }

    private ThreadPoolManager() {
    }

    public void execute(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAXIMUM_POOL_SIZE,
                    KEEP_ALIVE,
                    TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(200),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy()
            );
        }
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            Log.i("ThreadPoolManager", "线程池排队数量达到最大值");
            e.printStackTrace();
        }
    }

    public Future<T> submit(Callable<T> callable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAXIMUM_POOL_SIZE,
                    KEEP_ALIVE,
                    TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(20),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy()
            );
        }
        return executor.submit(callable);
    }

    /**
     * 取消
     */
    public void cancel(Runnable runnable) {
        if (runnable != null && executor != null) {
            // Removal works only for the same Runnable object given to execute and only while it
            // is still waiting; a task already running is not stopped.
            executor.getQueue().remove(runnable);
        }
    }
}
