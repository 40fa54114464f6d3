/*
 * Eagerly built holder that pairs the shared main-thread executor with its own background pool;
 * getExecutorService makes a new pool, separate from the one TaskExecutors.getExecutor caches.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DefaultExecutors {

    public static final DefaultExecutors INSTANCE = new DefaultExecutors();
    public final Executor mainExecutor;
    public final ExecutorService executorService;

    public DefaultExecutors() {
        mainExecutor = TaskExecutors.getMainExecutor();
        executorService = TaskExecutors.getExecutorService();
    }

}
