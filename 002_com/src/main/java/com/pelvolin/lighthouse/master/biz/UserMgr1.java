/*
 * Tracks the signed-in user as a static UserInfo in memory and answers identity, organization and
 * role checks from it, giving "" or a fixed boolean when no user is set. login saves the user's
 * tokens Base64-encoded into the "login_user_info" preferences file, sets the in-memory user and
 * reports sign-in to AnalyzeUtil. logout removes those tokens and the login city, clears the user,
 * reports sign-off, then calls LoginMgr.logout. Other methods read tokens, login name and cities
 * back from that file, decoding only when each value's flag key is set, and store coordinates as
 * text.
 */
package com.pelvolin.lighthouse.master.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.Base64Util;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.master.entity.UserInfo;

import java.util.HashMap;

public class UserMgr1 {

    /**
     * Sole in-memory state, read by every accessor; null before login and after resetUserInfo or
     * logout.
     */
    private static UserInfo curUserInfo;

    public static UserInfo getCurUserInfo() {
        return curUserInfo;
    }

    public static void resetUserInfo() {
        // Leaves the persisted tokens untouched; only logout removes them from preferences.
        curUserInfo = null;
    }

    //是否已经登录
    public static boolean isLogin() {
        // Only isdomain "0" counts as logged in; "1" is reported by isMassesLogin instead, so the
        // two checks never both return true.
        return curUserInfo != null && "0".equals(curUserInfo.isdomain);
    }

    //是否是群众登陆
    public static boolean isMassesLogin() {
        return curUserInfo != null && "1".equals(curUserInfo.isdomain);
    }

    public static void appFinish() {
        // Sends only the analytics sign-off; the user and stored tokens remain.
        AnalyzeUtil.onProfileSignOff();

    }

    /**
     * 登出账户
     */
    public static void logout() {
        // Local tokens, the in-memory user and the login city are cleared before LoginMgr.logout
        // runs last; login name, location city and coordinates are kept.
        removeUserInfoFromeFile();
        resetUserInfo();
        removeLoginCity();
        AnalyzeUtil.onProfileSignOff();
        LoginMgr.logout();
    }


    /**
     * 保存登录信息
     */
    public static void login(UserInfo info) {
        // info must be non-null: a null is skipped when saving but then throws at info.username,
        // with curUserInfo already set to null.
        saveUserInfoToFile(info);
        curUserInfo = info;
        AnalyzeUtil.onProfileSignIn(info.username);
    }

    /**
     * 当前用户的机构 ID
     */
    public static String getOrgId() {
        // Returns "" with no user; a set user's null field is returned as null.
        return curUserInfo == null ? "" : curUserInfo.org_id;
    }

    /**
     * 当前用户的机构编码
     */
    public static String getOrgCode() {
        return curUserInfo == null ? "" : curUserInfo.org_code;
    }

    /**
     * 获取真实姓名
     */
    public static String getName() {
        return curUserInfo == null ? "" : curUserInfo.name;
    }

    /**
     * 获取组织机构名称
     */
    public static String getBranchName() {
        return curUserInfo == null ? "" : curUserInfo.branch;
    }

    /**
     * 当前用户的用户id
     */
    public static String getUserId() {
        return curUserInfo == null ? "" : curUserInfo.user_id;
    }

    /**
     * 当前用户的用户名
     */
    public static String getUserName() {
        return curUserInfo == null ? "" : curUserInfo.username;
    }

    /**
     * 头像
     */
    public static String getUserImage() {
        return curUserInfo == null ? "" : curUserInfo.user_img;
    }

    /**
     * sso的token_sso_access
     */
    public static String getSSOAccessToken() {
        // In-memory value; the copy persisted by login is read through getSSOAccessTokenFromeFile
        // and outlives resetUserInfo.
        return curUserInfo == null ? "" : curUserInfo.token_sso_access;
    }

    /**
     * 当前用户的hash
     */
    public static String getHash() {
        return curUserInfo == null ? "" : curUserInfo.hash;
    }

    /**
     * 当前用户的phone
     */
    public static String getPhone() {
        return curUserInfo == null ? "" : curUserInfo.phone;
    }

    /**
     * 当前用户的IDCardHash
     */
    public static String getIdCardHash() {
        return curUserInfo == null ? "" : curUserInfo.idCardHash;
    }

    /**
     * 获取ROLE_LEADER角色对应的userId值
     *
     * @return roles里面存在ROLE_LEADER 有该值，否则为""
     */
    public static String getGBXXUserId() {
        // First ROLE_LEADER in list order wins and its userId is returned, even if null; no user,
        // null roles or no match yield "".
        if (curUserInfo != null && curUserInfo.roles != null) {
            for (UserInfo.Role role : curUserInfo.roles) {
                if ("ROLE_LEADER".equals(role.roleName)) {
                    return role.userId;
                }
            }
        }
        return "";
    }

    /**
     * 判断是否有党组织权限（roles里面不存在ROLE_ANONYMOUS）
     */
    public static boolean isHavePartyPermission() {
        // Permission is denied only by an explicit ROLE_ANONYMOUS entry; no user, null roles or an
        // empty list return true.
        if (curUserInfo != null && curUserInfo.roles != null) {
            for (UserInfo.Role role : curUserInfo.roles) {
                if ("ROLE_ANONYMOUS".equals(role.roleName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断roles里面是否存在ROLE_LEADER
     */
    public static boolean isHasGBXXPermission() {
        // True exactly when getGBXXUserId would stop at a ROLE_LEADER entry rather than fall
        // through to "".
        if (curUserInfo != null && curUserInfo.roles != null) {
            for (UserInfo.Role role : curUserInfo.roles) {
                if ("ROLE_LEADER".equals(role.roleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断roles里面是否存在ROLE_NC_WEB
     */
    public static boolean isHasGBWLXYPermission() {
        // True when any role is named ROLE_NC_WEB; false with no user, null roles or no match.
        if (curUserInfo != null && curUserInfo.roles != null) {
            for (UserInfo.Role role : curUserInfo.roles) {
                if ("ROLE_NC_WEB".equals(role.roleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有党员教育权限
     */
    public static boolean isHasDYJYPermission() {
        // Same scan for ROLE_PARTYER, returning at the first match.
        if (curUserInfo != null && curUserInfo.roles != null) {
            for (UserInfo.Role role : curUserInfo.roles) {
                if ("ROLE_PARTYER".equals(role.roleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是干部（is_cadre为"1"）
     */
    public static boolean isHasGBermission() {
        // "1".equals(null) is already false, so the separate null test does not change the result.
        return curUserInfo != null && curUserInfo.is_cadre != null && "1".equals(curUserInfo.is_cadre);
    }

    /**
     * true only for domain_type "2"; no user or any other value gives false.
     */
    public static boolean isPrepare() {
        //用户角色1为正式党员，2为预备党员
        return curUserInfo != null && "2".equals(curUserInfo.domain_type);
    }

    /**
     * Empty tokens are skipped, so an older value under that key stays; isBase64 is always set
     * true, and commit() makes the write synchronous.
     */
    private static void saveUserInfoToFile(UserInfo info) {
        if (info != null) {
            SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (!TextUtils.isEmpty(info.token)) {
                // Encodes the default-charset bytes; getTokenFromeFile rebuilds the string with
                // the same default charset.
                editor.putString("login_token", Base64Util.encode(info.token.getBytes()));
            }
            if (!TextUtils.isEmpty(info.token_sso_access)) {
                editor.putString("token_sso_access", Base64Util.encode(info.token_sso_access.getBytes()));
            }
            if (!TextUtils.isEmpty(info.token_sso_refresh)) {
                editor.putString("token_sso_refresh", Base64Util.encode(info.token_sso_refresh.getBytes()));
            }
            editor.putBoolean("isBase64", true);
            editor.commit();
        }
    }

    /**
     * isBase64 is dropped with the tokens; a token stored later without the flag is returned
     * undecoded.
     */
    private static void removeUserInfoFromeFile() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("login_token");
        editor.remove("token_sso_access");
        editor.remove("token_sso_refresh");
        editor.remove("isBase64");

        editor.commit();
    }

    public static String getSSOAccessTokenFromeFile() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        // null when absent, "" when stored empty, otherwise decoded only if isBase64 is true.
        String token = sp.getString("token_sso_access", null);
        if (!TextUtils.isEmpty(token)) {
            if (sp.getBoolean("isBase64", false)) {
                token = new String(Base64Util.decode(token));
            }
        }
        return token;
    }

    public static String getSSORefreshTokenFromeFile() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        // Same absence, empty and decode rules, for the refresh token.
        String token = sp.getString("token_sso_refresh", null);
        if (!TextUtils.isEmpty(token)) {
            if (sp.getBoolean("isBase64", false)) {
                token = new String(Base64Util.decode(token));
            }
        }
        return token;
    }

    public static String getTokenFromeFile() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        // Same rules for the login token.
        String token = sp.getString("login_token", null);
        if (!TextUtils.isEmpty(token)) {
            if (sp.getBoolean("isBase64", false)) {
                token = new String(Base64Util.decode(token));
            }
        }
        return token;
    }

    public static String getLoginName() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        // Uses its own isLoginName flag, so logout's removal of isBase64 does not alter how the
        // name is read.
        String token = sp.getString("login_name", null);
        if (!TextUtils.isEmpty(token)) {
            if (sp.getBoolean("isLoginName", false)) {
                token = new String(Base64Util.decode(token));
            }
        }
        return token;
    }

    public static void putLoginName(String loginName) {
        // Null or empty input is ignored; apply() queues the write asynchronously.
        if (TextUtils.isEmpty(loginName)) return;
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("login_name", Base64Util.encode(loginName.getBytes()))
                .putBoolean("isLoginName", true).apply();
    }

    public static String getLocationCity() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        String location_city = sp.getString("location_city", null);
        // Decoded only when isLocationCity is set; logout keeps this city.
        if (!TextUtils.isEmpty(location_city)) {
            if (sp.getBoolean("isLocationCity", false)) {
                location_city = new String(Base64Util.decode(location_city));
            }
        }
        return location_city;
    }

    public static void putLocationCity(String locationCity) {
        // Null or empty input leaves the stored location city unchanged.
        if (TextUtils.isEmpty(locationCity)) return;
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("location_city", Base64Util.encode(locationCity.getBytes()))
                .putBoolean("isLocationCity", true).apply();
    }

    public static String getLoginCity() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        String login_city = sp.getString("login_city", null);
        // Decoded only when isLoginCity is set; removeLoginCity clears both keys and runs during
        // logout.
        if (!TextUtils.isEmpty(login_city)) {
            if (sp.getBoolean("isLoginCity", false)) {
                login_city = new String(Base64Util.decode(login_city));
            }
        }
        return login_city;
    }

    public static void putLoginCity(String loginCity) {
        // Null or empty input is ignored, keeping any earlier login city.
        if (TextUtils.isEmpty(loginCity)) return;
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("login_city", Base64Util.encode(loginCity.getBytes()))
                .putBoolean("isLoginCity", true).apply();
    }

    /**
     * Values become text: 121.5 is stored as "121.5", a missing key as "null" via
     * String.valueOf(Object); a null map throws NullPointerException.
     */
    public static void putLatitudeAndLongitude(HashMap<String, Double> arrayMap) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("Latitude", "" + String.valueOf(arrayMap.get("Latitude")))
                .putString("Longitude", "" + String.valueOf(arrayMap.get("Longitude")))
                .apply();
    }

    public static String getLatitude() {
        // "" until coordinates have been stored; the caller parses the text.
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        return sp.getString("Latitude", "");
    }

    public static String getLongitude() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        return sp.getString("Longitude", "");
    }

    public static void removeLoginCity() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        // Removes the city and its flag together, so a later read cannot decode stale data.
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("login_city");
        editor.remove("isLoginCity");
        editor.commit();
    }

    public static void removeLoginName() {
        // Not part of logout, so the remembered name persists until this is called.
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("login_name");
        editor.remove("isLoginName");
        editor.commit();
    }
}
