/*
 * Adapts an OnCompleteListener to CompletionListener by moving each completion notification onto a
 * chosen Executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ExecutorTaskListener<TResult> implements CompletionListener<TResult> {

    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;
    public Executor executor;

    public ExecutorTaskListener(Executor executor, OnCompleteListener<TResult> completeListener) {
        this.listener = completeListener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(TaskState task) {
        // Does not call the listener here. It hands itself and the task to a CompleteNotifier for
        // the executor to run, so onComplete returns without waiting.
        this.executor.execute(new CompleteNotifier(this, task));
    }
}
