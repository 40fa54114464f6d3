package com.drabefen.fastmeetingcloud.domain;

/**
 * The server's answer to a room look-up: its result code (20401: no such room) and the room.
 */
public class PreRoomInfoResultDto {

    private long resCode;
    private PreRoomInfo roomInfo;

    public long getResCode() {
        return resCode;
    }

    public PreRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
