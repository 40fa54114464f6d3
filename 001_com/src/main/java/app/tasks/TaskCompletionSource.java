/*
 * Producer side of a TaskState: the first setResult or setException wins and later calls are
 * ignored.
 */
package app.tasks;

public class TaskCompletionSource<TResult> {

    public final TaskState task = new TaskState();

    public void setException(Exception exception) {
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.exception = exception;
                // Both wakeups happen under the lock: threads waiting on task.lock resume, and
                // listeners run on this caller's thread before the method returns.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public void setResult(TResult result) {
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

}
