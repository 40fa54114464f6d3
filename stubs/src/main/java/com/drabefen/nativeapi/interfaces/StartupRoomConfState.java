/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.interfaces;

/**
 * Enters the current room. The native engine is not rebuilt: entering reports the first states
 * and then success (0), or 8450 when no room is set.
 */
public class StartupRoomConfState {

    private StartupRoomConfStateNotify notify;
    private boolean canceled;

    public void initAction(StartupRoomConfStateNotify notify) {
        this.notify = notify;
    }

    public void startupMeetingRoom() {
        canceled = false;
        if (notify == null) {
            return;
        }
        if (ConfDataContainer.getInstance().getCurrentRoomInfo() == null) {
            notify.onActionResult(8450);
            return;
        }
        for (int state = 0; state <= 3 && !canceled; state++) {
            notify.onState(state);
        }
        if (!canceled) {
            notify.onActionResult(0);
        }
    }

    public void startupMeetingRoomWhenUpdateLater() {
        startupMeetingRoom();
    }

    public void startupMeetingRoomWhenInputRoomPassWord() {
        startupMeetingRoom();
    }

    public void cancelStartup() {
        canceled = true;
        if (notify != null) {
            notify.onUserCancel();
        }
    }

    public void release() {
        notify = null;
    }
}
