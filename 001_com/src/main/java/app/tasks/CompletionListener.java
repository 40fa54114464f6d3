/*
 * Listener interface that receives the TaskState once a task completes.
 */
package app.tasks;

public interface CompletionListener<TResult> {
    void onComplete(TaskState task);
}
