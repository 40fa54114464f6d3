/*
 * Holds one process-wide user record in a static field. setUserInfo replaces the record, and each
 * getter reads one field from it.
 */
package app.brisanix.api;

import com.pelvolin.lighthouse.beijing.http.entity.BJUserInfo;

/**
 * 保存当前用户信息，未设置时返回空字符串
 */
public class UserInfoHolder {

    private static BJUserInfo userInfo;

    public static String getOrgName() {
        // Only a missing record maps to an empty string; a record whose orgName is null still
        // returns null.
        return userInfo == null ? "" : userInfo.orgName;
    }

    public static String getUserCode() {
        return userInfo == null ? "" : userInfo.code;
    }

    public static String getOrgId() {
        return userInfo == null ? "" : userInfo.orgId;
    }

    public static void setUserInfo(BJUserInfo userInfo) {
        UserInfoHolder.userInfo = userInfo;
    }
}
