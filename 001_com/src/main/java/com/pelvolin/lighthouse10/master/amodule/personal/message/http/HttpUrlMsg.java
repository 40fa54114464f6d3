/*
 * Holds the message service endpoint URLs as string constants. The message and settings bases are
 * chosen between release and test hosts by BuildConfigyewu.SERVER_IS_RELEASE_URL when the class
 * initializes. The list, detail, read and read-all paths are appended to BASE_MSG_URL. The
 * terminal bind and unbind paths use a fixed base that does not follow the flag.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.http;

import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlMsg {

    public static final String BASE_BIND = "http://msgbind.example";
    public static final String UnBind_MobPush = BASE_BIND + "/api/ums/terminal/unbind";
    public static final String Bind_MobPush = BASE_BIND + "/api/ums/terminal/bind";
    public static final String LC_MobPush = "https://cc.ccwork.com/ccwork/message/center/register";

    /**
     * Picked once when the class is initialized; every constant built from it keeps that choice
     * for the process lifetime.
     */
    public static final String BASE_MSG_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api-release.example/gbwlxy" : "http://api-test.example/member";

    public static final String BASE_MSG_SET_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api-release.example/gbwlxy" : "http://api-test.example/member";
    /**
     * Queried by the settings screen with a DTMsgCommonApply JSON body carrying idCardHash.
     */
    public static final String MESSAGE_SETTING = BASE_MSG_SET_URL + "/api/user/message/type/query";
    public static final String MESSAGE_SETTING_SAVE = BASE_MSG_SET_URL + "/api/user/message/type/save";

    //消息列表
    public static final String GetMsgInfo = BASE_MSG_URL + "/api/ums/get/pageMsgInfo";
    //消息详情
    public static final String GetMsgDetail = BASE_MSG_URL + "/api/ums/get/msgInfo";
    //消息已读
    public static final String GetMsgRead = BASE_MSG_URL + "/api/ums/get/msgRead";
    //消息全部已读
    public static final String GetMsgReadAll = BASE_MSG_URL + "/api/ums/get/readAll";
}
