/*
 * Read-only holder of a meeting user's id, names, password and level, with a nested instance of
 * the same type for replies that wrap the user.
 */
package com.drabefen.fastmeetingcloud.domain;

/**
 * The signed-in meeting user; the server's reply holds it under "userInfo".
 */
public class CurrentUserInfo {

    /**
     * On the wrapping reply object, getUserInfo reaches the user.
     */
    private CurrentUserInfo userInfo;
    private long userId;
    private String userName;
    private String nickName;
    private String password;
    private int userLevel;

    public CurrentUserInfo getUserInfo() {
        return userInfo;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
