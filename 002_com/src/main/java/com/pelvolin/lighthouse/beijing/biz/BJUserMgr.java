/*
 * Keeps one current user in a static field that every caller shares; setBjUser replaces it, and
 * the three string getters return "" while no user is set.
 */
package com.pelvolin.lighthouse.beijing.biz;

import com.pelvolin.lighthouse.beijing.http.entity.BJUserInfo;

public class BJUserMgr {

    /**
     * Starts null, and passing null to setBjUser clears it again; access is not synchronized.
     */
    private static BJUserInfo bjUserInfo;

    public static void setBjUser(BJUserInfo user) {
        bjUserInfo = user;
    }

    public static BJUserInfo getBJUser() {
        return bjUserInfo;
    }

    public static String getOrgId() {
        return bjUserInfo == null ? "" : bjUserInfo.orgId;
    }

    public static String getOrgCode() {
        return bjUserInfo == null ? "" : bjUserInfo.code;
    }

    public static String getBranchName() {
        return bjUserInfo == null ? "" : bjUserInfo.orgName;
    }
}
