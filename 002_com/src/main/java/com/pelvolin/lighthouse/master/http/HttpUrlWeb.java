/*
 * Holds web addresses opened outside the native screens, each public value chosen once at class
 * load by BuildConfigyewu.SERVER_IS_RELEASE_URL between a private release constant and a private
 * debug constant. Unlike HttpUrlMaster, no stored setting overrides them; APP_DYSJ is a single
 * fixed address used in both builds.
 */
package com.pelvolin.lighthouse.master.http;

import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlWeb {


    /**
     * Both login bases end with an empty web_url query parameter, so whatever a caller appends
     * becomes its value.
     */
    private static final String BASE_WEB_LONGIN_URL_DEBUG = "http://dtsso.test-env.example:8080/sso/login?web_url="; // 调试
    private static final String BASE_WEB_LONGIN_URL_RELEASE = "https://sso.party-portal.example/sso/login?web_url="; // 正式
    // 登录URL
    public static final String BASE_WEB_LONGIN_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            BASE_WEB_LONGIN_URL_RELEASE : BASE_WEB_LONGIN_URL_DEBUG;


    // 党员干部教育培训
    private static final String APP_DYJY_DEBUG = "http://dtdyjy.test-env.example:8080/app"; // 调试
    private static final String APP_DYJY_RELEASE = "https://dyjy.party-portal.example/app"; // 正式
    /**
     * Selected the same way as the login base; the /app roots here have no trailing slash, so
     * appended paths need to begin with one.
     */
    public static final String APP_DYJY = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            APP_DYJY_RELEASE : APP_DYJY_DEBUG;
    // 公报消息
    private static final String APP_GBJY_DEBUG = "http://dtgbxx.test-env.example:8080/app"; // 调试
    private static final String APP_GBJY_RELEASE = "https://gbxx.party-portal.example/app"; // 正式
    public static final String APP_GBJY = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            APP_GBJY_RELEASE : APP_GBJY_DEBUG;
    // 两学一做
    private static final String APP_SDEZB_DEBUG = "http://dtezb.test-env.example:8080/app"; // 调试
    private static final String APP_SDEZB_RELEASE = "https://ezb.party-portal.example/app"; // 正式
    public static final String APP_SDEZB = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            APP_SDEZB_RELEASE : APP_SDEZB_DEBUG;
    // 讯息订阅
    public static final String APP_DYSJ = "http://dysj.party-portal.example/static/page/downapp.html"; // 正式
    // 济南电风(调用外部web) 党风政风工作平台
    private static final String APP_JNDF_DEBUG = "http://dtjndf.test-env.example:8080/app"; // 调试
    private static final String APP_JNDF_RELEASE = "https://df.party-portal.example/app"; // 正式
    public static final String APP_JNDF = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            APP_JNDF_RELEASE : APP_JNDF_DEBUG;
    // 三务公开(调用外部web)
    private static final String APP_SWGK_DEBUG = "http://10.254.119.14:7122/sanwu_test/mobile.jsp"; // 调试
    /**
     * Unlike the /app roots, both variants point straight at a mobile.jsp page, and the debug one
     * is a bare private-network address.
     */
    private static final String APP_SWGK_RELEASE = "http://swgk.party-portal.example/sanwu_phone/mobile.jsp"; // 正式
    public static final String APP_SWGK = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            APP_SWGK_RELEASE : APP_SWGK_DEBUG;
    // 钉钉应用(调用外部)  在职党员报到
    private static final String APP_ZZDYBD_DEBUG = "http://dtswgk.test-env.example:8080/zaizhi_phone"; // 调试
    private static final String APP_ZZDYBD_RELEASE = "https://zzbd.party-portal.example/zaizhi_phone"; // 正式
    /**
     * These variants end at a zaizhi_phone path with no /app segment or trailing slash.
     */
    public static final String APP_ZZDYBD = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            APP_ZZDYBD_RELEASE : APP_ZZDYBD_DEBUG;
}
