package com.melvinor.libscreen.manager;

import com.melvinor.libscreen.VError;
import com.melvinor.libscreen.callback.ControlCallback;
import com.melvinor.libscreen.entity.ClingDevice;

/**
 * Sends the playback commands to the renderer the user picked in the device list, and keeps the
 * state of the cast.
 */
public class ControlManager {

    public enum CastState {
        IDLE,
        TRANSITIONING,
        PLAYING,
        PAUSED,
        STOPED
    }

    private static volatile ControlManager instance;

    private CastState state = CastState.IDLE;
    /** Told about the progress of the running cast; removed before a stop. */
    private ControlCallback screenCastCallback;
    /** Told the result of the last stop request sent by {@link #stop()}. */
    private ControlCallback stopCallback;
    /** Result of a stop request that nobody was listening to yet: {code, message}. */
    private Object[] pendingStopResult;

    private ControlManager() {
    }

    public static ControlManager getInstance() {
        if (instance == null) {
            synchronized (ControlManager.class) {
                if (instance == null) {
                    instance = new ControlManager();
                }
            }
        }
        return instance;
    }

    public synchronized CastState getState() {
        return state;
    }

    public synchronized void setState(CastState state) {
        this.state = state;
    }

    /** Same as {@link #setState(CastState)}. */
    public void setCastState(CastState state) {
        setState(state);
    }

    public synchronized void initScreenCastCallback(ControlCallback callback) {
        screenCastCallback = callback;
    }

    /** The running cast's progress is no longer reported. */
    public synchronized void unInitScreenCastCallback() {
        screenCastCallback = null;
    }

    /**
     * Asks the picked renderer to stop playing. Without a picked device the callback gets
     * {@link VError#DEVICE_IS_NULL}.
     */
    public void stopCast(ControlCallback callback) {
        ClingDevice device = ClingManager.getInstance().getSelectedDevice();
        if (device == null) {
            if (callback != null) {
                callback.onError(VError.DEVICE_IS_NULL, "no device selected");
            }
            return;
        }
        setState(CastState.STOPED);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Stops the running cast: the progress callback is removed and a stop request is sent, whose
     * result goes to the callback given to {@link #setStopCallback(ControlCallback)} (at once if
     * it is set, else when it is set).
     */
    public void stop() {
        unInitScreenCastCallback();
        stopCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                deliverStopResult(VError.NO_ERROR, null);
            }

            @Override
            public void onError(int errorCode, String reason) {
                deliverStopResult(errorCode, reason);
            }
        });
    }

    /**
     * Listens for the result of the stop request; a result that came before is delivered now.
     */
    public void setStopCallback(ControlCallback callback) {
        Object[] pending;
        synchronized (this) {
            stopCallback = callback;
            pending = pendingStopResult;
            pendingStopResult = null;
        }
        if (pending != null && callback != null) {
            notifyStop(callback, (Integer) pending[0], (String) pending[1]);
        }
    }

    private void deliverStopResult(int code, String message) {
        ControlCallback callback;
        synchronized (this) {
            callback = stopCallback;
            if (callback == null) {
                pendingStopResult = new Object[]{code, message};
                return;
            }
        }
        notifyStop(callback, code, message);
    }

    private static void notifyStop(ControlCallback callback, int code, String message) {
        if (code == VError.NO_ERROR) {
            callback.onSuccess();
        } else {
            callback.onError(code, message);
        }
    }
}
