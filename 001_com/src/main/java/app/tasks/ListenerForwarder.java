/*
 * Forwards a completed task to an OnCompleteListener, checking and calling it under lock so a
 * listener nulled under the same lock is skipped.
 */
package app.tasks;

public final class ListenerForwarder<TResult> implements CompletionListener<TResult> {

    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;

    public ListenerForwarder(OnCompleteListener<TResult> listener) {
        this.listener = listener;
    }

    @Override
    public final void onComplete(TaskState task) {
        synchronized (lock) {
            if (listener != null) {
                listener.onComplete(task);
            }
        }
    }

}
