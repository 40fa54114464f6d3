package dtdkt.api;

import app.launch.UserSession;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktNewUserApply;

/**
 * Requests to the party classroom (党员大课堂) server.
 */
public class DtdktApi {

    /**
     * Registers the signed-in user with the classroom server (or refreshes the user there) before
     * a classroom page opens: account (phone), nickname (real name), userId (login name) and the
     * user's hash, all read from {@link UserSession}.
     */
    public static String newUser(ZResponse<BaseReplyBeanDtdkt> response) {
        DtdktNewUserApply apply = new DtdktNewUserApply();
        apply.account = UserSession.getPhone();
        apply.nickname = UserSession.getName();
        apply.userId = UserSession.getUserName();
        apply.hash = UserSession.getHash();
        return ZHttp.postJson(HttpUrlDtdkt.NEW_USER, apply, response);
    }
}
