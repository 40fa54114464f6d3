/*
 * Loads book columns, category books and hot books for a library screen, and sends collect and
 * uncollect requests for its items. getBookColumn reports to the attached BookColumnView. The
 * other requests report to four listener fields that callers fill through the setters before
 * issuing the matching call. getLibraryBooks, getHotBooks, collect and uncollect check their own
 * field rather than hasView() and drop the result while it is null. onDestory clears those fields.
 * Each request runs asynchronously and splits the answer into success, failure or, for the three
 * fetches, empty data.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class DtLibraryPresenter extends Presenter<BookColumnView> {

    /**
     * Secondary listeners, each null until its setter runs and again after onDestory; the matching
     * requests report through these instead of getView().
     */
    private BookYeWuNView bookYeWuNView;
    private HotBookYeWuNView hotBookYeWuNView;
    private CollectView collectView;
    private UnCollectView uncollectView;

    public void setBookYeWuNView(BookYeWuNView bookYeWuNView) {
        this.bookYeWuNView = bookYeWuNView;
    }

    public void setHotBookYeWuNView(HotBookYeWuNView hotBookYeWuNView) {
        this.hotBookYeWuNView = hotBookYeWuNView;
    }

    public void setCollectView(CollectView collectView) {
        this.collectView = collectView;
    }

    public void setUncollectView(UnCollectView unCollectionView) {
        this.uncollectView = unCollectionView;
    }

    /**
     * Besides the base teardown, drops the four listener references, so their null checks make any
     * later callback return early.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        bookYeWuNView = null;
        hotBookYeWuNView = null;
        collectView = null;
        uncollectView = null;
    }

    /**
     * Posts an empty JSON object {} to url under the gather base; url is appended with no
     * separator added.
     */
    public void getBookColumn(String url) {
        JSONObject postdata = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getBookColumn(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2<BookColumnYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookColumnYewu>> call, Response<ResponseSlbBean2<BookColumnYewu>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onBookColumnFail(response.body().getMsg());
                    return;
                }
                // A successful answer whose result is null is reported as no data with an empty
                // message instead of success; the call is cancelled only on the success branch.
                BookColumnYewu bean = response.body().getData();
                if (bean.result == null) {
                    getView().onBookColumnNodata("");
                } else {
                    getView().onBookColumnSuccess(bean);
                    call.cancel();
                }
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

    /**
     * leftId goes out as the category field, e.g. leftId "12" sends {"category":"12"}, and the
     * result goes to bookYeWuNView rather than the main view.
     */
    public void getLibraryBooks(String url, String leftId) {
        JSONObject postdata = new JSONObject();
        postdata.put("category", leftId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getLibraryBooks(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2<BookYewuN>>() {

            @Override
            public void onResponse(Call<ResponseSlbBean2<BookYewuN>> call, Response<ResponseSlbBean2<BookYewuN>> response) {
                // Guarded by the listener field, not hasView(), so this runs even with no main
                // view attached and is skipped until setBookYeWuNView has been called.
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
                BookYewuN bean = response.body().getData();
                // Null sublevels counts as an empty category and goes to onBookNodata with an
                // empty message.
                if (bean.sublevels == null) {
                    bookYeWuNView.onBookNodata("");
                } else {
                    bookYeWuNView.onBookSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookYewuN>> call, Throwable t) {
                if (bookYeWuNView == null) {
                    return;
                }
                // onBookFail thus receives either a server message or this shared network tip.
                String tips = BanbenUtils.getInstance().net_tips;
                bookYeWuNView.onBookFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * Same request shape as getBookColumn, an empty {} body, but the result goes to
     * hotBookYeWuNView and emptiness is judged by sublevels.
     */
    public void getHotBooks(String url) {
        JSONObject postdata = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getHotBooks(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2<HotBookYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotBookYeWu>> call, Response<ResponseSlbBean2<HotBookYeWu>> response) {
                // Skipped until setHotBookYeWuNView has run, independent of the main view.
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
                HotBookYeWu bean = response.body().getData();
                if (bean.sublevels == null) {
                    hotBookYeWuNView.onHotBookNodata("");
                } else {
                    hotBookYeWuNView.onHotBookSuccess(bean);
                    call.cancel();
                }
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

    /**
     * Sends the eight descriptive fields as one JSON body to SERVER_ISERVICE_NEW2 plus appUrl.
     * contentId is written as a JSON number. collectType is both sent and handed back to
     * onCollectSuccess.
     */
    public void collect(String appUrl, String title, String titleImg, String collectType, String appLink,
                        String link, long contentId, String terminalOrigin, String commonField) {
        JSONObject postdata = new JSONObject();
        postdata.put("title", title);
        postdata.put("titleImg", titleImg);
        postdata.put("collectType", collectType);
        postdata.put("appLink", appLink);
        postdata.put("link", link);
        postdata.put("contentId", contentId);
        postdata.put("terminalOrigin", terminalOrigin);
        postdata.put("commonField", commonField);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).collect(BuildConfigyewu.SERVER_ISERVICE_NEW2 + appUrl, requestBody).enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                // Only collectView decides whether the result is delivered, so setCollectView must
                // have been called first.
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

    /**
     * Only contentId and the link are sent, with appLink stored under the key link; collectType
     * stays local and comes back through onUnCollectSuccess.
     */
    public void uncollect(String appUrl, String appLink, long contentId, String collectType) {
        JSONObject postdata = new JSONObject();
        postdata.put("contentId", contentId);
        postdata.put("link", appLink);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).uncollect(BuildConfigyewu.SERVER_ISERVICE_NEW2 + appUrl, requestBody).enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                // Skipped until setUncollectView has run; a server rejection reports its own msg,
                // a transport error the net_tips text.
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
     * Unlike the other calls, url is used as given with no base prefix and no JSON body;
     * commonField and id go to the API's three-argument collect method.
     */
    public void collectV2(String url, String commonField, String id) {
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).collect(url, commonField, id).enqueue(new Callback<ResponseSlbBean2<BookColumnYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookColumnYewu>> call, Response<ResponseSlbBean2<BookColumnYewu>> response) {
                // This path checks hasView() but then calls collectView, so both the main view and
                // setCollectView are needed for a result to arrive.
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // Success here means the code string equals "200" rather than isSuccess(); a null
                // code counts as failure because the constant is on the left.
                if (!"200".equals(response.body().getCode())) {
                    collectView.onCollectFail(response.body().getMsg());
                    return;
                }
                // onCollectSuccess receives null instead of a collect type, so listeners must
                // accept null here.
                collectView.onCollectSuccess(null);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookColumnYewu>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                collectView.onCollectFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * Issues the same three-argument collect API method as collectV2, with the same url handling;
     * only the listener it reports to differs.
     */
    public void uncollectV2(String url, String commonField, String id) {
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).collect(url, commonField, id).enqueue(new Callback<ResponseSlbBean2<BookColumnYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<BookColumnYewu>> call, Response<ResponseSlbBean2<BookColumnYewu>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // Uses the same "200" code test as collectV2 and reports through uncollectView,
                // which setUncollectView must have filled.
                if (!"200".equals(response.body().getCode())) {
                    uncollectView.onUnCollectFail(response.body().getMsg());
                    return;
                }
                // Passes null where uncollect passes collectType.
                uncollectView.onUnCollectSuccess(null);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<BookColumnYewu>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                uncollectView.onUnCollectFail(tips);
                call.cancel();
            }
        });
    }
}
