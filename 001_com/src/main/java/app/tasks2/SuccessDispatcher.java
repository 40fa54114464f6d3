/*
 * Wraps an OnSuccessListener. On completion it hands the task's result to the chosen executor only
 * when the task is successful and not canceled. The listener is called there under a lock private
 * to this dispatcher.
 */
package app.tasks2;

import java.util.concurrent.Executor;

// SuccessDispatcher 本身就是一个 CompletionCallback，任务结束时由它回调用户预留的 listener；
// 同时，它持有一个由外部传入、用于最终处理 onSuccess() 消息的线程池。
public final class SuccessDispatcher<TResult> implements tasks.CompletionCallback<TResult> {
    // 同步用的锁对象
    private final Object lock = new Object();
    // 用户预留的监听者
    private tasks.OnSuccessListener<TResult> listener;
    // 外部传进来的线程池，用于递交“回调消息”，也是下游异步线程池。
    private Executor executor;

    // 初始化
    SuccessDispatcher(Executor executor, tasks.OnSuccessListener<TResult> listener) {
        this.listener = listener;
        // 可能是 UI 线程池，可能是后台线程池，由外部传进来。
        this.executor = executor;
    }

    // 将成功结果，递交给下游异步线程池处理
    @Override
    public final void onComplete(final tasks.Task<TResult> task) {
        // 如果上游异步线程执行不是处于成功状态，则直接返回
        if (task.isSuccessful() && !task.isCanceled()) {
            // 消息递交给线程池
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // 内存同步
                    synchronized (lock) {
                        if (listener != null) {
                            // getResult is read on the executor thread; for a successful TaskImpl
                            // the exception is null, so this call does not throw.
                            listener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }

}
