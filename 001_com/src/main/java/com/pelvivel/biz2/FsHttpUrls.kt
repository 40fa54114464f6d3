/*
 * Holds the endpoints, page addresses and content identifiers the screens read, some of them
 * switched on BuildConfigyewu.SERVER_IS_RELEASE_URL. Entries starting with "/api" or "/gwapi"
 * carry no host, so the caller must join them to a base URL; entries starting with http or https
 * are complete. Short numeric strings are identifiers sent as request values, not addresses. The
 * const entries are compile-time constants copied into each call site, so changing one needs its
 * callers recompiled, while the plain vals are read from the object at run time.
 */
package com.pelvivel.biz2

import com.pelvolin.qhdj.BuildConfigyewu

/**
 * Every val here is computed once, on first access to the object. A later change to
 * BuildConfigyewu.SERVER_IS_RELEASE_URL or the base URLs does not update them.
 */
object FsHttpUrls {
    /**
     * Release builds append "/gwapi/workbench" to SERVER_ISERVICE_NEW2; other builds append
     * "/gwapi/workbenchserver".
     */
    val workbench = BuildConfigyewu.SERVER_ISERVICE_NEW2 + if (BuildConfigyewu.SERVER_IS_RELEASE_URL)  "/gwapi/workbench" else  "/gwapi/workbenchserver";
    val gather = BuildConfigyewu.SERVER_ISERVICE_NEW2 + if (BuildConfigyewu.SERVER_IS_RELEASE_URL)  "/gwapi/gather" else  "/gwapi/workbenchserver";
    /**
     * Unlike workbench, the release value is SERVER_ISERVICE_NEW1 with no path added, and the
     * non-release value uses no BuildConfigyewu base.
     */
    val gatums = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) BuildConfigyewu.SERVER_ISERVICE_NEW1 else "http://t-ums.vendor.example"
    /**
     * The same in every build; it does not follow SERVER_IS_RELEASE_URL.
     */
    val gatcms = "https://cms.app.example"
    /**
     * The release value ends in "#/", so text appended to it lands in the URL fragment.
     */
    val Dt_Lisenter_H5 =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "https://www.app.example/digital-library/#/" else "http://192.168.1.67:9100/"
    /**
     * Both branches already carry the query audio=1, so further parameters must be joined with
     * "&".
     */
    val Dt_Lisenter_Window_H5 =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "https://www.app.example/digital-library/?audio=1" else "http://192.168.1.67:9101?audio=1"

    const val RECOMMEND_DWLM = "https://app-h5.app.example/dtapp/websiteList"

    const val FxbyListPageH5 = "https://app-h5.app.example/dtapp/FxbyListPage"
    //推荐板块
    val Recommend_Banner = "1001874"
    val Night_Read = "1001872"

    const val Recommend_Estudy_List = "/api/index/v1/app/estudy/list"
    val Recommend_RongMei = "1001858"
    const val RECOMMEND_TIANJIN = "https://www.tianjindangjian.cn/"
    const val RECOMMEND_BEIJING = "https://www.bjdj.gov.cn/index.html"
    const val RECOMMEND_NOTICE_LIST = "/api/index/v1/app/notice/list"
    const val RECOMMEND_ZHEJIANG = "https://www.zjsdxf.cn/"
    const val RECOMMEND_ZTJY = "https://cms.app.example/staticPage/app/djyw/20230506/2858535.html?share=1"
    val Recommend_DSGZH = "1001864"
    val Recommend_DSSPH = "1001868"

    /**
     * A plain val, not const, though its value is fixed; it still needs a base URL.
     */
    val Brisanix_Members = "/gwapi/ezb/api/v1/inter/simpledata/query/users"
    /**
     * When enabled this is BuildConfigyewu.SERVER_ISERVICE_NEW3 as-is, with no path appended.
     */
    val studycenter_dy_url = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) BuildConfigyewu.SERVER_ISERVICE_NEW3 else BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/dywlxynet"
    //首页数据接口
    const val Homepage_Banner = "/api/index/v1/app/carousel"
    const val Homepage_zaocan = "/api/index/v1/app/carousel_zaocan"
    const val Homepage_Notice = "/api/index/v1/app/notice"
    const val Homepage_Hotspot_Type = "/api/index/v1/app/hotspot/type"
    const val Homepage_DWGK = "/api/index/v1/app/hotspot"
    const val Homepage_Topic = "/api/index/v1/app/fixed/topic"

    //灯塔书柜 期刊推荐
    val library_Book_CategoryId = "491121"

    /**
     * With SERVER_IS_RELEASE_URL true this is "1001622", otherwise "1001046".
     */
    val Search_Hot_Words = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1001622" else "1001046"


    const val Homepage_SubChannel_Content = "/api/index/v1/app/subChannelpage/content"

    /**
     * The three ids below switch together with this one, each release id paired with its own
     * non-release id, e.g. "1000964" against "1001042" here.
     */
    val Homepage_Wonderful_ChannelId = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000964" else "1001042"
    val homepage_Wonderful_Pic_ChannelId = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000965" else "1001043"
    val Homepage_Wonderful_Video_ChannelId = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000966" else "1001044"
    val homepage_Wonderful_Audio_CategoryId = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000543" else "1000453"
    /**
     * The same in every build, unlike the ids just above.
     */
    val homepage_Wonderful_Book_CategoryId = "491321"

    const val Homepage_Wonderful_AudioAndBook = "/api/edu/v1/app/library/resource/list"
    //首页 精彩推荐：视频接口
    const val Homepage_WonderfulVideo = "/api/index/v1/app/cmsAndVideo/list"

    //首页 精彩推荐：图文接口
    const val Homepage_Wonderful = "/api/index/v1/app/org/channel/list"

    //首页 精彩推荐：音频接口
    const val Homepage_Wonderful_Audio = "/api/index/v1/app/voice/list"

    //首页 党务公开-会议活动/公告公示/通报表彰
    val homepage_Dwkg_Hyhd = "1001715"
    val homepage_Dwkg_Gggs = "1001714"
    val homepage_Dwkg_Tbbg = "1001713"

    val homepage_Djyw = "1001283"
    val Homepage_fxby = "1001912"
    val Homepage_xwzc = "1001875"
    val Homepage_hjzpzb = "1001876"
    val Homepage_yxzpzb = "1001754"
    val homepage_xmtdsp = "1001747"

    /**
     * Uses v2 of the index API, while the other homepage paths here use v1.
     */
    const val Homepage_Headlines = "/api/index/v2/app/headlines"

    const val Homepage_App = "/api/workbench/v2/search/first"

    const val Local_Banner = "/api/city/county/v1/temp/view/carousel/new"
    const val Local_Column = "/api/city/county/v1/local/column"
    const val Local_Apps = "/api/workbench/v2/region/single/app"

    const val Local_Apps_new = "/api/workbench/v2/regionalapp"

    val library_Selected_CategoryId = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000254" else "1000203"
    val library_Selected_Hot_ID = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000263" else "1001049"
    //用户协议
    const val USERAGREEMENT = "https://uni-oss.app.example/resource-workbanch/uploads/file/2025-06-16/yhxy.html"
    //隐私政策协议
    const val PRIVACYPOLICY = "https://uni-oss.app.example/resource-workbanch/uploads/file/2025-06-16/ysxy.html"
}
