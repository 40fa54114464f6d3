package com.drabefen.manager.util;

import android.content.Context;

/**
 * The meeting module's network settings file ("network" preferences).
 */
public final class NetworkXML {

    private static final String FILE = "network";
    private static final String KEY_TRYOUT_ROOM_ID = "tryoutRoomId";

    private NetworkXML() {
    }

    /** The room that a try-out meeting enters; empty when none is set. */
    public static String getTryoutRoomId(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY_TRYOUT_ROOM_ID, "");
    }
}
