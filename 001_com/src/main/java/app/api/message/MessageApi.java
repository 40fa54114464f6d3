/*
 * Builds the request objects for push-token registration and for the message center's list,
 * detail, mark-read and mark-all-read calls, and passes each one to RequestHelper with the
 * caller's ZResponse. Every method returns the string that RequestHelper returns. registerPush
 * posts an object map to a fixed URL, while the message-center calls post URL-encoded forms to
 * HttpUrlMsg endpoints and take the user id from UserSession. The two placeholder methods send
 * nothing.
 */
package app.api.message;

import android.os.Build;

import com.pelvolin.lighthouse.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgLCTokenApply;

import app.launch.UserSession;

import java.util.Locale;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.util.DeviceUtil;
import app.http.RequestHelper;

/**
 * 消息中心 API
 *
 * 包含：
 * - 推送 Token 上报：registerPush
 * - 消息中心：列表、详情、已读、全部已读
 * - 空实现：getPlaceholderById / getPlaceholderByCode
 */
public class MessageApi {

    /** 推送 Token 上报 */
    public static String registerPush(String pushToken, ZResponse cb) {
        String type = "Redmi".equals(Build.BRAND) ? "xiaomi" : Build.BRAND;
        DTMsgLCTokenApply param = new DTMsgLCTokenApply();
        param.client_id = DeviceUtil.getUUID();
        param.app_id    = "YOUR_APP_ID";
        // Locale.ROOT keeps lowercasing independent of the device language, which a
        // locale-sensitive toLowerCase would not.
        param.type      = type.toLowerCase(Locale.ROOT);
        param.push_token = pushToken;
        return RequestHelper.postObjectMap(
                "https://msgcenter.example/message/center/register", param, cb);
    }

    /** 消息中心：详情 */
    public static String getMsgDetail(String msgId, ZResponse cb) {
        DTMsgCommonApply param = new DTMsgCommonApply();
        param.msgId  = msgId;
        param.userId = UserSession.getUserId();
        return RequestHelper.postObjectUrlEncoded(HttpUrlMsg.GetMsgDetail, param, cb);
    }

    /** 消息中心：列表 */
    public static String getMsgList(int pageNum, int pageSize, String status, ZResponse cb) {
        DTMsgCommonApply param = new DTMsgCommonApply();
        // Paging values are sent as strings, so a pageNum of 2 becomes "2".
        param.pageNum        = "" + pageNum;
        param.pageSize       = "" + pageSize;
        param.status         = status;
        // The list call filters by receiveUserId, while the detail call above sends userId.
        param.receiveUserId  = UserSession.getUserId();
        return RequestHelper.postObjectUrlEncoded(HttpUrlMsg.GetMsgInfo, param, cb);
    }

    /** 消息中心：单条已读 */
    public static String markRead(String id, ZResponse cb) {
        DTMsgCommonApply param = new DTMsgCommonApply();
        // Marking one message read sends only its id and the fixed code, with no user id.
        param.id   = id;
        param.code = "DT_APP_V2";
        return RequestHelper.postObjectUrlEncoded(HttpUrlMsg.GetMsgRead, param, cb);
    }

    /** 消息中心：全部已读 */
    public static String markAllRead(ZResponse cb) {
        DTMsgCommonApply param = new DTMsgCommonApply();
        param.receiveUserId = UserSession.getUserId();
        param.code          = "DT_APP_V2";
        return RequestHelper.postObjectUrlEncoded(HttpUrlMsg.GetMsgReadAll, param, cb);
    }

    /** 空实现，始终返回空字符串 */
    public static String getPlaceholderById(String id, ZResponse cb) {
        return "";
    }

    /** 空实现，始终返回空字符串 */
    public static String getPlaceholderByCode(String id, ZResponse cb) {
        return "";
    }
}
