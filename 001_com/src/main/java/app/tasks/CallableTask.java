/*
 * Runnable that calls a Callable on whatever thread runs it and routes the outcome to a
 * TaskCallback through a CallbackDispatcher. A return value is posted to the dispatcher's
 * backgroundExecutor as a SuccessDispatch. Any failure is reported through
 * CallbackDispatcher.dispatchFailure with an int and a message.
 */
package app.tasks;

import java.util.concurrent.Callable;

public class CallableTask implements Runnable {
    public final Callable callable;
    public final TaskCallback callback;
    public final CallbackDispatcher taskExecutor;

    public CallableTask(CallbackDispatcher callbackDispatcher, Callable callable, TaskCallback callback) {
        this.taskExecutor = callbackDispatcher;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Object result = this.callable.call();
            CallbackDispatcher callbackDispatcher = this.taskExecutor;
            TaskCallback taskCallback = this.callback;
            // Delivery runs on backgroundExecutor, not on this task's thread, and SuccessDispatch
            // tolerates a null callback.
            callbackDispatcher.backgroundExecutor.execute(new SuccessDispatch(callbackDispatcher, taskCallback, result));
        } catch (com.hihonor.push.sdk.j_2 e) {
            CallbackDispatcher.dispatchFailure(this.taskExecutor, this.callback, e.a, e.b);
        } catch (Exception e2) {
            if (e2.getCause() instanceof com.hihonor.push.sdk.j_2) {
                com.hihonor.push.sdk.j_2 cause = (com.hihonor.push.sdk.j_2) e2.getCause();
                CallbackDispatcher.dispatchFailure(this.taskExecutor, this.callback, cause.a, cause.b);
                return;
            }
            // internal error code
            CallbackDispatcher.dispatchFailure(this.taskExecutor, this.callback, 8003003, e2.getMessage());
        }
    }
}
