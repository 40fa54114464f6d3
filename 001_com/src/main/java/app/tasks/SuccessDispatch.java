/*
 * Runnable that passes a stored result to a TaskCallback's onSuccess when run.
 */
package app.tasks;

public class SuccessDispatch implements Runnable {
    public final TaskCallback callback;
    public final Object result;

    public SuccessDispatch(CallbackDispatcher callbackDispatcher, TaskCallback taskCallback, Object result) {
        this.callback = taskCallback;
        this.result = result;
    }

    @Override
    public void run() {
        TaskCallback taskCallback = this.callback;
        // With a null callback, as in the token request init starts, the result is dropped.
        if (taskCallback != null) {
            taskCallback.onSuccess(this.result);
        }
    }
}
