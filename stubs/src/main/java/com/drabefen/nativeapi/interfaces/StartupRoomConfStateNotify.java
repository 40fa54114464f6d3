/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.interfaces;

/** What the engine reports while it enters a room. */
public interface StartupRoomConfStateNotify {

    void onUserCancel();

    void onState(int nState);

    void onSessionCreateFailed();

    void onSessionClosed();

    void onNeedUpdate(boolean mustUpdate, String strUpgradeVersion, String[] strArray);

    void onActionResult(int nResult);

    void inputRoomPassword(String strPassword);
}
