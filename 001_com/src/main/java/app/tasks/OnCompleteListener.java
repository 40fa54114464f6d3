/*
 * Callback that receives the TaskState once a task has finished.
 */
package app.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(TaskState task);

}
