/*
 * Wraps an OnCompleteListener as a completion callback. When the task reports completion, the
 * listener call is posted to the executor chosen at registration. It runs there whatever the
 * outcome, under a lock private to this dispatcher.
 */
package app.tasks2;

import java.util.concurrent.Executor;

// CompleteDispatcher 本身就是一个 CompletionCallback，任务结束时由它回调用户预留的 listener；
// 同时，它持有一个由外部传入、用于最终处理 onComplete() 消息的线程池。
public final class CompleteDispatcher<TResult> implements tasks.CompletionCallback<TResult> {
    // 同步用的锁对象
    private final Object lock = new Object();
    // 用户预留的监听者
    private tasks.OnCompleteListener<TResult> listener;
    // 外部传进来的线程池，用于递交“回调消息”，也是下游异步线程池。
    Executor executor;

    CompleteDispatcher(Executor executor, tasks.OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    // 将失败/成功的结果，递交给下游异步线程池处理
    @Override
    public final void onComplete(final tasks.Task<TResult> task) {
        // 消息递交给线程池
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // 内存同步
                synchronized (lock) {
                    // A null listener is accepted at construction and simply makes the posted
                    // runnable do nothing.
                    if (listener != null) {
                        // 无论成功还是失败，都把任务通过 onComplete() 交给监听者
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
