package com.drabefen.fastmeetingcloud.domain;

/**
 * A room as the server describes it before entering: its id, name and whether it asks a password.
 */
public class PreRoomInfo {

    private long roomId;
    private String roomName;
    private boolean hasPassword;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
