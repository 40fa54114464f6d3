/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;

/** The engine's session data: the sign-in parameters in use and the room to enter. */
public final class ConfDataContainer {

    private static final ConfDataContainer INSTANCE = new ConfDataContainer();
    private LoginParam cache;
    private RoomInfo currentRoomInfo;

    private ConfDataContainer() {
    }

    public static ConfDataContainer getInstance() {
        return INSTANCE;
    }

    public synchronized LoginParam getLoginInfoFromCache() {
        if (cache == null) {
            cache = ConfConfig.getInstance().readLoginParam();
        }
        return cache;
    }

    public synchronized void setLoginInfoToCache(LoginParam param) {
        cache = param;
    }

    public synchronized void saveLoginParamFromCache() {
        if (cache != null) {
            ConfConfig.getInstance().writeLoginParam(cache);
        }
    }

    public synchronized boolean setCurrentRoomInfo(RoomInfo roomInfo) {
        if (roomInfo == null || roomInfo.roomID <= 0) {
            return false;
        }
        currentRoomInfo = roomInfo;
        return true;
    }

    public synchronized boolean setCurrentRoomInfoByRoomID(long roomId, String roomNodeId, int roomTypeClassify) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.roomID = roomId;
        roomInfo.roomNodeID = roomNodeId;
        roomInfo.nIsPatrol = roomTypeClassify;
        return setCurrentRoomInfo(roomInfo);
    }

    public synchronized RoomInfo getCurrentRoomInfo() {
        return currentRoomInfo;
    }
}
