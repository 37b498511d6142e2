/*
 * Shares one cached thread pool; executeNow hands each Runnable to it, which reuses idle threads
 * and starts new ones when all are busy, so tasks do not queue.
 */
package com.dradefen.mature.cougar.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared background thread pool.
 */
public class AsyncTaskExecutor {
    private static final AsyncTaskExecutor instance = new AsyncTaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static AsyncTaskExecutor getInstance() {
        return instance;
    }

    public void executeNow(Runnable runnable) {
        executor.execute(runnable);
    }
}
