/*
 * Builds the HTTP Basic authorization header from a client id and secret. Also holds the WeChat
 * SDK constants: app id, scope, state, and tags for login, bind and unbind.
 */
package com.pelvivel.appcommon.util;

import android.util.Base64;

/***
 * 授权参数
 */
public class AuthorizationUtil {

    /**
     * Basic 认证头
     * @return "Basic " + Base64编码的账户密码
     */
    public static String getAuthStr(){
        String auth = "YOUR_CLIENT_ID" + ":" + "YOUR_CLIENT_SECRET" ;
        // NO_WRAP keeps the encoding on one line with no line break inside the header. For
        // example, "a:b" becomes "Basic YTpi".
        String strBase64 = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        return"Basic " + strBase64;
    }

    /////微信授权start
    // 微信应用id
    public static final String WX_APPID ="YOUR_WX_APPID";
    // 微信登录
    public static final String WX_LOGIN = "wx_login";
    // 微信绑定
    public static final String WX_BIND = "wx_bind";
    // 微信解绑
    public static final String WX_UNBIND = "wx_unbind";
    // 微信state
    public static final String WX_STATE = "wechat_sdk_login_android_state";
    //wx_scope
    public static final String WX_SCOPE ="snsapi_userinfo";
    /////微信授权end
}
