/*
 * Builds the reader feature's HTTP requests and hands each one, with the caller's callback, to
 * HttpHeaderUtil, returning the String it returns. Most methods target an ApiUrls address and pass
 * a request entity, a hand-built query string, or nothing. Five methods use one external index
 * endpoint instead: SignedRequestParams.create picks the operation by numeric code, typed
 * parameters are chained on, and buildSignedParams() produces the signed set. Only searchResources
 * uses POST; every other method uses GET. The class holds no state.
 */
package app.content;

import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.entity.MagazineOrBookListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderRecommendListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderResourceListApply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderSearchApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderSubjectDetailApply;

import url.ApiUrls;
import app.http.signing.SignedRequestParams;

import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * Description:阅读管理工具类
 */
public class ReaderApi {

    /**
     * 收藏/取消收藏
     */
    public static String operateCollect(long id, int operate, ZResponse jsonCallback) {
        ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
        apply.id = id;
        apply.operate = operate;
        // The same URL also serves queryCollectState, which sends operate fixed at 0.
        return HttpHeaderUtil.get(ApiUrls.addColBookV2Url, apply, jsonCallback);
    }

    /**
     * 查询收藏状态
     */
    public static String queryCollectState(String id, ZResponse jsonCallback) {
        // id is concatenated without URL encoding, so it must already be safe inside a query
        // string.
        String url = ApiUrls.addColBookV2Url + "?id=" + id + "&operate=0";
        return HttpHeaderUtil.get(url, jsonCallback);
    }

    /**
     * 获取杂志的页数图片
     */
    public static String getResourcePages(ReaderResourceInfo resourceInfo, DialogRequest jsonCallback) {
        String url = "https://user.bookan.com.cn/index.php";

        // Requests pages 1 through resourceInfo.count of one issue; for example, a count of 48
        // sends start=1 and end=48. resourceId goes as a string and the other values as ints.
        return HttpHeaderUtil.get(url, SignedRequestParams.create(40002).putInt("resourceType", resourceInfo
                .resourceType).put("resourceId", resourceInfo.resourceId).putInt("issueId", resourceInfo.issueId)
                .putInt("start", 1).putInt("end", resourceInfo.count).buildSignedParams(), jsonCallback);
    }

    /**
     * 读取杂志/报纸/图书列表
     */
    public static String getResourceList(int type, int categoryId, int page, ZResponse jsonCallback) {
        ReaderResourceListApply apply = new ReaderResourceListApply();
        apply.resourceType = type;
        apply.categoryId = categoryId;
        apply.page = page;
        // page is forwarded unchanged, so its numbering is whatever the server expects.
        return HttpHeaderUtil.get(ApiUrls.bookListV2Url, apply, jsonCallback);
    }

    /**
     * 分类列表
     *
     * @param type         报刊类型
     * @param categoryId   分类Id
     */
    public static String getResourceCategoryList(int type, int categoryId, DialogRequest jsonCallback) {
        String url = "https://user.bookan.com.cn/index.php";

        return HttpHeaderUtil.get(url, SignedRequestParams.create(20003).putInt("resourceType", type)
                .putInt("categoryId", categoryId).buildSignedParams(), jsonCallback);
    }

    /**
     * 查询图书收藏状态
     */
    public static String getCollectState(long id, ZResponse jsonCallback) {
        ReaderCollectStateApply apply = new ReaderCollectStateApply();
        apply.id = id;
        return HttpHeaderUtil.get(ApiUrls.colBookExistV2Url, apply, jsonCallback);
    }

    /**
     * 收藏列表
     */
    public static String getCollectList(String page, ZResponse jsonCallback) {
        ReaderCollectListApply apply = new ReaderCollectListApply();
        apply.page = page;
        return HttpHeaderUtil.get(ApiUrls.listColBookUrl, apply, jsonCallback);
    }

    public static String getPublishCalendar(int type, String resourceId, int year, ZResponse jsonCallback) {
        String url = "https://user.bookan.com.cn/index.php";

        return HttpHeaderUtil.get(url, SignedRequestParams.create(20005).putInt("resourceType", type)
                .put("resourceId", resourceId).putInt("year", year).putInt("month", 0).buildSignedParams(), jsonCallback);
    }

    /**
     * 报纸杂志的期刊，返回报刊和杂志的所有期刊,20004
     *
     * @param type         报刊类型
     * @param resourceId   资源id
     */
    public static String getResourceIssues(int type, String resourceId, ZResponse jsonCallback) {
        String url = "https://user.bookan.com.cn/index.php";

        return HttpHeaderUtil.get(url, SignedRequestParams.create(20004).putInt("resourceType", type)
                .put("resourceId", resourceId).buildSignedParams(), jsonCallback);
    }

    /**
     * 图书列表
     */
    public static String getMagazineOrBookList(int dateBefore, ZResponse jsonCallback) {
        MagazineOrBookListApply requestParams = new MagazineOrBookListApply();
        // dateBefore is sent as the entity's number field.
        requestParams.number = dateBefore;

        return HttpHeaderUtil.get(ApiUrls.pageBookListUrl, requestParams, jsonCallback);
    }

    /**
     * 推荐列表
     */
    public static String getRecommendList(String page, ZResponse jsonCallback) {
        ReaderRecommendListApply apply = new ReaderRecommendListApply();
        // resourceType is fixed at 1 for every recommendation request.
        apply.resourceType = 1;
        apply.page = page;
        return HttpHeaderUtil.get(ApiUrls.topBooksUrl, apply, jsonCallback);
    }

    /**
     * 专题栏目列表(精选阅读)
     */
    public static String getSubjectList(ZResponse jsonCallback) {
        // A null entity sends the request with no parameters.
        return HttpHeaderUtil.get(ApiUrls.featuredUrl, null, jsonCallback);
    }

    /**
     * 专题栏目详情(精选阅读)
     */
    public static String getSubjectDetail(int subjectId, ZResponse jsonCallback) {
        ReaderSubjectDetailApply apply = new ReaderSubjectDetailApply();
        // subjectId is sent in the imageId field.
        apply.imageId = subjectId;
        return HttpHeaderUtil.get(ApiUrls.bookListByImageIdUrl, apply, jsonCallback);
    }

    /**
     * 搜索
     *
     * @param type         报刊类型
     */
    public static String searchResources(int type, String keyword, String page, ZResponse jsonCallback) {
        ReaderSearchApply apply = new ReaderSearchApply();
        apply.keyword = keyword;
        // A type of 0 leaves resourceType at the entity's default instead of narrowing the search.
        if (type != 0) {
            apply.resourceType = type;
        }
        // Converts the caller's one-based page to zero-based and clamps it at 0: "1" and "0" both
        // become "0", and "3" becomes "2". A non-numeric page throws NumberFormatException before
        // any request is sent.
        apply.page = String.valueOf(Math.max(Integer.parseInt(page) - 1, 0));
        return HttpHeaderUtil.post(ApiUrls.searchBooksUrl, apply, jsonCallback);
    }

    /**
     * 文章详情
     */
    public static String getArticleDetail(int bookId, int articleId, DialogRequest jsonCallback) {
        String url = "https://user.bookan.com.cn/index.php";

        // bookId is sent under the resourceType key.
        return HttpHeaderUtil.get(url, SignedRequestParams.create(20009).putInt("resourceType", bookId)
                .putInt("articleId", articleId).buildSignedParams(), jsonCallback);
    }

    /**
     * 首页数据列表
     */
    public static String getHomeData(ZResponse jsonCallback) {
        return HttpHeaderUtil.get(ApiUrls.typeListUrl, jsonCallback);
    }
}
