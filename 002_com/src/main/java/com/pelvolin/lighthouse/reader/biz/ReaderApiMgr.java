/*
 * Builds the reader's network requests as static methods and hands them to HttpHeaderUtil,
 * returning its string result unchanged. Catalogue, issue history, page data and single-article
 * calls build signed parameter maps with SignedRequestParams and send them as GET requests to
 * BOOKAN_URL. That address is read from SPUtils preferences, with a built-in default, once when
 * the class loads, so a later change to the stored value is not picked up by a running process.
 * The other calls fill a request object or a query string for endpoints from HttpUrlReader. Search
 * is the one POST.
 */
package com.pelvolin.lighthouse.reader.biz;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import app.http.signing.SignedRequestParams;
import com.pelvolin.lighthouse.reader.http.entity.MagazineOrBookListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderRecommendListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderResourceListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderSearchApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderSubjectDetailApply;

import java.util.TreeMap;

/**
 * 阅读器接口
 */
public class ReaderApiMgr {
    // 博看接口地址
    private static final String BOOKAN_URL = com.blankj.utilcode.util.SPUtils.getInstance().getString(com.pelvolin.qhdj.UrlManager.default_url1key, "https://user.bookan.com.cn") + "/index.php";

    /**
     * 获取杂志目录
     */
    public static String requestCatalogueData(int resourceType, int categoryId, ZStringResponse callback) {
        // Each signed call starts from its own numeric code in create, adds its parameters, and
        // gets back from buildSignedParams the TreeMap passed to HttpHeaderUtil.get.
        TreeMap<String, String> treeMap = SignedRequestParams.create(20003).
                putInt("resourceType", resourceType).
                putInt("categoryId", categoryId).
                buildSignedParams();
        return HttpHeaderUtil.get(BOOKAN_URL, treeMap, callback);
    }

    /**
     * 获取杂志历史年份
     */
    public static String requestHistoryYearData(int resourceType, String resourceId, ZResponse callback) {
        TreeMap<String, String> treeMap = SignedRequestParams.create(20004).
                putInt("resourceType", resourceType).
                put("resourceId", resourceId).
                buildSignedParams();
        return HttpHeaderUtil.get(BOOKAN_URL, treeMap, callback);
    }

    /**
     * 获取杂志历史
     */
    public static String requestHistoryData(int resourceType, String resourceId, int curYear, ZResponse callback) {
        // month is fixed at 0; only curYear changes between calls.
        TreeMap<String, String> treeMap = SignedRequestParams.create(20005).
                putInt("resourceType", resourceType).
                put("resourceId", resourceId).
                putInt("year", curYear).
                putInt("month", 0).
                buildSignedParams();
        return HttpHeaderUtil.get(BOOKAN_URL, treeMap, callback);
    }

    /**
     * 获取书刊页面数据
     */
    public static String requestBookData(ReaderResourceInfo resourceInfo, ZStringResponse callback) {
        // Asks for the page range 1 to resourceInfo.count, so an issue with count 48 requests
        // pages 1 through 48 in one call.
        TreeMap<String, String> treeMap = SignedRequestParams.create(40002).
                putInt("resourceType", resourceInfo.resourceType).
                put("resourceId", resourceInfo.resourceId).
                putInt("issueId", resourceInfo.issueId).
                putInt("start", 1).
                putInt("end", resourceInfo.count).
                buildSignedParams();
        return HttpHeaderUtil.get(BOOKAN_URL, treeMap, callback);
    }

    /**
     * 收藏状态列表
     */
    public static String requestCollectStateList(String page, ZResponse callback) {
        ReaderCollectListApply apply = new ReaderCollectListApply();
        apply.page = page;
        return HttpHeaderUtil.get(HttpUrlReader.READER_COLLECT_LIST, apply, callback);
    }

    /**
     * 删除收藏列表
     */
    public static String operateCollectStateList(String ids, ZResponse callback) {
        // The ids text is appended to the query as given, with operate fixed at 0.
        // deleteCollectState instead sends a string array to a different endpoint.
        String url = HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2 + "?id=" + ids + "&operate=0";
        return HttpHeaderUtil.get(url, callback);
    }

    /**
     * 是否收藏
     */
    public static String requestCollectStateData(long id, ZResponse callback) {
        ReaderCollectStateApply apply = new ReaderCollectStateApply();
        apply.id = id;
        return HttpHeaderUtil.get(HttpUrlReader.READER_COLLECT_STATE_V2, apply, callback);
    }

    /**
     * 收藏按钮
     */
    public static String operateCollectState(long id, int operateType, ZResponse callback) {
        // operateType is passed through unchanged; operateCollectStateList uses this same endpoint
        // with operate 0.
        ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
        apply.id = id;
        apply.operate = operateType;
        return HttpHeaderUtil.get(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2, apply, callback);
    }

    /**
     * 删除收藏列表
     */
    public static String deleteCollectState(String[] ids, ZResponse callback) {
        ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
        apply.ids = ids;
        // The path is appended to BASE_DelCollectionURL here instead of coming as a full constant
        // from HttpUrlReader.
        return HttpHeaderUtil.get(HttpUrlReader.BASE_DelCollectionURL + "/api/v1/personal/collect/delete", apply, callback);
    }

    /**
     * 搜索api
     */
    public static String requestSearch(int resourceType, String keyWord, String page, ZResponse callback) {
        ReaderSearchApply apply = new ReaderSearchApply();
        apply.keyword = keyWord;
        // A resourceType of 0 is not copied, leaving the field as ReaderSearchApply initializes
        // it.
        if (resourceType != 0)
            apply.resourceType = resourceType;
        apply.page = page;
        return HttpHeaderUtil.post(HttpUrlReader.READER_SEARCH, apply, callback);
    }

    /**
     * 分类列表
     */
    public static String requestCategory(ZResponse callback) {
        return HttpHeaderUtil.get(HttpUrlReader.READER_CATEGORY_LIST, callback);
    }

    /**
     * 排行榜数据
     */
    public static String requestRakingData(String page, ZResponse callback) {
        ReaderRecommendListApply apply = new ReaderRecommendListApply();
        // Ranking always asks for resourceType 1; only the page varies.
        apply.resourceType = 1;
        apply.page = page;
        return HttpHeaderUtil.get(HttpUrlReader.READER_TOP_LIST, apply, callback);
    }

    /**
     * 分类书籍列表
     */
    public static String requestBookList(int resourceType, int categoryId, int page, ZResponse callback) {
        ReaderResourceListApply apply = new ReaderResourceListApply();
        apply.resourceType = resourceType;
        apply.categoryId = categoryId;
        apply.page = page;
        return HttpHeaderUtil.get(HttpUrlReader.READER_RESOURCE_LIST, apply, callback);
    }

    /**
     * 分类书籍列表
     */
    public static String requestBookListv2(int resourceType, int categoryId, int page, ZResponse callback) {
        // Same fields as requestBookList; the two differ only in the endpoint,
        // READER_RESOURCE_LIST_V2 here.
        ReaderResourceListApply apply = new ReaderResourceListApply();
        apply.resourceType = resourceType;
        apply.categoryId = categoryId;
        apply.page = page;
        return HttpHeaderUtil.get(HttpUrlReader.READER_RESOURCE_LIST_V2, apply, callback);
    }

    /**
     * 新书推荐和畅销书推荐
     */
    public static String requestMagazineOrBookList(int number, ZResponse callback) {
        MagazineOrBookListApply apply = new MagazineOrBookListApply();
        apply.number = number;
        return HttpHeaderUtil.get(HttpUrlReader.MAGAZINE_OR_BOOK_LIST, apply, callback);
    }

    /**
     * 领导力精选
     */
    public static String requestWellChooseList(ZResponse callback) {
        // Passes null where the other GET calls pass a request object, so this method adds no
        // parameters of its own.
        return HttpHeaderUtil.get(HttpUrlReader.WELL_CHOSEN_LIST, null, callback);
    }

    /**
     * 领导力精选详情
     */
    public static String requestReaderSubjectDetail(int imageId, ZResponse callback) {
        ReaderSubjectDetailApply apply = new ReaderSubjectDetailApply();
        apply.imageId = imageId;
        return HttpHeaderUtil.get(HttpUrlReader.BANNER_DETAIL, apply, callback);
    }

    /**
     * 获取单篇文章
     */
    public static String requestSingleNews(int resourceType, int articleId, ZStringResponse callback) {
        // Same signed flow as requestCatalogueData, keyed by articleId instead of categoryId.
        TreeMap<String, String> treeMap = SignedRequestParams.create(20009).
                putInt("resourceType", resourceType).
                putInt("articleId", articleId).
                buildSignedParams();
        return HttpHeaderUtil.get(BOOKAN_URL, treeMap, callback);
    }
}
