package config2;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * api配置文件
 */ 

public class ApiConfig {
    /**
     * api基地址
     */
    public static final String apiBaseUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app-api.portal.example/wsapi/"
        : "http://api.vendor.example/wsapi/";

    /**
     * cms基地址
     */
    public static final String cmsBaseUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app-api.portal.example"
        : "http://api.vendor.example/cms";

    /**
     * 域名
     */
    public static final String appHost = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app.portal.example"
        : "http://203.0.113.32:7202";

    /**
     * 非API域名
     */
    public static final String appHostUrl = appHost;

    /**
     * 专题列表
     */
    public static final String topicsListUrl = cmsBaseUrl + "/app/topicsList.jspx";

    /**
     * 一级栏目id
     * 测试：1000415    (测试环境)
     * 生产：1000477    (正式环境)
     */
    public static final String channelIdFirst = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000477" : "1000415";

    /**
     * 二级栏目id
     * 测试：1000440   (测试环境)
     * 生产：1000478     (正式环境)
     */
    public static final String channelIdSecond = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000478" : "1000440";

    /**
     * 栏目id
     * 测试：1000441     (测试环境)
     * 生产：1000479   (正式环境)
     */
    public static final String channelIdThird = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000479" : "1000441";

    /**
     * 栏目id
     * 测试：1000442     (测试环境)
     * 生产：1000480   (正式环境)
     */
    public static final String channelIdFourth = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "1000480" : "1000442";

    /**
     * 栏目页的子栏目列表页
     */
    public static final String channelPageListUrl = cmsBaseUrl + "/app/channelpageList.jspx";
}
