/*
 * Static helpers that fill request objects for a message service and send them with ZHttp,
 * returning the value ZHttp returns while results reach the caller's ZResponse. The push-token
 * call sends form data to a base URL kept in shared preferences. The list, detail, read and
 * read-all calls send JSON to HttpUrlMsg endpoints and tag requests with the user's id-card hash
 * or the fixed code "DT_APP_V2".
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.biz;

import android.os.Build;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.HttpUrlMsg;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgCommonApply;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgLCTokenApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;

import java.util.Locale;

public class DTMsgApiMgr {

    /**
     * 绑定厂商推送token，厂商类型取自设备品牌（Redmi 归为 xiaomi）
     */
    public static String bindLCToken(String pushId, ZResponse resp) {
        // The push vendor type comes from the device brand, so Redmi devices report the same
        // vendor as Xiaomi ones.
        String mobType = Build.BRAND;
        if ("Redmi".equals(mobType)) {
            mobType = "xiaomi";
        }
        DTMsgLCTokenApply apply = new DTMsgLCTokenApply();
        apply.client_id = DeviceUtil.getUUID();
        apply.app_id = "YOUR_APP_ID";
        // Locale.ROOT keeps lowercasing independent of the device language, e.g. "HUAWEI" always
        // becomes "huawei".
        apply.type = mobType.toLowerCase(Locale.ROOT);
        apply.push_token = pushId;
        // The base URL is read from SPUtils under default_url1key, and the default host is used
        // when that key has never been stored.
        return ZHttp.post(com.blankj.utilcode.util.SPUtils.getInstance().getString(com.pelvolin.qhdj.UrlManager.default_url1key, "https://msgcenter.example") + "/api/message/center/register", apply, resp);
    }


    public static String bindMobPushReq(String xingeToken, ZResponse resp) {
        return "";
    }

    public static String unBindMobPushReq(String xingeToken, ZResponse resp) {
        return "";
    }

    /**
     * 获取消息列表
     */
    public static String getMsgInfo(int pagenum, int pagesize, String msgType, ZResponse resp) {
        DTMsgCommonApply req = new DTMsgCommonApply();
        // Paging values go out as strings, e.g. page 2 with size 20 becomes "2" and "20".
        req.pageNum = pagenum + "";
        req.pageSize = pagesize + "";
        req.status = msgType;
        req.receiveUserId = UserMgr.getIdCardHash();
        return ZHttp.postJson(HttpUrlMsg.GetMsgInfo, req, resp);
    }

    /**
     * 获取消息详情
     */
    public static String getMsgDetail(String msgId, ZResponse resp) {
        DTMsgCommonApply req = new DTMsgCommonApply();
        req.msgId = msgId;
        // The detail request carries the user hash in userId, while the list and read-all requests
        // use receiveUserId.
        req.userId = UserMgr.getIdCardHash();
        return ZHttp.postJson(HttpUrlMsg.GetMsgDetail, req, resp);
    }

    /**
     * 置为已读
     */
    public static String getMsgRead(String msgId, ZResponse resp) {
        DTMsgCommonApply req = new DTMsgCommonApply();
        // Marking one message read sends its id in the id field, not in msgId as the detail call
        // does.
        req.id = msgId;
        req.code="DT_APP_V2";
        return ZHttp.postJson(HttpUrlMsg.GetMsgRead, req, resp);
    }

    /**
     * 全部设置为已读
     */
    public static String getMsgReadAll(ZResponse resp) {
        DTMsgCommonApply req = new DTMsgCommonApply();
        req.receiveUserId = UserMgr.getIdCardHash();
        req.code="DT_APP_V2";
        return ZHttp.postJson(HttpUrlMsg.GetMsgReadAll, req, resp);
    }

}
