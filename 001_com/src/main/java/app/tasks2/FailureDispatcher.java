/*
 * Wraps an OnFailureListener. On completion it posts the task's exception to the chosen executor,
 * but only when the task is neither successful nor canceled.
 */
package app.tasks2;

import java.util.concurrent.Executor;

// FailureDispatcher 本身就是一个 CompletionCallback，任务结束时由它回调用户预留的 listener；
// 同时，它持有一个由外部传入、用于最终处理 onFailure() 消息的线程池。
public final class FailureDispatcher<TResult> implements tasks.CompletionCallback<TResult> {
    // 同步用的锁对象
    private final Object lock = new Object();
    // 用户预留的监听者
    private tasks.OnFailureListener listener;
    // 外部传进来的线程池，用于递交“回调消息”，也是下游异步线程池。
    private Executor executor;

    FailureDispatcher(Executor executor, tasks.OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    // 将失败结果，递交给下游异步线程池处理
    @Override
    public final void onComplete(final tasks.Task<TResult> task) {
        // 如果上游异步线程执行不是处于失败状态，则直接返回
        if (!task.isSuccessful() && !task.isCanceled()) {
            // 消息递交给线程池
            executor.execute(new Runnable() {
                // Runs on the executor's thread. For a completed TaskImpl that is not canceled and
                // not successful, the exception is non-null, so onFailure receives it. Canceled
                // tasks are skipped here and also by SuccessDispatcher.
                @Override
                public final void run() {
                    // 内存同步
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
