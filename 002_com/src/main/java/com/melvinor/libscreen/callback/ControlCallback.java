/*
 * Reports how a control action ended: success, or an error code with a reason.
 */
package com.melvinor.libscreen.callback;

public interface ControlCallback {
    void onSuccess();

    void onError(int errorCode, String reason);
}
