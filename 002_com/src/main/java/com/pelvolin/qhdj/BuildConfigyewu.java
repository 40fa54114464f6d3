/*
 * Supplies the service addresses and the release flag for this build. Each field copies the
 * matching online (OL_) value from UrlManager when this class is first initialised, and the
 * version label is the online one.
 */
package com.pelvolin.qhdj;

public class BuildConfigyewu {


    public static final String versionNameConfig = UrlManager.OOO;
    /**
     * 灯塔服务地址
     */
    public static String SERVER_ISERVICE_NEW1 = UrlManager.OL_SERVER_ISERVICE_NEW1;
    public static String SERVER_ISERVICE_NEW2 = UrlManager.OL_SERVER_ISERVICE_NEW2;
    public static String SERVER_ISERVICE_NEW3 = UrlManager.OL_SERVER_ISERVICE_NEW3;
    public static String SERVER_ISERVICE_NEW4 = UrlManager.OL_SERVER_ISERVICE_NEW4;
    public static String SERVER_ISERVICE_NEW5 = UrlManager.OL_SERVER_ISERVICE_NEW5;
    public static String SERVER_ISERVICE_NEW7 = UrlManager.OL_SERVER_ISERVICE_NEW7;
    /**
     * Copied from UrlManager when the class initialises, so a later change to the UrlManager field
     * is not seen here.
     */
    public static boolean SERVER_IS_RELEASE_URL = UrlManager.OL_SERVER_IS_RELEASE_URL;//线上：true，其他：false

}
