package com.drabefen.fastmeetingcloud.model.update;

/**
 * Whether the last update check found a newer version (the settings show it as a mark).
 */
public final class CheckUpdateHelper {

    private static volatile boolean updatable;

    private CheckUpdateHelper() {
    }

    public static void setUpdatable(boolean value) {
        updatable = value;
    }
}
