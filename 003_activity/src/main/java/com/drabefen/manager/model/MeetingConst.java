package com.drabefen.manager.model;

/**
 * What the app that started the meeting asked for: the room to enter, whether it signs in for
 * another app (third login) and whether the meeting is a patrol.
 */
public final class MeetingConst {

    private static long roomid;
    private static boolean isThirdLogin;
    private static boolean isLocalPatrol;

    private MeetingConst() {
    }

    public static void reset() {
        roomid = 0;
        isThirdLogin = false;
        isLocalPatrol = false;
    }

    public static long getRoomid() {
        return roomid;
    }

    public static void setRoomid(long id) {
        roomid = id;
    }

    public static boolean isIsThirdLogin() {
        return isThirdLogin;
    }

    public static void setIsThirdLogin(boolean third) {
        isThirdLogin = third;
    }

    public static boolean isIsLocalPatrol() {
        return isLocalPatrol;
    }

    public static void setIsLocalPatrol(boolean patrol) {
        isLocalPatrol = patrol;
    }
}
