package com.pelvivel.appcommon.util;

/**
 * @des :微信登录完成时的通知回调实体
 */

public class WXRespEvent {

    /**
     * A WeChat login result, carrying only the code.
     */
    public String code;//用户换取access_token的code
}
