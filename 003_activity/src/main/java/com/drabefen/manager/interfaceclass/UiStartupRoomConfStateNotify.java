/*
 * Wraps another StartupRoomConfStateNotify so that each engine report reaches it on the main
 * thread. A report is delivered only while the weakly held screen still exists and is neither
 * finishing nor destroyed; otherwise it is dropped, not queued.
 */
package com.drabefen.manager.interfaceclass;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

import java.lang.ref.WeakReference;

/**
 * Passes the engine's reports on to the screen on the main thread, while the screen is active.
 */
public class UiStartupRoomConfStateNotify implements StartupRoomConfStateNotify {

    private final StartupRoomConfStateNotify target;
    /**
     * Weak, so pending reports do not keep a closed screen alive; a cleared reference counts as
     * inactive.
     */
    private final WeakReference<? extends Activity> activity;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UiStartupRoomConfStateNotify(StartupRoomConfStateNotify target, WeakReference<? extends Activity> activity) {
        this.target = target;
        this.activity = activity;
    }

    private void onUi(Runnable report) {
        main.post(() -> {
            // The check runs when the post executes, not when it is queued, so a screen that
            // finishes in between drops the report. Posts through one Handler keep their order.
            if (UiHelper.isActivityActive(activity.get())) {
                report.run();
            }
        });
    }

    @Override
    public void onUserCancel() {
        onUi(target::onUserCancel);
    }

    @Override
    public void onState(int nState) {
        onUi(() -> target.onState(nState));
    }

    @Override
    public void onSessionCreateFailed() {
        onUi(target::onSessionCreateFailed);
    }

    @Override
    public void onSessionClosed() {
        onUi(target::onSessionClosed);
    }

    @Override
    public void onNeedUpdate(boolean mustUpdate, String strUpgradeVersion, String[] strArray) {
        onUi(() -> target.onNeedUpdate(mustUpdate, strUpgradeVersion, strArray));
    }

    @Override
    public void onActionResult(int nResult) {
        onUi(() -> target.onActionResult(nResult));
    }

    @Override
    public void inputRoomPassword(String strPassword) {
        onUi(() -> target.inputRoomPassword(strPassword));
    }
}
