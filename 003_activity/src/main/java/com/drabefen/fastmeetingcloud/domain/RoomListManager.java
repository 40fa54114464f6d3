package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms the signed-in user may enter, as the server last listed them.
 */
public final class RoomListManager {

    private static final List<PreRoomInfo> ROOMS = new ArrayList<>();

    private RoomListManager() {
    }

    public static synchronized void clearAll() {
        ROOMS.clear();
    }

    public static synchronized void setRooms(List<PreRoomInfo> rooms) {
        ROOMS.clear();
        if (rooms != null) {
            ROOMS.addAll(rooms);
        }
    }

    public static synchronized List<PreRoomInfo> getRooms() {
        return new ArrayList<>(ROOMS);
    }
}
