/*
 * Completion state of one task, shared by producer and listeners under one lock: listeners added
 * before completion queue up, and later ones run at once.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskState {

    public final Object lock = new Object();
    public boolean completed;
    public Object result;
    public Exception exception;
    public List<CompletionListener<Object>> listeners = new ArrayList<CompletionListener<Object>>();

    public final boolean isSuccessful() {
        synchronized (lock) {
            // A task completed with setResult(null) counts as successful; one not yet completed
            // gives false.
            return completed && exception == null;
        }
    }

    public final TaskState addListener(CompletionListener listener) {
        synchronized (lock) {
            if (!completed) {
                listeners.add(listener);
            } else {
                // Runs on the caller's thread while holding lock.
                listener.onComplete(this);
            }
            return this;
        }
    }

    public final void notifyListeners() {
        synchronized (lock) {
            for (CompletionListener<Object> listener : listeners) {
                try {
                    // A RuntimeException from one listener stops the loop and propagates to the
                    // completing call, after completed is already set.
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            listeners = null;
        }
    }

    public final Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            // Before completion this returns null rather than waiting.
            return result;
        }
    }

}
