package app.launch;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;

import java.util.ArrayList;

/**
 * The signed-in user, read from where the two login flows keep it:
 * <ul>
 * <li>the login screens (LoginFragment, LoginCodeFragment, Bind*Act) store the access token in SP
 * "token" / "access_token" / "refresh_token" and the profile ({@link FgrxxBean}) in MMKV
 * "userInfo";</li>
 * <li>the older login ({@link LoginHelper}) keeps a {@link UserInfo} in {@link UserMgr}, with its
 * tokens in the "login_user_info" preferences file.</li>
 * </ul>
 * A UserMgr user wins when there is one; otherwise the stored profile is turned into a
 * {@link UserInfo} once and that same object is returned until the stored profile changes, so
 * changes callers make to it (a new avatar ...) stay visible to later callers.
 */
public final class UserSession {

    private static final String KEY_USER_INFO = "userInfo";
    private static final String ROLE_LEADER = "ROLE_LEADER";
    private static final String ROLE_PARTYER = "ROLE_PARTYER";

    /** The UserInfo built from the stored profile, and the profile JSON it was built from. */
    private static UserInfo profileUser;
    private static String profileJson;

    private UserSession() {
    }

    // ---- the user object ------------------------------------------------------------------

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static synchronized UserInfo getUserInfo() {
        UserInfo current = UserMgr.getCurUserInfo();
        if (current != null) {
            return current;
        }
        MmkvUtils mmkv = MmkvUtils.getInstance();
        String json = mmkv == null ? null : mmkv.get_common(KEY_USER_INFO);
        if (TextUtils.isEmpty(json)) {
            profileUser = null;
            profileJson = null;
            return null;
        }
        if (profileUser != null && json.equals(profileJson)) {
            return profileUser;
        }
        FgrxxBean bean = mmkv.get_common_json(KEY_USER_INFO, FgrxxBean.class);
        if (bean == null || bean.getResult() == null || bean.getResult().getUserId() == null) {
            return null;
        }
        profileUser = fromProfile(bean.getResult());
        profileJson = json;
        return profileUser;
    }

    public static UserInfo getUser() {
        return getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public static UserInfo getCurrent() {
        return getUserInfo();
    }

    /**
     * Makes info the signed-in user (older login flow); its tokens are kept in the
     * "login_user_info" preferences file.
     */
    public static synchronized void saveUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        UserMgr.login(info);
    }

    /**
     * Signs the user out: forgets the UserMgr user and its stored tokens, the stored profile and
     * the login screens' tokens.
     */
    public static synchronized void logout() {
        if (UserMgr.getCurUserInfo() != null) {
            UserMgr.logout();
        }
        MmkvUtils mmkv = MmkvUtils.getInstance();
        if (mmkv != null) {
            mmkv.remove_common(KEY_USER_INFO);
        }
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("access_token");
        SPUtils.getInstance().remove("refresh_token");
        profileUser = null;
        profileJson = null;
    }

    /** Same as {@link #logout()}: the session is rejected (e.g. HTTP 403 on re-sync). */
    public static void clearUserInfo() {
        logout();
    }

    /**
     * Drops what this class holds in memory, after the login screens have removed the stored
     * profile and token themselves (AppModel.logOut).
     */
    public static synchronized void clearUserSession() {
        if (UserMgr.getCurUserInfo() != null) {
            UserMgr.logout();
        }
        profileUser = null;
        profileJson = null;
    }

    // ---- login state ----------------------------------------------------------------------

    /**
     * True while the login screens' token is stored or the older login has a user.
     */
    public static boolean isLoggedIn() {
        return SlbLoginUtil.get().isUserLogin() || UserMgr.isLogin();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    // ---- tokens ---------------------------------------------------------------------------

    /**
     * The session token sent with the app's API calls: the older login's token, else the login
     * screens' token (SP "token").
     */
    public static String getToken() {
        UserInfo current = UserMgr.getCurUserInfo();
        if (current != null && !TextUtils.isEmpty(current.token)) {
            return current.token;
        }
        return SPUtils.getInstance().getString("token", "");
    }

    /**
     * The OAuth access token used as "Bearer": SP "access_token" from the login screens, else the
     * older login's SSO access token.
     */
    public static String getAccessToken() {
        String token = SPUtils.getInstance().getString("access_token", "");
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getInstance().getString("token", "");
        }
        if (TextUtils.isEmpty(token)) {
            UserInfo current = UserMgr.getCurUserInfo();
            if (current != null && !TextUtils.isEmpty(current.token_sso_access)) {
                token = current.token_sso_access;
            } else {
                String stored = UserMgr.getSSOAccessTokenFromeFile();
                token = stored == null ? "" : stored;
            }
        }
        return token;
    }

    /**
     * The value of the "Fs-Ck" header: the login screens' token (SP "token"), or null when none
     * is stored so that callers leave the header out.
     */
    public static String getFsCk() {
        String token = SPUtils.getInstance().getString("token", "");
        return TextUtils.isEmpty(token) ? null : token;
    }

    // ---- user fields ----------------------------------------------------------------------

    public static String getUserId() {
        UserInfo u = getUserInfo();
        return u == null || u.user_id == null ? "" : u.user_id;
    }

    /** The member's hashed id card number. */
    public static String getIdCardHash() {
        UserInfo u = getUserInfo();
        return u == null || u.idCardHash == null ? "" : u.idCardHash;
    }

    /** The member's hash id. */
    public static String getHash() {
        UserInfo u = getUserInfo();
        return u == null || u.hash == null ? "" : u.hash;
    }

    public static String getUserHash() {
        return getHash();
    }

    /**
     * The hash kept by the login screens' stored profile, for when the current user (e.g. one
     * signed in by the older login) carries none.
     */
    public static String getBackupUserHash() {
        FgrxxBean.ResultBean profile = profile();
        return profile == null || profile.getHash() == null ? "" : profile.getHash();
    }

    /** The login name. */
    public static String getUserName() {
        UserInfo u = getUserInfo();
        return u == null || u.username == null ? "" : u.username;
    }

    /** The id a web page asks for with the user's info: the login name. */
    public static String getId() {
        return getUserName();
    }

    /** The real name. */
    public static String getName() {
        UserInfo u = getUserInfo();
        return u == null || u.name == null ? "" : u.name;
    }

    /** The name a member signs requests with (pelrirex forms): the real name. */
    public static String getMemberName() {
        return getName();
    }

    public static String getPhone() {
        UserInfo u = getUserInfo();
        return u == null || u.phone == null ? "" : u.phone;
    }

    /** The head picture URL. */
    public static String getAvatar() {
        UserInfo u = getUserInfo();
        return u == null || u.user_img == null ? "" : u.user_img;
    }

    public static String getOrgId() {
        UserInfo u = getUserInfo();
        return u == null || u.org_id == null ? "" : u.org_id;
    }

    /** The branch id is the id of the member's party organisation. */
    public static String getBranchId() {
        return getOrgId();
    }

    public static String getOrgCode() {
        UserInfo u = getUserInfo();
        return u == null || u.org_code == null ? "" : u.org_code;
    }

    public static String getOrgName() {
        UserInfo u = getUserInfo();
        return u == null || u.org_name == null ? "" : u.org_name;
    }

    /** The branch (党支部) name. */
    public static String getBranchName() {
        UserInfo u = getUserInfo();
        if (u == null) {
            return "";
        }
        if (!TextUtils.isEmpty(u.branch)) {
            return u.branch;
        }
        return u.org_name == null ? "" : u.org_name;
    }

    /** The stored profile's area code: the county the member belongs to, else the city's. */
    public static String getAreaCode() {
        FgrxxBean.ResultBean profile = profile();
        if (profile == null) {
            return "";
        }
        if (!TextUtils.isEmpty(profile.getRealityAreaCode())) {
            return profile.getRealityAreaCode();
        }
        return profile.getCityAreaCode() == null ? "" : profile.getCityAreaCode();
    }

    /** The last known latitude ("" when never located). */
    public static String getLatitude() {
        return UserMgr.getLatitude();
    }

    /** The last known longitude ("" when never located). */
    public static String getLongitude() {
        return UserMgr.getLongitude();
    }

    // ---- identity -------------------------------------------------------------------------

    /** True when the user's identity is a party member's (or, for the older login, not a masses user). */
    public static boolean isPartyMember() {
        FgrxxBean.ResultBean profile = profile();
        if (profile != null && profile.getIdentity() != null) {
            return profile.getIdentity().contains("PARTY_MEMBER");
        }
        UserInfo u = UserMgr.getCurUserInfo();
        return u != null && !"1".equals(u.isdomain);
    }

    /** True when the user is a cadre (干部). */
    public static boolean isCadre() {
        UserInfo u = getUserInfo();
        return u != null && "1".equals(u.is_cadre);
    }

    /**
     * True when the user holds the leader role (cadre learning), which opens the study centre
     * to non-party users too.
     */
    public static boolean isPrivileged() {
        return hasRole(ROLE_LEADER);
    }

    /**
     * False only when the user's roles include the anonymous role, i.e. the account is not tied
     * to a party organisation; with no user or no roles access is granted.
     */
    public static boolean isAllowed() {
        return !hasRole("ROLE_ANONYMOUS");
    }

    /** Same as {@link #isAllowed()}: the account is tied to a party organisation. */
    public static boolean hasAccess() {
        return isAllowed();
    }

    /**
     * True when the signed-in user's party-member data is on file (party-member role), which the
     * party-member classroom's tests need.
     */
    public static boolean hasLogin() {
        return hasRole(ROLE_PARTYER);
    }

    /** True when the user is certified as a cadre (leader role: cadre learning). */
    public static boolean isVerified() {
        return hasRole(ROLE_LEADER);
    }

    /** True when the user holds the party-member role: the branch's member data is on file. */
    public static boolean hasBranchInfo() {
        return hasRole(ROLE_PARTYER);
    }

    /** True when the user may use party-member education (party-member role). */
    public static boolean hasDyjyPermission() {
        return hasRole(ROLE_PARTYER);
    }

    /** True when the user is a party-member education user (party-member role). */
    public static boolean isDyjyUser() {
        return hasRole(ROLE_PARTYER);
    }

    /** True when the user is a cadre learning user (a cadre). */
    public static boolean isGbxxUser() {
        return isCadre();
    }

    /** True when the user may open the party-member classroom (party-member role). */
    public static boolean isAuthorized() {
        return hasRole(ROLE_PARTYER);
    }

    /** True when the user may see "my classes" of the cadre learning site (leader role). */
    public static boolean hasClassAccess() {
        return hasRole(ROLE_LEADER);
    }

    /** Party dues can be paid by party members only. */
    public static boolean isDuesPaymentEnabled() {
        return isPartyMember();
    }

    // ---- synonyms used by the screens ------------------------------------------------------

    public static String getUserPhone() {
        return getPhone();
    }

    public static String getTelephone() {
        return getPhone();
    }

    public static String getUserLogo() {
        return getAvatar();
    }

    public static String getHeadUrl() {
        return getAvatar();
    }

    public static String getPhotoUrl() {
        return getAvatar();
    }

    public static String getUserPicture() {
        return getAvatar();
    }

    public static String getRealName() {
        return getName();
    }

    public static String getUsername() {
        return getUserName();
    }

    public static String getAccount() {
        return getUserName();
    }

    /** The name a learning site shows for the user: the real name. */
    public static String getNickname() {
        return getName();
    }

    /** The member's name as the pelrirex forms send it: the real name. */
    public static String getMemberName() {
        return getName();
    }

    /** The party-member data is on file (same test as {@link #isPartyMember()}). */
    public static boolean isPartyInfoComplete() {
        return isPartyMember();
    }

    /**
     * The user's id in the authentication system that the cadre learning site keys its users by:
     * the userId of the leader role ("" when the user holds none).
     */
    public static String getAuthUserId() {
        UserInfo u = getUserInfo();
        if (u != null && u.roles != null) {
            for (UserInfo.Role role : u.roles) {
                if (ROLE_LEADER.equals(role.roleName)) {
                    return role.userId == null ? "" : role.userId;
                }
            }
        }
        return "";
    }

    /** The refresh token of the login screens (SP "refresh_token"), else the older login's. */
    public static String getRefreshToken() {
        String token = SPUtils.getInstance().getString("refresh_token", "");
        if (TextUtils.isEmpty(token)) {
            UserInfo current = UserMgr.getCurUserInfo();
            if (current != null && !TextUtils.isEmpty(current.token_sso_refresh)) {
                token = current.token_sso_refresh;
            } else {
                String stored = UserMgr.getSSORefreshTokenFromeFile();
                token = stored == null ? "" : stored;
            }
        }
        return token;
    }

    // ---- helpers --------------------------------------------------------------------------

    private static boolean hasRole(String roleName) {
        UserInfo u = getUserInfo();
        if (u != null && u.roles != null) {
            for (UserInfo.Role role : u.roles) {
                if (roleName.equals(role.roleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stored profile's result, or null. */
    private static FgrxxBean.ResultBean profile() {
        MmkvUtils mmkv = MmkvUtils.getInstance();
        if (mmkv == null) {
            return null;
        }
        FgrxxBean bean = mmkv.get_common_json(KEY_USER_INFO, FgrxxBean.class);
        return bean == null ? null : bean.getResult();
    }

    private static UserInfo fromProfile(FgrxxBean.ResultBean r) {
        UserInfo u = new UserInfo();
        u.user_id = r.getUserId();
        u.hash = r.getHash();
        u.idCardHash = r.getIdCardHash();
        u.username = r.getUsername();
        u.name = r.getName();
        u.phone = r.getTelephone();
        u.user_img = r.getLogo();
        u.org_id = r.getOrgId();
        u.org_code = r.getOrgCode();
        u.org_name = r.getOrgName();
        u.branch = r.getOrgName();
        String identity = r.getIdentity() == null ? "" : r.getIdentity();
        u.is_cadre = identity.contains("CADRE") ? "1" : "0";
        // "1" marks a masses (non-party) user, as the older login does.
        u.isdomain = identity.contains("PARTY_MEMBER") || identity.contains("CADRE") ? "0" : "1";
        u.token = SPUtils.getInstance().getString("token", "");
        u.token_sso_access = SPUtils.getInstance().getString("access_token", "");
        u.token_sso_refresh = SPUtils.getInstance().getString("refresh_token", "");
        u.roles = new ArrayList<>();
        if (r.getRoles() != null) {
            for (FgrxxBean.ResultBean.RolesBean rb : r.getRoles()) {
                UserInfo.Role role = new UserInfo.Role();
                role.userId = rb.getUserId();
                role.roleName = rb.getRoleName();
                role.clientId = rb.getClientId();
                u.roles.add(role);
                if (ROLE_LEADER.equals(rb.getRoleName()) && u.gbxx_userid == null) {
                    u.gbxx_userid = rb.getUserId();
                }
            }
        }
        return u;
    }
}
