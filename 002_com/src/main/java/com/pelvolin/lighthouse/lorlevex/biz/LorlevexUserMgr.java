/*
 * Holds the logged-in user and a help URL in static fields shared across the process. login sets
 * both, resetUserInfo clears only the user and keeps helpUrl, and the org getters return an empty
 * string rather than null while no user is set.
 */
package com.pelvolin.lighthouse.lorlevex.biz;

import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexUserReply;

public class LorlevexUserMgr {

    private static LorlevexUserReply.LorlevexUser curUserInfo;

    private static String helpUrl;

    public static LorlevexUserReply.LorlevexUser getCurUserInfo() {
        return curUserInfo;
    }

    public static void resetUserInfo() {
        curUserInfo = null;
    }

    public static void login(LorlevexUserReply.LorlevexUser info, String helpUrl) {
        curUserInfo = info;
        LorlevexUserMgr.helpUrl = helpUrl;
    }

    public static String getOrgId() {
        return curUserInfo == null ? "" : curUserInfo.orgId;
    }

    public static String getOrgCode() {
        return curUserInfo == null ? "" : curUserInfo.orgCode;
    }

    public static String getUserId() {
        return curUserInfo == null ? "" : curUserInfo.orgName;
    }

    public static String getHelpUrl() {
        // A null URL becomes "" so callers can use the result without a null check.
        return helpUrl == null ? "" : helpUrl;
    }


}
