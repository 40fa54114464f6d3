package com.pelvolin.lighthouse.master.data;

import com.pelvolin.lighthouse.master.entity.UserInfo;

/**
 * The signed-in user of the lighthouse screens, as the app's session keeps it
 * ({@link app.launch.UserSession}).
 */
public final class UserSession {

    private UserSession() {
    }

    /**
     * The signed-in user's info; signed out, an empty one (no name, no phone), so that callers
     * reading a field do not have to check for null.
     */
    public static UserInfo getInstance() {
        UserInfo user = app.launch.UserSession.getUser();
        return user == null ? new UserInfo() : user;
    }
}
