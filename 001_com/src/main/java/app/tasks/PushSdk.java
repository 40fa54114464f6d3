/*
 * Process-wide SDK state: the InitState that PushApi.init stores, and a CallbackDispatcher whose
 * worker executor runs requests while its backgroundExecutor delivers successes. getContext
 * returns the stored context, or throws if init has not run. await blocks a thread other than the
 * main thread until a TaskState completes, for at most ten seconds.
 */
package app.tasks;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PushSdk {
    public static final PushSdk INSTANCE = new PushSdk();
    public InitState state;
    public final CallbackDispatcher taskExecutor;

    public PushSdk() {
        TaskExecutors.getWorkerExecutor();
        TaskExecutors.getMainExecutor();
        Executor workerExecutor = TaskExecutors.getWorkerExecutor();
        Executor mainExecutor = TaskExecutors.getMainExecutor();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher();
        // backgroundExecutor gets the executor from getMainExecutor, so SuccessDispatch runs
        // there.
        callbackDispatcher.workerExecutor = workerExecutor;
        callbackDispatcher.backgroundExecutor = mainExecutor;
        taskExecutor = callbackDispatcher;
    }

    public Context getContext() {
        // Locks INSTANCE, the same monitor PushApi.init holds, so this read sees the state init
        // wrote.
        synchronized (INSTANCE) {
            InitState initState = this.state;
            if (initState != null) {
                return initState.context;
            }
            HonorLogger.logWithCaller("verifySdkInitialized sdk not initialized");
            // The value from k_2.ERROR_NOT_INITIALIZED.a() becomes the exception's cause, which
            // CallableTask unwraps before reporting.
            throw new RuntimeException(com.hihonor.push.sdk.k_2.ERROR_NOT_INITIALIZED.a());
        }
    }

    public static Object await(PushSdk pushSdk, TaskState task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Refuses to block the main looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        boolean isComplete;
        // completed is read under task.lock.
        synchronized (task.lock) {
            isComplete = task.completed;
        }
        if (!isComplete) {
            CountDownListener countDownListener = new CountDownListener();
            task.addListener(new ListenerForwarder<>(countDownListener));
            // Waits at most 10000 ms. The latch opens when the CountDownListener, registered
            // through ListenerForwarder, is notified.
            if (!countDownListener.latch.await(10000L, timeUnit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        // Reached only after completion, so resultOf reads a settled task.
        return Tasks.resultOf(task);
    }
}
