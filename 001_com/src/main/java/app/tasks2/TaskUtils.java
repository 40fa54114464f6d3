/*
 * Helpers around tasks. They read a finished task's outcome, refuse main-thread callers, and run a
 * Callable on an executor into a new task. They also include a one-shot latch released by either a
 * success or a failure callback.
 */
package app.tasks2;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import tasks.TaskCompletionSource;

public final class TaskUtils {

    /**
     * Checks the task's state once without blocking. An unfinished task is not successful, so it
     * throws ExecutionException whose cause is getException(), which is null until a failure is
     * recorded.
     */
    public static <TResult> TResult awaitResult(tasks.Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            throw new ExecutionException(task.getException());
        }
    }

    public static void ensureNotOnMainThread(String tag) {
        Looper mainLooper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        // Threads without a looper get null from myLooper, which differs from the main looper, so
        // they pass.
        if (myLooper == mainLooper) {
            throw new IllegalStateException(tag);
        }
    }

    public final <TResult> tasks.Task<TResult> callAsync(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> taskSource = new TaskCompletionSource<>();
        // If execute itself throws, for example on a rejected submission, that exception becomes
        // the task's failure and the task is still returned.
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        taskSource.setResult(callable.call());
                    } catch (Exception e) {
                        taskSource.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            taskSource.setException(e);
        }
        return taskSource.getTask();
    }

    public static final class BlockingCallback<TResult> implements tasks.OnFailureListener, tasks.OnSuccessListener<TResult> {
        /**
         * A count of 1 means the first onSuccess or onFailure releases any thread waiting on the
         * latch; later calls change nothing.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception exception) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }
}
