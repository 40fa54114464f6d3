/*
 * Runs a Callable and completes a TaskCompletionSource with its return value, or with the
 * exception the call throws.
 */
package app.tasks;

import java.util.concurrent.Callable;

public class CallbackRunnable implements Runnable {
    public final TaskCompletionSource resultHandler;
    public final Callable callable;

    public CallbackRunnable(TaskCompletionSource taskCompletionSource, Callable callable) {
        this.resultHandler = taskCompletionSource;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            // Any Exception from call() becomes the task's exception instead of escaping run().
            this.resultHandler.setResult(this.callable.call());
        } catch (Exception e) {
            this.resultHandler.setException(e);
        }
    }
}
