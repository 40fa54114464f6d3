package com.pelvolin.lighthouse.reader.http;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 数字阅读 (reader) server addresses. The base is the reader server that url.ApiUrls also uses,
 * release or test address by BuildConfigyewu.SERVER_IS_RELEASE_URL.
 */
public class HttpUrlReader {

    public static final String BASE_READER_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "https://cms.portal.example"
            : "http://api.vendor.example/book";

    /** Whether the user has collected a resource (v2); takes the resource id. */
    public static final String READER_COLLECT_STATE_V2 = BASE_READER_URL + "/app/v2/colbook_exist.jspx";

    /**
     * Collects or removes a resource (v2): "?id=" the resource id and "&operate=" 1 to collect, 0
     * to remove.
     */
    public static final String READER_OPERATE_COLLECT_STATE_V2 = BASE_READER_URL + "/app/v2/addcolbook.jspx";
}
