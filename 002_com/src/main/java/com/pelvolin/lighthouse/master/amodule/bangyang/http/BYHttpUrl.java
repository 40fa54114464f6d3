/*
 * Holds the server roots, page URLs and column IDs for this module. Most values are picked once,
 * at class load, by BuildConfigyewu.SERVER_IS_RELEASE_URL: one value for a release build and
 * another for development. BASE_URL can instead come from a value saved in SPUtils, and the page
 * URLs are built by appending paths to it.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.http;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.UrlManager;

public class BYHttpUrl {

    private static final String BASE_URL_DEBUG = "http://debug.example";
    /**
     * 转码地址  oss地址
     */
    public static final String TEST_BANG_YANG_OSS_BASE_URL = "http://10.254.23.68:8084";
    /**
     * 小视频  视频地址  开发和测试
     */

    public static final String TEST_SMALL_VIDEO_BANG_YANG_BASE_PIC_VIDEO_URL = "http://10.254.23.68:82/ws";
    public static final String BASE_SMALL_VIDEO_BASE_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api.portal.example/wsapi/" : "http://api.vendor.example/wsapi/";
    /**
     * 拼接地址
     */
    public static final String BASE_URL = SPUtils.getInstance().getString(UrlManager.default_url1key, BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api.portal.example" : "http://api.vendor.example/cms");
    public static final String BASE_URL_IMG = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app.portal.example" : "http://10.254.119.32:7202";
    public static final String FXBY_BASE_VIDEO = "http://video.portal.example/dyjy/video/";
    /*
    BASE_IMG_URL是文章图片路径
     */
    public static final String BASE_IMG_URL = BASE_URL_IMG;

    public static final String BANGYANG_MAIN_PAGE = BASE_URL + "/app/topicsList.jspx";

    /**
     * 方略帮扬栏目ID
     */
    public static final String FXBY_MAIN = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000477" : "1000415";
    /**
     * Like FXBY_MAIN, each column ID has one value for release builds and another for development
     * builds.
     */
    public static final String BYGS = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000478" : "1000440";
    public static final String ZMSJ = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000479" : "1000441";
    public static final String XZBY = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000480" : "1000442";
    public static final String NEW_SPECIALSUBJECTLIST = BASE_URL+"/app/channelpageList.jspx";


}
