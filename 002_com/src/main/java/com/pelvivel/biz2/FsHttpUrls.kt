/*
 * Central list of server addresses, request paths and content IDs. Entries declared const are
 * fixed path strings. Entries declared val choose a host, path or ID from
 * BuildConfigyewu.SERVER_IS_RELEASE_URL, so release and test builds reach different servers and
 * content.
 */
package com.pelvivel.biz2

import com.pelvolin.qhdj.BuildConfigyewu

/**
 * As a Kotlin object, every val below is computed once, on first access to the object, and then
 * stays fixed. Const members are inlined at compile time and do not trigger that.
 */
object FsHttpUrls {
    //协议
    const val USERAGREEMENT =
        "https://static.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"
    /**
     * Like USERAGREEMENT, this is a complete page address with a host. The API entries below hold
     * only a path.
     */
    const val PRIVACYPOLICY =
        "https://static.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html"

    //个人中心地址
    val workbench =
        (BuildConfigyewu.SERVER_ISERVICE_NEW2 + if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "/gwapi/workbench" else "/gwapi/workbenchserver")
    /**
     * Release builds append /gather to SERVER_ISERVICE_NEW4, while test builds put the workbench
     * server path on that host.
     */
    val gather =
        (BuildConfigyewu.SERVER_ISERVICE_NEW4 + if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "/gather" else "/gwapi/workbenchserver")
    /**
     * Here the whole host changes: release uses SERVER_ISERVICE_NEW1, and other builds use a fixed
     * test host with no path.
     */
    val gatums = (if (BuildConfigyewu.SERVER_IS_RELEASE_URL) BuildConfigyewu.SERVER_ISERVICE_NEW1 else "http://auth-test.example")

    //首页接口
    //首页 banner图
    const val Homepage_Banner =
        "/api/index/v1/app/carousel"

    //首页 公告公示
    const val Homepage_Notice =
        "/api/index/v1/app/notice"

    //首页 头条消息
    const val Homepage_Headlines =
        "/api/index/v1/app/headlines"

    //首页 党务公开
    const val Homepage_DWGK =
        "/api/index/v1/app/hotspot"

    //首页 精彩推荐
    const val Homepage_Wonderful =
        "/api/index/v1/app/org/channel/list"

    //首页 精彩推荐 音视频
    const val Homepage_WonderfulVideo =
        "/api/index/v1/app/cmsAndVideo/list"

    //首页 精彩推荐 语音
    const val Homepage_Wonderful_Audio =
        "/api/index/v1/app/voice/list"

    /**
     * Shares the hotspot prefix with Homepage_DWGK and adds /type.
     */
    const val Homepage_Hotspot_Type =
        "/api/index/v1/app/hotspot/type"

    /**
     * Both branches give the same ID, so the build flag does not change it.
     */
    val Homepage_Dwkg_Hyhd =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1001715" else "1001715"

    /**
     * Also the same ID in release and test builds.
     */
    val Homepage_Dwkg_Gggs =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1001714" else "1001714"

    /**
     * Also identical in both builds. To give test builds their own ID, only the else branch needs
     * changing.
     */
    val Homepage_Dwkg_Tbbg =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1001713" else "1001713"

    //首页 精彩推荐 音频电台
    const val Homepage_Wonderful_AudioAndBook =
        "/api/edu/v1/app/library/resource/list"

    //首页 精彩推荐 刊物 栏目ID
    val Homepage_Wonderful_ChannelId =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000964" else "1001042"

    //首页 精彩推荐 图片新闻 栏目ID
    val Homepage_Wonderful_Pic_ChannelId =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "3084" else "1001043"

    //首页 精彩推荐 音视频 栏目ID
    val Homepage_Wonderful_Video_ChannelId =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000966" else "1001044"

    //首页 精彩推荐 音频 栏目ID
    val Homepage_Wonderful_Audio_CategoryId =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000543" else "1000453"

    //首页 精彩推荐 电台 栏目ID
    val Homepage_Wonderful_Book_CategoryId =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "491321" else "491321"

    //应用专区. 微特色 + 功能应用
    const val Homepage_App =
        "/api/workbench/v2/search/first"
    // 首页 应用专区 微特色 专题专栏
    const val Homepage_Topic =
        "/api/index/v1/app/fixed/topic"

    //学习直播接口
    val Library_Book_CategoryId =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "491121" else "491121"

    //学习直播 热门榜单
    val Library_Selected_Hot_ID =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000263" else "1001049"

    //学习直播 精彩专题
    val Library_Selected_CategoryId =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1000254" else "1000203"

    //学习直播H5地址
    val Dt_Lisenter_H5 =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "https://reading.example/digital-library/#/" else "http://192.168.1.67:9100/"

    //学习直播H5地址 在线收听
    val Dt_Lisenter_Window_H5 =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "https://reading.example/digital-library/?audio=1" else "http://192.168.1.67:9101?audio=1"

    //搜索热词
    val Search_Hot_Words =
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) "1001622" else "1001046"

    //本地板块
    //本地 板块 城市轮播图
    const val Local_Banner =
        "/api/city/county/v1/temp/view/carousel/new"

    //本地 板块 工作部署
    const val Local_Column =
        "/api/city/county/v1/local/column"

    //本地 板块 本地专区
    const val Local_Apps =
        "/api/workbench/v2/region/single/app"

    //ebranch的地址
    val Brisanix_Members =
        "/grzq/api/v1/inter/simpledata/query/users"

    /**
     * A path with no host, under the same /api/workbench/v2 prefix as Local_Apps and Homepage_App.
     */
    const val Local_Apps_new =
        "/api/workbench/v2/regionalapp"
}
