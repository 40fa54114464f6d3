// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob;

/**
 * The outcome of an SDK operation: onComplete with its result, or onFailure with the cause.
 */
public abstract class OperationCallback<T> {

    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
