/*
 * Holds the server base addresses and path prefixes for the app. Each one is chosen once, when the
 * class loads, from BuildConfigyewu.SERVER_IS_RELEASE_URL: when true it uses the BuildConfigyewu
 * server constants, otherwise a fixed internal host. Values that start with "/" carry no host.
 */
package com.pelvivel.appcommon.util;

import com.pelvolin.qhdj.BuildConfigyewu;

/****
 * 在这里指定地址
 */
public class AppUrlUtils {
    //true就是正式  这里统一的控制域名问题

    public static final String init_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "/gwapi/workbenchserver" : "/gwapi/workbenchserver";

    //登录、密码修改与找回
    public static final String login_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW3 : "http://10.254.119.13:7230";
    ///注销地址
    public static final String Calcel_Account_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW3 : "http://10.254.119.13:7130";

    /**
     * Both branches give "/grzq", so this path is the same whether the release flag is on or off.
     */
    public static final String personal_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "/grzq" : "/grzq";

    //学习中心地址
    public static final String studycenter_us_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "/gwapi/us" : "/gwapi/us";
    //学习中心地址
    public static final String studycenter_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW1 + "/gbwlxy" : BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/gbwlxyinter";

    //学习中心地址
    public static final String studycenter_dy_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW7 + "/gwapi/dywlxynet" : BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/dywlxynet";

}
