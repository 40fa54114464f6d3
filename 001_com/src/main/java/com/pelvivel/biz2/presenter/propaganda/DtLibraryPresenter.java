/*
 * Loads library subjects, books per subject and hot books, and adds or removes favourites,
 * reporting each result to its own view interface. The subject list goes to the BookColumnView
 * bound through Presenter. Book, hot-book, collect and uncollect results go to four extra view
 * fields that callers attach with the setters and that onDestory clears. Each method enqueues a
 * request through RetrofitNetNew2, with a JSON body except for the V2 pair, which pass plain
 * arguments. The callbacks read the view field when the reply arrives, so a setter must run before
 * then or the result is dropped.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizPropagandadApi;
import com.pelvivel.biz2.bean.propaganda.BookColumnYewu;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;
import com.pelvivel.biz2.bean.propaganda.HotBookYeWu;
import com.pelvivel.biz2.view.propagandad.BookColumnView;
import com.pelvivel.biz2.view.propagandad.BookYeWuNView;
import com.pelvivel.biz2.view.propagandad.CollectView;
import com.pelvivel.biz2.view.propagandad.HotBookYeWuNView;
import com.pelvivel.biz2.view.propagandad.UnCollectView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class DtLibraryPresenter extends Presenter<BookColumnView> {
    /**
     * Receives getLibraryBooks results; null until setBookYeWuNView is called and again after
     * onDestory.
     */
    private BookYeWuNView bookYeWuNView;
    /**
     * Receives getHotBooks results.
     */
    private HotBookYeWuNView hotBookYeWuNView;
    /**
     * Receives results of collect and collectV2.
     */
    private CollectView collectView;
    /**
     * Receives results of uncollect and uncollectV2.
     */
    private UnCollectView uncollectView;

    /**
     * 获取书籍科目id
     */
    public void getBookColumn(String url) {
        // No parameters are needed, so the body is the empty object {}; the endpoint path comes
        // entirely from url appended to the gather host.
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2<BookColumnYewu>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getBookColumn(FsHttpUrls.INSTANCE.getGather() + url, body);
        call.enqueue(new Callback<ResponseSlbBean2<BookColumnYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookColumnYewu>> call, Response<ResponseSlbBean2<BookColumnYewu>> response) {
                // The subject list is the only query routed to the Presenter-bound view, so it is
                // gated by hasView() rather than by a field.
                if (!hasView()) {
                    return;
                }
                // A null body, as Retrofit returns for a non-2xx status, ends silently; the view
                // gets no callback at all.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onBookColumnFail(response.body().getMsg());
                    return;
                }
                BookColumnYewu bookColumn = response.body().getData();
                // A successful reply whose result is null counts as empty rather than failed and
                // is reported through onBookColumnNodata with an empty message.
                if (bookColumn.result == null) {
                    getView().onBookColumnNodata("");
                    return;
                }
                getView().onBookColumnSuccess(bookColumn);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookColumnYewu>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                getView().onBookColumnFail(tips);
                call.cancel();
            }
        });
    }

    public void setBookYeWuNView(BookYeWuNView bookYeWuNView) {
        this.bookYeWuNView = bookYeWuNView;
    }

    /**
     * 根据科目加载书籍
     */
    public void getLibraryBooks(String url, String subjectId) {
        JSONObject jsonObject = new JSONObject();
        // The subject id is sent under the key "category", e.g. subjectId "12" gives
        // {"category":"12"}.
        jsonObject.put("category", subjectId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2<BookYewuN>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getLibraryBooks(FsHttpUrls.INSTANCE.getGather() + url, body);
        call.enqueue(new Callback<ResponseSlbBean2<BookYewuN>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookYewuN>> call, Response<ResponseSlbBean2<BookYewuN>> response) {
                // This callback checks its own view field instead of hasView(), so it still
                // delivers when no BookColumnView is attached, and drops the reply once the field
                // is null.
                if (bookYeWuNView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    bookYeWuNView.onBookFail(response.body().getMsg());
                    return;
                }
                BookYewuN book = response.body().getData();
                // Null sublevels means the subject has no books; onBookNodata is called with an
                // empty message instead of onBookSuccess.
                if (book.sublevels == null) {
                    bookYeWuNView.onBookNodata("");
                    return;
                }
                bookYeWuNView.onBookSuccess(book);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookYewuN>> call, Throwable t) {
                if (bookYeWuNView == null) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                bookYeWuNView.onBookFail(tips);
                call.cancel();
            }
        });
    }

    public void setHotBookYeWuNView(HotBookYeWuNView hotBookYeWuNView) {
        this.hotBookYeWuNView = hotBookYeWuNView;
    }

    /**
     * 获取热门书籍
     */
    public void getHotBooks(String url) {
        // Like getBookColumn, the request carries only an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2<HotBookYeWu>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getHotBooks(FsHttpUrls.INSTANCE.getGather() + url, body);
        call.enqueue(new Callback<ResponseSlbBean2<HotBookYeWu>>() {

            @Override
            public void onResponse(Call<ResponseSlbBean2<HotBookYeWu>> call, Response<ResponseSlbBean2<HotBookYeWu>> response) {
                if (hotBookYeWuNView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    hotBookYeWuNView.onHotBookFail(response.body().getMsg());
                    return;
                }
                HotBookYeWu hotbook = response.body().getData();
                // Same empty-versus-success split as getLibraryBooks, keyed on sublevels.
                if (hotbook.sublevels == null) {
                    hotBookYeWuNView.onHotBookNodata("");
                    return;
                }
                hotBookYeWuNView.onHotBookSuccess(hotbook);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotBookYeWu>> call, Throwable t) {
                if (hotBookYeWuNView == null) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                hotBookYeWuNView.onHotBookFail(tips);
                call.cancel();
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // The base teardown runs first, then the four extra views are cleared so replies still in
        // flight find null fields and return without touching a destroyed screen.
        bookYeWuNView = null;
        hotBookYeWuNView = null;
        collectView = null;
        uncollectView = null;
    }

    public void setCollectView(CollectView collectView) {
        this.collectView = collectView;
    }

    /**
     * 收藏
     *
     * @param url              接口路径
     * @param title            标题
     * @param titleImg         图片URL
     * @param collectType      收藏类型
     * @param appLink          应用内链接
     * @param link             链接
     * @param contentId        内容id
     * @param terminalOrigin   平台
     * @param comeFromChainUrl 通用字段
     */
    public void collect(String url, String title, String titleImg, final String collectType, String appLink, String link, long contentId, String terminalOrigin,
                        String comeFromChainUrl) {
        // comeFromChainUrl is sent under the key "commonField", and contentId as a JSON number;
        // every other argument keeps its own name as key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("titleImg", titleImg);
        jsonObject.put("collectType", collectType);
        jsonObject.put("appLink", appLink);
        jsonObject.put("link", link);
        jsonObject.put("contentId", contentId);
        jsonObject.put("terminalOrigin", terminalOrigin);
        jsonObject.put("commonField", comeFromChainUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Collect and uncollect use the BuildConfigyewu.SERVER_ISERVICE_NEW2 base, while the book
        // queries use the gather host from FsHttpUrls.
        Call<ResponseSlbBean2> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).collect(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);
        call.enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (collectView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    collectView.onCollectFail(response.body().getMsg());
                    return;
                }
                // collectType is captured from the arguments and echoed to the view, not read from
                // the reply.
                collectView.onCollectSuccess(collectType);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (collectView == null) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                collectView.onCollectFail(tips);
                call.cancel();
            }
        });
    }

    public void setUncollectView(UnCollectView uncollectView) {
        this.uncollectView = uncollectView;
    }

    /**
     * 取消收藏
     */
    public void uncollect(String url, String link, long contentId, final String collectType) {
        // Only contentId and link identify the item to remove; collectType is not sent and is only
        // passed back to onUnCollectSuccess.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("contentId", contentId);
        jsonObject.put("link", link);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).uncollect(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);
        call.enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (uncollectView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    uncollectView.onUnCollectFail(response.body().getMsg());
                    return;
                }
                uncollectView.onUnCollectSuccess(collectType);
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (uncollectView == null) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                uncollectView.onUnCollectFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * 换种方式写入收藏
     */
    public void collectV2(String url, String source, String bSource) {
        // No JSON body is built: url is used as given, without the base prefix the other collect
        // calls add, and source and bSource go to the API method's own parameters.
        Call<ResponseSlbBean2<BookColumnYewu>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).collect(url, source, bSource);
        call.enqueue(new Callback<ResponseSlbBean2<BookColumnYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookColumnYewu>> call, Response<ResponseSlbBean2<BookColumnYewu>> response) {
                // Unlike collect, the reply is dropped if either the bound view or collectView is
                // missing.
                if (!hasView() || collectView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // Success is decided by comparing getCode() with the exact string "200" instead of
                // isSuccess(); any other code, including null, goes to onCollectFail with the
                // server message.
                if (!"200".equals(response.body().getCode())) {
                    collectView.onCollectFail(response.body().getMsg());
                    return;
                }
                // No collect type exists in this flow, so the view receives null.
                collectView.onCollectSuccess(null);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookColumnYewu>> call, Throwable t) {
                if (!hasView() || collectView == null) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                collectView.onCollectFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * 换种方式取消收藏
     */
    public void uncollectV2(String url, String source, String bSource) {
        Call<ResponseSlbBean2<BookColumnYewu>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).collect(url, source, bSource);
        call.enqueue(new Callback<ResponseSlbBean2<BookColumnYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookColumnYewu>> call, Response<ResponseSlbBean2<BookColumnYewu>> response) {
                // Both the bound view and uncollectView must still be present for the reply to be
                // delivered.
                if (!hasView() || uncollectView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // As in collectV2, only the code "200" counts as success.
                if (!"200".equals(response.body().getCode())) {
                    uncollectView.onUnCollectFail(response.body().getMsg());
                    return;
                }
                // The view receives null for the type, since none is passed in.
                uncollectView.onUnCollectSuccess(null);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookColumnYewu>> call, Throwable t) {
                if (!hasView() || uncollectView == null) {
                    return;
                }
                // Transport errors show the shared net_tips text; the Throwable itself is
                // discarded.
                String tips = BanbenUtils.getInstance().net_tips;
                uncollectView.onUnCollectFail(tips);
                call.cancel();
            }
        });
    }
}
