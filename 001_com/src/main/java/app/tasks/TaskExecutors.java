/*
 * Lazily creates the process-wide executors, a main-looper executor and a background thread pool,
 * each built once under a shared lock.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public final Object lock = new Object();
    public volatile Executor mainExecutor;
    public volatile ExecutorService executorService;

    public static Executor getMainExecutor() {
        // Double-checked locking; the volatile fields make a fully built executor visible to
        // threads that skip the lock.
        if (INSTANCE.mainExecutor == null) {
            synchronized (INSTANCE.lock) {
                if (INSTANCE.mainExecutor == null) {
                    INSTANCE.mainExecutor = new MainThreadExecutor(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return INSTANCE.mainExecutor;
    }

    public static Executor getExecutor() {
        if (INSTANCE.executorService == null) {
            synchronized (INSTANCE.lock) {
                if (INSTANCE.executorService == null) {
                    INSTANCE.executorService = INSTANCE.createExecutor();
                }
            }
        }
        return INSTANCE.executorService;
    }

    /**
     * Not cached: each call builds a separate pool.
     */
    public static ExecutorService getExecutorService() {
        return INSTANCE.createExecutor();
    }

    public final ExecutorService createExecutor() {
        // Because the queue is unbounded, the pool never grows past its single core thread, so
        // tasks run one at a time; allowCoreThreadTimeOut lets that thread exit after one idle
        // second.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 10, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

}
