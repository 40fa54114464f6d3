// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob.pushsdk;

/**
 * Receives the answer of an asynchronous MobPush query, on the main thread.
 */
public interface MobPushCallback<T> {
    void onCallback(T data);
}
