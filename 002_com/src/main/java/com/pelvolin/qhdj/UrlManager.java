package com.pelvolin.qhdj;

import com.blankj.utilcode.util.SPUtils;

/**
 * url
 */
public class UrlManager {

    /**
     * Every address lookup below reads this one key, so a value stored under it replaces all of
     * their defaults. It must stay above those fields, since static fields are set in the order written.
     */
    public static String default_url1key = "版本地址1";


    public static final String CCC = "测试";
    public static final String YYY = "预生产";
    public static final String OOO = "线上";


    /**
     * Each field reads preferences once, when the class loads; later writes take effect only after
     * a restart.
     */
    public static String TEST_SERVER_ISERVICE_NEW1 = SPUtils.getInstance().getString(default_url1key, "http://10.254.119.241:7191");//测试
    public static String TEST_SERVER_ISERVICE_NEW2 = SPUtils.getInstance().getString(default_url1key, "http://10.254.119.241:7191");//测试
    public static boolean TEST_SERVER_IS_RELEASE_URL = false;//测试：false  预生产：false  生产：true

    /**
     * Preproduction address, used when no stored value exists.
     */
    public static String PREPROD_SERVER_ISERVICE_NEW2 = SPUtils.getInstance().getString(default_url1key, "http://203.0.113.10:5001");//预上线

    public static boolean PREPROD_SERVER_IS_RELEASE_URL = true;//测试：false  预生产：false  生产：true
    /**
     * Live-environment defaults, picked up by BuildConfigyewu.
     */
    public static String OL_SERVER_ISERVICE_NEW1 = SPUtils.getInstance().getString(default_url1key, "https://app-api.service-a.example");
    public static String OL_SERVER_ISERVICE_NEW2 = SPUtils.getInstance().getString(default_url1key, "https://gw.service-a.example");
    public static String OL_SERVER_ISERVICE_NEW3 = SPUtils.getInstance().getString(default_url1key, "https://sso.service-b.example");
    public static String OL_SERVER_ISERVICE_NEW4 = SPUtils.getInstance().getString(default_url1key, "https://www.service-b.example");
    public static String OL_SERVER_ISERVICE_NEW5 = SPUtils.getInstance().getString(default_url1key, "https://www.service-b.example");
    public static String OL_SERVER_ISERVICE_NEW7 = SPUtils.getInstance().getString(default_url1key, "https://learning.service-b.example");
    public static boolean OL_SERVER_IS_RELEASE_URL = true;//测试：false  预生产：false  生产：true


}
