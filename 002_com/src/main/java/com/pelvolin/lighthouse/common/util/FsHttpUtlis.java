/*
 * Holds the server base addresses for release and internal use. BASE_CMS_URL prefers an address
 * stored in SharedPreferences and otherwise picks the release or internal CMS address by
 * BuildConfigyewu.SERVER_IS_RELEASE_URL.
 */
package com.pelvolin.lighthouse.common.util;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.UrlManager;

/**
 * Http地址配置
 */
public class FsHttpUtlis {

    //============外网==============
    public static final String BASE_URL_RELEASE = "https://app-api.platform.example";//外网接口地址
    public static final String BASE_IMG_URL_RELEASE = "https://app.platform.example";//外网图片地址

    public static final String BASE_IMGS_URL_RELEASE = "http://s.platform.example";//外网推荐阅读章节内容图片地址
    public static final String BASE_CMS_URL_RELEASE = "https://www.cms-portal.example";//外网CMS接口地址
    //=============内网===============
    public static final String BASE_URL_DEBUG = "http://api.vendor.example";
    public static final String BASE_IMG_URL_DEBUG = "http://10.254.119.32:7202";

    /**
     * It is read once when the class loads, so a later change to the stored preference is not seen
     * by this constant.
     */
    public static final String BASE_CMS_URL = SPUtils.getInstance().getString(UrlManager.default_url1key,
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_CMS_URL_RELEASE : "http://api.vendor.example/cms");
}
