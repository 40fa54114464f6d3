package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms the signed-in user created, as the server last listed them.
 */
public final class MyRoomListManager {

    private static final List<PreRoomInfo> ROOMS = new ArrayList<>();

    private MyRoomListManager() {
    }

    public static synchronized void clearAll() {
        ROOMS.clear();
    }
}
