/*
 * Runs submitted tasks on one shared cached pool, which reuses idle threads and starts a new one
 * whenever none is idle, with no upper bound on threads.
 */
package com.drabefen.manager.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The meeting module's worker threads.
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
