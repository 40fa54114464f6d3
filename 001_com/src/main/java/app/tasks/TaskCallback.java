/*
 * Callback that receives either a result or an int error code with a message.
 */
package app.tasks;

public interface TaskCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
