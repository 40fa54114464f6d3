package dtdkt.api;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktNewUserApply;

import app.launch.UserSession;

/**
 * 灯塔大课堂 API requests.
 */
public class DtdktApi {

    /**
     * Registers the signed-in member with 灯塔大课堂 (a first sign-in creates the user there)
     * before its pages open. The member is named by login name, real name, phone and hash.
     */
    public static String newUser(ZResponse callback) {
        DtdktNewUserApply apply = new DtdktNewUserApply();
        apply.userId = UserSession.getUserName();
        apply.nickname = UserSession.getName();
        apply.account = UserSession.getPhone();
        apply.hash = UserSession.getHash();
        return ZHttp.postJson(HttpUrlDtdkt.NEW_USER, apply, callback);
    }
}
