/*
 * Tracks the future of each submitted Task in a concurrent map, so a task already tracked is not
 * submitted twice and pending work can be cancelled. Subclasses provide the executor. submit
 * installs callback as the task's listener, and its onFinished removes the task's entry without
 * cancelling it. destroy cancels every tracked future, clears the map and shuts the executor down.
 */
package app.net;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskPool {
    /**
     * Keys rely on Task's equals and hashCode, so equal tasks count as duplicates.
     */
    private ConcurrentHashMap<Task, Future<?>> futures = new ConcurrentHashMap<Task, Future<?>>();
    protected ThreadPoolExecutor executor;
    protected Task.TaskListener callback = new Task.TaskListener() {
        @Override
        public final void onFinished(Task task) {
            removeFuture(task, false);
        }
    };
    
    private synchronized void addFuture(Task task, Future<?> future) {
        try {
            futures.put(task, future);
        } catch (Throwable e) {
            ErrorLogger.log(e, "TPool", "addQueue");
            e.printStackTrace();
        }
    }
    
    private synchronized boolean containsFuture(Task task) {
        try {
            return futures.containsKey(task);
        } catch (Throwable e) {
            ErrorLogger.log(e, "TPool", "contain");
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 提交一个要执行的任务
     */
    public final synchronized void submit(Task task) {
        // A task already tracked is ignored silently rather than queued again.
        if (containsFuture(task)) {
            return;
        }
        // With no executor, or after destroy, the task is dropped and never tracked.
        if (executor == null || executor.isShutdown()) {
            return;
        }
        // The listener is set before submitting so a finished task clears its own map entry.
        task.listener = callback;
        Future<?> future = null;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            ErrorLogger.log(e, "TPool", "addTask");
            return;
        }
        if (future == null) {
            return;
        }
        addFuture(task, future);
    }

    /**
     * cancel true also interrupts a running task, while the finish callback passes false and only
     * forgets the entry.
     */
    protected final synchronized void removeFuture(Task task, boolean cancel) {
        try {
            Future<?> future = futures.remove(task);
            if (cancel && future != null) {
                future.cancel(true);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "TPool", "removeQueue");
            e.printStackTrace();
        }
    }

    /**
     * 销毁线程池
     */
    public final void destroy() {
        try {
            Iterator<Map.Entry<Task, Future<?>>> iter = futures.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Task, Future<?>> entry = iter.next();
                Task key = entry.getKey();
                Future<?> future = futures.get(key);
                if (future != null) {
                    try {
                        future.cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            futures.clear();
        } catch (Throwable e) {
            ErrorLogger.log(e, "TPool", "destroy");
            e.printStackTrace();
        }
        if (executor != null) {
            // Later submits see isShutdown and return at once.
            executor.shutdown();
        }
    }
}
