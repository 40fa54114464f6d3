/*
 * Holds the signed-in user as one static UserInfo in memory and answers identity, organization and
 * role questions from it, returning "" or a fixed boolean when no user is set. login stores the
 * user's tokens Base64-encoded in the "login_user_info" preferences file, sets the in-memory user
 * and reports sign-in to AnalyzeUtil. logout removes those tokens, clears the user and the saved
 * login city, then reports sign-off. Separate readers load tokens, login name and cities back from
 * the file, decoding a value only when its matching flag key was written. The same file also holds
 * coordinates and per-page download markers, which neither login nor logout touches.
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

public class UserMgr {

    /**
     * The only in-memory state: null before login and after resetUserInfo or logout, and every
     * accessor below treats null as "no user".
     */
    private static UserInfo curUserInfo;

    public static UserInfo getCurUserInfo() {
        return curUserInfo;
    }

    /**
     * Clears only the in-memory user; the tokens saved in preferences stay, so getTokenFromeFile
     * still returns them afterwards.
     */
    public static void resetUserInfo() {
        curUserInfo = null;
    }

    //是否已经登录
    public static boolean isLogin() {
        // Any non-empty isdomain counts as logged in, so a user with isdomain "1" is both logged
        // in here and a masses login in isMassesLogin.
        return curUserInfo != null && !TextUtils.isEmpty(curUserInfo.isdomain);
    }

    public static boolean isMassesLogin() {
        return curUserInfo != null && "1".equals(curUserInfo.isdomain);
    }

    /**
     * Reports sign-off to analytics only; unlike logout it keeps the in-memory user and every
     * saved token.
     */
    public static void appFinish() {
        AnalyzeUtil.onProfileSignOff();

    }

    /**
     * 登出账户
     */
    public static void logout() {
        // Saved tokens are removed first, then the in-memory user, then the login city; the login
        // name, location city, coordinates and download markers are all kept.
        removeUserInfoFromeFile();
        resetUserInfo();
        removeLoginCity();
        AnalyzeUtil.onProfileSignOff();
    }


    /**
     * 保存登录信息
     */
    public static void login(UserInfo info) {
        // info must be non-null: saveUserInfoToFile skips null, but info.username below then
        // throws NullPointerException after curUserInfo has already been set to null.
        saveUserInfoToFile(info);
        curUserInfo = info;
        AnalyzeUtil.onProfileSignIn(info.username);
    }

    /**
     * 当前用户的机构 ID
     */
    public static String getOrgId() {
        // Like the getters below, returns "" when no user is set, but passes a null field of a set
        // user through unchanged.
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
        // Reads the in-memory copy; getSSOAccessTokenFromeFile reads the persisted one, which
        // survives resetUserInfo.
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
        // Returns the userId of the first ROLE_LEADER role in list order; with no user, null roles
        // or no match the result is "", and a matching role whose userId is null returns null.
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
        // Defaults to true: no user, null roles or an empty list all grant permission; only an
        // explicit ROLE_ANONYMOUS entry denies it.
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
        // Same scan as getGBXXUserId, so this is true exactly when that method would stop at a
        // ROLE_LEADER entry instead of falling through to "".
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
     * 判断是否有党员教育权限
     */
    public static boolean isHasDYJYPermission() {
        // True as soon as any role is named ROLE_PARTYER; false with no user, null roles or no
        // such entry.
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
        // The is_cadre null check changes nothing on its own, since "1".equals(null) is already
        // false.
        return curUserInfo != null && curUserInfo.is_cadre != null && "1".equals(curUserInfo.is_cadre);
    }

    /**
     * Only domain_type "2" gives true; "1", any other value, or no user gives false.
     */
    public static boolean isPrepare() {
        //用户角色1为正式党员，2为预备党员
        return curUserInfo != null && "2".equals(curUserInfo.domain_type);
    }

    /**
     * Only non-empty tokens are written, so a key whose new token is empty keeps its earlier
     * value; isBase64 is set true regardless, marking every stored token as encoded. commit()
     * writes synchronously, so the tokens are on disk before login goes on.
     */
    private static void saveUserInfoToFile(UserInfo info) {
        if (info != null) {
            SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (!TextUtils.isEmpty(info.token)) {
                // getBytes() uses the platform default charset, and the readers rebuild with new
                // String() on the same default, so the round trip returns the original text.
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
     * isBase64 is removed together with the tokens, so a token later stored without the flag is
     * read back exactly as written, undecoded.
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
        // Returns null when the key is absent and "" when stored empty; otherwise the text is
        // decoded only when isBase64 is true.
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
        // Same null, empty and decode rules as getSSOAccessTokenFromeFile, applied to the refresh
        // token.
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
        // Same rules again for the login token written by saveUserInfoToFile.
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
        // Decoding depends on isLoginName, set by putLoginName, not on isBase64, so logout
        // removing isBase64 does not change how the name is read.
        String token = sp.getString("login_name", null);
        if (!TextUtils.isEmpty(token)) {
            if (sp.getBoolean("isLoginName", false)) {
                token = new String(Base64Util.decode(token));
            }
        }
        return token;
    }

    public static void putLoginName(String loginName) {
        // Null or empty names are ignored and any stored name stays; apply() writes
        // asynchronously, unlike the commit() used by the remove methods.
        if (TextUtils.isEmpty(loginName)) return;
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("login_name", Base64Util.encode(loginName.getBytes()))
                .putBoolean("isLoginName", true).apply();
    }

    public static String getLocationCity() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        String location_city = sp.getString("location_city", null);
        // Decoded only when putLocationCity has set isLocationCity; logout leaves both keys in
        // place.
        if (!TextUtils.isEmpty(location_city)) {
            if (sp.getBoolean("isLocationCity", false)) {
                location_city = new String(Base64Util.decode(location_city));
            }
        }
        return location_city;
    }

    public static void putLocationCity(String locationCity) {
        if (TextUtils.isEmpty(locationCity)) return;
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("location_city", Base64Util.encode(locationCity.getBytes()))
                .putBoolean("isLocationCity", true).apply();
    }

    public static String getLoginCity() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        String login_city = sp.getString("login_city", null);
        // Decoded only when putLoginCity has set isLoginCity; removeLoginCity, called from logout,
        // clears both keys.
        if (!TextUtils.isEmpty(login_city)) {
            if (sp.getBoolean("isLoginCity", false)) {
                login_city = new String(Base64Util.decode(login_city));
            }
        }
        return login_city;
    }

    public static void putLoginCity(String loginCity) {
        // Null or empty city names are ignored, leaving any previously stored login city
        // unchanged.
        if (TextUtils.isEmpty(loginCity)) return;
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("login_city", Base64Util.encode(loginCity.getBytes()))
                .putBoolean("isLoginCity", true).apply();
    }

    /**
     * Each coordinate is stored as text: a Double 31.2 becomes "31.2", and a missing map key
     * becomes the string "null" because String.valueOf receives a null Object. A null map throws
     * NullPointerException.
     */
    public static void putLatitudeAndLongitude(HashMap<String, Double> arrayMap) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        sp.edit().putString("Latitude", "" + String.valueOf(arrayMap.get("Latitude")))
                .putString("Longitude", "" + String.valueOf(arrayMap.get("Longitude")))
                .apply();
    }

    public static String getLatitude() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        // Returns "" until putLatitudeAndLongitude has run; callers get text and must parse it
        // themselves.
        return sp.getString("Latitude", "");
    }

    public static String getLongitude() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        return sp.getString("Longitude", "");
    }

    public static void removeLoginCity() {
        // commit() finishes the removal before logout moves on to its sign-off report.
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("login_city");
        editor.remove("isLoginCity");
        editor.commit();
    }

    public static void removeLoginName() {
        // logout does not call this, so the remembered login name survives sign-out until this
        // runs.
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("login_name");
        editor.remove("isLoginName");
        editor.commit();
    }

    /**
     * 下载状态
     */
    public static void savaDownloadState(String readerPageId) {
        // The page id is both key and value in the shared login_user_info file, so ids must not
        // equal other keys there, such as "login_token", or they replace that entry.
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(readerPageId, readerPageId);

        editor.apply();
    }

    /**
     * 获取下载状态
     */
    public static String getDownloadState(String readerPageId) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        // Returns the id itself once it has been marked and "" otherwise; logout leaves these
        // markers in place.
        return sp.getString(readerPageId, "");
    }

}
