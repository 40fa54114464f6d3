/*
 * Holds the signed-in user and its token in static fields shared across the process;
 * setCurrentUser replaces both together, and the getters return an empty string in place of a
 * missing user or token rather than null.
 */
package api3;

import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexUserReply;

public class LorlevexUserHolder {

    private static LorlevexUserReply.LorlevexUser user;
    private static String token;

    public static void setCurrentUser(LorlevexUserReply.LorlevexUser lorlevexUser, String newt) {
        user = lorlevexUser;
        token = newt;
    }

    public static String getToken() {
        return token == null ? "" : token;
    }

    public static String getOrgCode() {
        return user == null ? "" : user.orgCode;
    }

    public static String getOrgId() {
        return user == null ? "" : user.orgId;
    }
}
