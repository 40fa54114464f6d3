/*
 * Keeps session state in static fields shared by every caller in the process, reached only through
 * static getters and setters. The class is final and has a private constructor, so it can't be
 * instantiated from outside.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * The meeting session's state: the sign-in, the user, the room looked up, the company whose
 * config applies and which kind of server the session is on.
 */
public final class GlobalData {

    /**
     * Object fields start as null and flags as false until their setter runs, and each setter
     * simply overwrites the earlier value.
     */
    private static HttpLoginInfo httpLoginInfo;
    private static CurrentUserInfo currentUserInfo;
    private static LoginResponse bindingLoginResponse;
    private static PreRoomInfo preRoomInfo;
    private static String companyId;
    private static boolean privateAccountLogin;
    private static boolean oldPrivateServer;
    private static boolean accountLogin;
    private static boolean meetingEnter;

    private GlobalData() {
    }

    public static HttpLoginInfo getHttpLoginInfo() {
        return httpLoginInfo;
    }

    public static void setHttpLoginInfo(HttpLoginInfo info) {
        httpLoginInfo = info;
    }

    public static CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public static void setCurrentUserInfo(CurrentUserInfo info) {
        currentUserInfo = info;
    }

    public static LoginResponse getBindingLoginResponse() {
        return bindingLoginResponse;
    }

    public static void setPreRoomInfo(PreRoomInfo info) {
        preRoomInfo = info;
    }

    public static String getCompanyId() {
        return companyId;
    }

    public static void setPrivateAccountLogin(boolean value) {
        privateAccountLogin = value;
    }

    public static boolean isOldPrivateServer() {
        return oldPrivateServer;
    }

    /**
     * Writes the flag that isOldPrivateServer reads; nothing here resets it, so it keeps its value
     * until it is set again.
     */
    public static void setIsOldPrivateServer(boolean value) {
        oldPrivateServer = value;
    }

    public static void setIsAccountLogin(boolean value) {
        accountLogin = value;
    }

    public static void setIsMeetingEnter(boolean value) {
        meetingEnter = value;
    }
}
