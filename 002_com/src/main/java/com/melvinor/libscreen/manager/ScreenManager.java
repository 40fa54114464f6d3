package com.melvinor.libscreen.manager;

/**
 * Entry point of the screen-casting module for the player pages.
 */
public class ScreenManager {
    private static volatile ScreenManager instance;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            synchronized (ScreenManager.class) {
                if (instance == null) {
                    instance = new ScreenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Forgets the picked device and the cast state and starts a fresh device search, before the
     * device list opens.
     */
    public void reset() {
        ClingManager.getInstance().setSelectedDevice(null);
        ControlManager.getInstance().setState(ControlManager.CastState.IDLE);
        ClingManager.getInstance().startClingService();
    }
}
