/*
 * Builds the message module's endpoint URLs as constants, each computed once when the class is
 * first loaded. The message and setting bases use a value stored in SPUtils under
 * UrlManager.default_url1key if one exists, and otherwise one of two hosts chosen by
 * BuildConfigyewu.SERVER_IS_RELEASE_URL. Each endpoint is one of these bases plus a fixed path.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.http;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 消息相关请求地址
 */
public class HttpUrlMsg {
    /**
     * Fixed host with no stored override; the bind and unbind endpoints are the only ones built on
     * it.
     */
    public static final String BASE_BIND = "http://push.portal.example";

    /**
     * Read once, when the class is initialized. A value saved under the key after that is not seen
     * by these constants until the process starts again.
     */
    public static final String BASE_MSG_URL = com.blankj.utilcode.util.SPUtils.getInstance().getString(com.pelvolin.qhdj.UrlManager.default_url1key, BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "https://app-api.portal.example/gbwlxy"
            : "http://api.vendor.example/member");

    //消息中心
    public static final String BASE_MSG_SET_URL = com.blankj.utilcode.util.SPUtils.getInstance().getString(com.pelvolin.qhdj.UrlManager.default_url1key, BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            "https://app-api.portal.example/gbwlxy" :

            "http://api.vendor.example/member");

    /**
     * BASE_MSG_URL and BASE_MSG_SET_URL come from the same key and the same fallback, so both
     * bases hold the same value.
     */
    public static final String GetMsgInfo = BASE_MSG_URL + "/api/ums/get/pageMsgInfo";
    public static final String GetMsgDetail = BASE_MSG_URL + "/api/ums/get/msgInfo";
    public static final String GetMsgRead = BASE_MSG_URL + "/api/ums/get/msgRead";
    public static final String GetMsgReadAll = BASE_MSG_URL + "/api/ums/get/readAll";

    //绑定设备
    public static final String Bind_MobPush = BASE_BIND + "/api/ums/terminal/bind";
    //解绑设备
    public static final String UnBind_MobPush = BASE_BIND + "/api/ums/terminal/unbind";


    //上报设备token
    public static final String LC_MobPush = "https://cc.ccwork.com/ccwork/message/center/register";

    //消息接收设置
    public static final String MESSAGE_SETTING = BASE_MSG_SET_URL + "/api/user/message/type/query";
    public static final String MESSAGE_SETTING_SAVE = BASE_MSG_SET_URL + "/api/user/message/type/save";
}
