/*
 * Holds endpoint strings as static constants that are computed once, when the class initializes,
 * from build flags and a value stored in SPUtils. A later change to that stored value does not
 * reach these constants. In the non-release build, "/book" is appended to the stored or default
 * base. Most e-book paths extend baseUrl, while search and image lookup go through the gateway
 * gatherUrl.
 */
package url;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * API 路径集合
 */
public class ApiUrls {

    // baseUrl：按 featureEnabled 选择正式或测试地址
    public static final String baseUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://cms.portal.example")
            : SPUtils.getInstance().getString(UrlManager.default_url1key, "http://api.vendor.example") + "/book";

    // 网关 gather URL
    public static final String gatherUrl = BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/gather";

    // 电子书
    public static final String typeListUrl           = baseUrl + "/app/typelist.jspx";
    public static final String bookListUrl           = baseUrl + "/app/booklist.jspx";
    /**
     * The v2 variants sit under "/app/v2/" beside their older paths, so both stay callable.
     */
    public static final String bookListV2Url         = baseUrl + "/app/v2/booklist.jspx";
    public static final String listColBookUrl        = baseUrl + "/app/v2/listcolbook.jspx";
    public static final String addColBookUrl         = baseUrl + "/app/addcolbook.jspx";
    public static final String addColBookV2Url       = baseUrl + "/app/v2/addcolbook.jspx";
    public static final String addCollectionUrl      = baseUrl + "/app/v2/addcollection.jspx";
    public static final String colBookExistUrl       = baseUrl + "/app/colbook_exist.jspx";
    public static final String colBookExistV2Url     = baseUrl + "/app/v2/colbook_exist.jspx";
    public static final String recBooksUrl           = baseUrl + "/app/recbooks.jspx";
    public static final String topBooksUrl           = baseUrl + "/app/topbooks.jspx";
    /**
     * Search goes to the gateway path, not to baseUrl, so it does not depend on the stored base
     * address.
     */
    public static final String searchBooksUrl        = gatherUrl + "/api/edu/v1/app/library/searchbooks";
    public static final String pageBookListUrl       = baseUrl + "/app/v2/pageBooklist.jspx";
    /**
     * Built from books.ApiUrls.baseUrl, a different class with the same simple name, not from this
     * class's baseUrl.
     */
    public static final String featuredUrl           = books.ApiUrls.baseUrl + "/app/featured.jspx";
    /**
     * The image-id lookup also goes through the gateway, like search.
     */
    public static final String bookListByImageIdUrl  = gatherUrl + "/api/edu/v1/app/library/bookListByImageId";

    // 个人中心
    public static final String personalUrl = "http://10.254.119.241:7191/gwapi/personal";

    // 数字图书馆 H5
    public static final String digitalLibraryUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "https://www.portal.example/digital-library/#/"
            : "http://192.168.1.67:9100/";
}
