/*
 * Supplies two kinds of executors: new background thread pools sized from the processor count, and
 * one shared executor that posts work to the Android main thread.
 */
package app.tasks2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives 4 + 1 = 5 core threads and 4 * 2 + 1 = 9 maximum threads.
     */
    final static int corePoolSize = cpuCount + 1;
    final static int maxPoolSize = cpuCount * 2 + 1;
    final static long keepAliveTime = 1;
    final static TimeUnit timeUnit = TimeUnit.SECONDS;
    private static final TaskExecutors instance = new TaskExecutors();
    private final Executor mainThreadExecutor = new MainThreadExecutor();

    public static ExecutorService newBackgroundExecutor() {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, new LinkedBlockingQueue());
        // Lets even core threads end after the one-second keep-alive, so an idle pool holds no
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return instance.mainThreadExecutor;
    }

    static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // A new Handler on the main looper is made for each call. post queues the command to
            // run later on the main thread rather than inline.
            new Handler(Looper.getMainLooper()).post(command);
        }

        private MainThreadExecutor() {
        }
    }
}
