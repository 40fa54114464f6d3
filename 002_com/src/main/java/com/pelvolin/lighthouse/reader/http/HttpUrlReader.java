package com.pelvolin.lighthouse.reader.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

import url.ApiUrls;

/**
 * 数字阅读 (reader) server addresses. The base is the reader server that url.ApiUrls also uses,
 * release or test address by BuildConfigyewu.SERVER_IS_RELEASE_URL.
 */
public class HttpUrlReader {

    public static final String BASE_READER_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://cms.portal.example")
            : SPUtils.getInstance().getString(UrlManager.default_url1key, "http://api.vendor.example") + "/book";

    /** Whether the user has collected a resource (v2); takes the resource id. */
    public static final String READER_COLLECT_STATE_V2 = BASE_READER_URL + "/app/v2/colbook_exist.jspx";

    /**
     * Collects or removes a resource (v2): "?id=" the resource id and "&operate=" 1 to collect, 0
     * to remove.
     */
    public static final String READER_OPERATE_COLLECT_STATE_V2 = BASE_READER_URL + "/app/v2/addcolbook.jspx";

    /** The user's collected resources, a page at a time (url.ApiUrls.listColBookUrl). */
    public static final String READER_COLLECT_LIST = ApiUrls.listColBookUrl;

    /**
     * Base of the personal-centre gateway; the caller appends the path of the collect-delete
     * call. Built from the app's gateway server setting, as url.ApiUrls builds its gatherUrl.
     */
    public static final String BASE_DelCollectionURL = BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/personal";

    /** Book and magazine search by keyword (sent by POST; url.ApiUrls.searchBooksUrl). */
    public static final String READER_SEARCH = ApiUrls.searchBooksUrl;

    /** The reader's categories (url.ApiUrls.typeListUrl). */
    public static final String READER_CATEGORY_LIST = ApiUrls.typeListUrl;

    /** The ranking list (url.ApiUrls.topBooksUrl). */
    public static final String READER_TOP_LIST = ApiUrls.topBooksUrl;

    /** Resources of one category (url.ApiUrls.bookListUrl). */
    public static final String READER_RESOURCE_LIST = ApiUrls.bookListUrl;

    /** Resources of one category, v2 endpoint (url.ApiUrls.bookListV2Url). */
    public static final String READER_RESOURCE_LIST_V2 = ApiUrls.bookListV2Url;

    /** New and best-selling book recommendations (url.ApiUrls.recBooksUrl). */
    public static final String MAGAZINE_OR_BOOK_LIST = ApiUrls.recBooksUrl;

    /** The featured (领导力精选) list (url.ApiUrls.featuredUrl). */
    public static final String WELL_CHOSEN_LIST = ApiUrls.featuredUrl;

    /** The books of one featured banner, by its imageId (url.ApiUrls.bookListByImageIdUrl). */
    public static final String BANNER_DETAIL = ApiUrls.bookListByImageIdUrl;

    /** The digital library H5 page (url.ApiUrls.digitalLibraryUrl). */
    public static final String Dt_Lisenter_H5 = ApiUrls.digitalLibraryUrl;
}
