/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.adaptor;

/** The engine's sign-in parameters. */
public class LoginParam {

    public String lastServerAddr;
    public String lastUserName;
    public String userPassword;
    public String lastNickName;
    public String roomPassword;
    public boolean saveUserPassword;
    public int userLoginType;
    public boolean loginWithUnRegister;
    public boolean exitNormalOnMeetingRoom = true;
    public long loginRoomID;

    public LoginParam copy() {
        LoginParam p = new LoginParam();
        p.lastServerAddr = lastServerAddr;
        p.lastUserName = lastUserName;
        p.userPassword = userPassword;
        p.lastNickName = lastNickName;
        p.roomPassword = roomPassword;
        p.saveUserPassword = saveUserPassword;
        p.userLoginType = userLoginType;
        p.loginWithUnRegister = loginWithUnRegister;
        p.exitNormalOnMeetingRoom = exitNormalOnMeetingRoom;
        p.loginRoomID = loginRoomID;
        return p;
    }
}
