/*
 * Holds the outcome of one asynchronous operation and fans it out to registered callbacks.
 * Producers finish it once through setResult or setException; the first call wins and later calls
 * are ignored. Consumers register success, failure or completion listeners, and each is wrapped in
 * a dispatcher that posts to an executor, the CallbackExecutors default when none is given. One
 * lock guards the state and the listener list. So a listener is either queued before completion
 * and notified then, or sees completion at once and is called directly.
 */
package app.tasks2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import tasks.CallbackExecutors;

public final class TaskImpl<TResult> extends tasks.Task<TResult> {
    // 状态锁
    private final Object lock = new Object();
    // 是否异步结束
    private boolean complete;
    // 存储异步流程最后的失败消息
    private Exception exception;
    // 存储异步流程最终的结果
    private TResult result;
    // 是否已取消
    private volatile boolean canceled;
    // 监听者列表
    private List<tasks.CompletionCallback<TResult>> listeners = new ArrayList<tasks.CompletionCallback<TResult>>();

    // 异步流程已结束则立即回调，否则加入监听者列表
    private tasks.Task<TResult> dispatchOrAdd(tasks.CompletionCallback<TResult> listener) {
        // 状态锁同步，再次判断当前异步任务状态是否已结束
        boolean done;
        // The check and the add share the lock with setResult and setException, so completion
        // cannot slip in between them and miss this listener.
        synchronized (lock) {
            done = isComplete();
            if (!done) {
                listeners.add(listener);
            }
        }
        // Called after the lock is released. The dispatcher only posts to its executor, so the
        // user listener runs there rather than on this thread.
        if (done) {
            listener.onComplete(this);
        }
        return this;
    }

    // 通知监听者：异步流程已结束，告诉回调者异步流程已结束，需要将最终的结果/异常，抛到外面去
    private void notifyListeners() {
        // 内存同步
        synchronized (lock) {
            // 遍历监听者列表
            for (tasks.CompletionCallback<TResult> listener : listeners) {
                // Each dispatcher's onComplete runs while the lock is held; because dispatchers
                // post their work, listener code does not run under this lock. A throwing
                // dispatcher ends the loop early, leaving later listeners unnotified and the list
                // in place.
                try {
                    // 把当前任务通过 onComplete() 交给监听者，结果也可能是异常
                    listener.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            // 异步流程已结束，释放监听者列表，防止内存泄漏
            listeners = null;
        }
    }

    // 使用默认线程池注册完成监听者
    @Override
    public final tasks.Task<TResult> addOnCompleteListener(tasks.OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(CallbackExecutors.getDefault(), listener);
    }

    // 使用默认线程池注册失败监听者
    @Override
    public final tasks.Task<TResult> addOnFailureListener(tasks.OnFailureListener listener) {
        return addOnFailureListener(CallbackExecutors.getDefault(), listener);
    }

    // 使用默认线程池注册成功监听者
    @Override
    public final tasks.Task<TResult> addOnSuccessListener(tasks.OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(CallbackExecutors.getDefault(), listener);
    }

    // 获取异常消息
    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    // 获取结果消息
    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A stored exception makes this throw, wrapped in RuntimeException, so read it only
            // once isSuccessful is true. Before completion it returns null.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            // 返回异步流程最终生产的结果
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    // 判断异步流程是否正常结束
    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // True only when the task is finished, not canceled and holds no exception. For
            // example, it is false after setException(e) and true after setResult(null).
            return complete && !isCanceled() && exception == null;
        }
    }

    // 以异常结束异步流程，已结束则忽略
    public final void setException(Exception e2) {
        synchronized (lock) {
            // If setResult(5) came earlier, this returns at once, so the task stays successful
            // with result 5.
            if (complete) {
                return;
            }
            // 设置完成状态为 true
            complete = true;
            // 存储异步流程最终的异常消息
            exception = e2;
            // 唤醒正在等待该锁对象的线程
            lock.notifyAll();
            // 通知外面来监听异常消息事件的回调
            notifyListeners();
        }
    }

    // 以结果结束异步流程，已结束则忽略
    public final void setResult(TResult result) {
        synchronized (lock) {
            // A second setResult, or one that follows setException, is ignored and the first
            // outcome is kept.
            if (complete) {
                return;
            }
            // 设置完成状态为 true
            complete = true;
            // 存储异步流程最终生产的结果
            this.result = result;
            // 唤醒正在等待该锁对象的线程
            lock.notifyAll();
            // 通知外面来监听结果消息事件的回调
            notifyListeners();
        }
    }

    // 用 CompleteDispatcher 包装监听者，回调在指定线程池中执行
    public final tasks.Task<TResult> addOnCompleteListener(Executor executor, tasks.OnCompleteListener<TResult> listener) {
        // If the task is already complete, the listener fires straight away whatever the outcome.
        return dispatchOrAdd(new CompleteDispatcher<>(executor, listener));
    }

    // 用 FailureDispatcher 包装监听者，失败消息在指定线程池中回调
    public final tasks.Task<TResult> addOnFailureListener(Executor executor, tasks.OnFailureListener listener) {
        // A failure listener registered on a successful or canceled task still passes through
        // dispatchOrAdd, but posts nothing.
        return dispatchOrAdd(new FailureDispatcher<>(executor, listener));
    }

    // 用 SuccessDispatcher 包装监听者，成功消息在指定线程池中回调
    public final tasks.Task<TResult> addOnSuccessListener(Executor executor, tasks.OnSuccessListener<TResult> listener) {
        return dispatchOrAdd(new SuccessDispatcher<>(executor, listener));
    }
}
