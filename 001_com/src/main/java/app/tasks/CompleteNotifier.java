/*
 * Runnable that hands a finished TaskState to the owner's listener, taking the owner's lock so the
 * null check and the call see the same listener.
 */
package app.tasks;

public class CompleteNotifier implements Runnable {
    public final ExecutorTaskListener owner;
    public final TaskState task;

    public CompleteNotifier(ExecutorTaskListener owner, TaskState task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onComplete(this.task);
            }
        }
    }
}
