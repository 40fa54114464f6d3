/*
 * Fetches a list of library items from the server by category and page, and hands each outcome to
 * one of three view callbacks. Every request method builds a JSON body holding categoryId and
 * page, and sometimes a limt value. It appends the caller's path to the gather base URL, sends the
 * body to the same getSelectedData endpoint and enqueues the call asynchronously. The
 * getSelectedData overloads report to the attached presenter view, getSelectedTypeData reports to
 * librarySelectedTypeView and getLibraryData reports to dtLibraryView. Each callback splits the
 * result into failure, no data and success, and drops it when its target view is null.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizPropagandadApi;
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean;
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedTypeView;
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView;
import com.pelvivel.biz2.view.propagandad.DTLibraryView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds two extra view references besides the base presenter's view, so a single presenter can
 * serve three different screens or components with the same request pattern.
 */
public class DtLibrarySelectedPresenter extends Presenter<DTLibrarySelectedView> {
    /**
     * Receives results only from getLibraryData. While it is null, because it was never set or
     * onDestory has run, those results are silently discarded.
     */
    public DTLibraryView dtLibraryView;
    /**
     * Receives results only from getSelectedTypeData, under the same null rule as dtLibraryView.
     */
    public DTLibrarySelectedTypeView librarySelectedTypeView;
    public DtLibrarySelectedPresenter() {
    }
    @Override
    public void onDestory() {
        super.onDestory();
        // Clearing these two references makes any request still in flight return early in its
        // callback instead of calling into a destroyed view.
        dtLibraryView = null;
        librarySelectedTypeView = null;
    }

    public void setDtLibraryView(DTLibraryView dtLibraryView) {
        this.dtLibraryView = dtLibraryView;
    }

    public void setLibrarySelectedTypeView(DTLibrarySelectedTypeView librarySelectedTypeView) {
        this.librarySelectedTypeView = librarySelectedTypeView;
    }


    /**
     * Always requests the first page, since page is fixed at 0 in the body.
     */
    public void getSelectedData(String url, String categoryId) {
        JSONObject params = new JSONObject();
        params.put("categoryId",  categoryId);
        params.put("page", 0);
        // The body is the JSON text of params, so these two values become
        // {"categoryId":...,"page":0} in the request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        // The path is joined to the base by plain string concatenation with no separator added.
        // The caller's url must therefore supply any slash the base lacks.
        Call<ResponseSlbBean2<DtLibrarySelectedBean>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getSelectedData(FsHttpUrls.INSTANCE.getGather() + url, requestBody);
        call.enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                // The attached view may have gone before the asynchronous response arrives, so the
                // result is dropped in that case.
                if (getView() == null) return;
                // A null body is reported to the view as a failure with the generic network tip.
                // Retrofit returns a null body for non-2xx HTTP statuses, so those end up
                // here.
                if (response.body() == null) { getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips); return; }
                // A body whose success flag is false gets the same generic tip as a network error,
                // so the view cannot tell a server rejection from a lost connection.
                if (!response.body().isSuccess()) {
                    getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // Only a null data object or a null list counts as no data. An empty but non-null
                // list still goes to the success callback, so the view must handle zero items
                // there.
                if (response.body().getData() == null || response.body().getData().getList_data() == null) {
                    getView().onDTLibrarySelectedViewNodata("空数据");
                    return;
                }
                getView().onDTLibrarySelectedViewSuccess(response.body().getData());
                // Only the success path reaches this cancel, because the failure and no-data
                // branches return before it.
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {
                // Retrofit calls onFailure for transport errors or a response it could not
                // convert. The Throwable is not passed on, and the view gets only the generic tip.
                if (getView() == null) return;
                String tips = BanbenUtils.getInstance().net_tips;
                getView().onDTLibrarySelectedViewFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as the first overload, but the caller picks the page. The value is sent as given
     * with no range check, so 0, negative or past-the-end pages go straight to the server.
     */
    public void getSelectedData(String url, String categoryId,int page) {
        JSONObject params = new JSONObject();
        params.put("categoryId",  categoryId);
        params.put("page", page);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        Call<ResponseSlbBean2<DtLibrarySelectedBean>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getSelectedData(FsHttpUrls.INSTANCE.getGather() + url, requestBody);
        call.enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                if (getView() == null) return;
                if (response.body() == null) { getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips); return; }
                if (!response.body().isSuccess()) {
                    getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                if (response.body().getData() == null || response.body().getData().getList_data() == null) {
                    getView().onDTLibrarySelectedViewNodata("空数据");
                    return;
                }
                getView().onDTLibrarySelectedViewSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {
                if (getView() == null) return;
                String tips = BanbenUtils.getInstance().net_tips;
                getView().onDTLibrarySelectedViewFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * Adds a limt field to the body under that exact key. The two shorter overloads leave it out
     * entirely rather than sending a default.
     */
    public void getSelectedData(String url, String categoryId,int page,int limt) {
        JSONObject params = new JSONObject();
        params.put("categoryId",  categoryId);
        params.put("page", page);
        params.put("limt",limt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        Call<ResponseSlbBean2<DtLibrarySelectedBean>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getSelectedData(FsHttpUrls.INSTANCE.getGather() + url, requestBody);
        call.enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                if (getView() == null) return;
                if (response.body() == null) { getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips); return; }
                if (!response.body().isSuccess()) {
                    getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                if (response.body().getData() == null || response.body().getData().getList_data() == null) {
                    getView().onDTLibrarySelectedViewNodata("空数据");
                    return;
                }
                getView().onDTLibrarySelectedViewSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {
                if (getView() == null) return;
                String tips = BanbenUtils.getInstance().net_tips;
                getView().onDTLibrarySelectedViewFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * The type argument is never sent to the server, and the page is fixed at 0. The type is
     * handed back unchanged with a successful result so the receiving view can tell which request
     * a list belongs to.
     */
    public void getSelectedTypeData(String url, String categoryId,String type) {
        JSONObject params = new JSONObject();
        params.put("categoryId",  categoryId);
        params.put("page", 0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        Call<ResponseSlbBean2<DtLibrarySelectedBean>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getSelectedData(FsHttpUrls.INSTANCE.getGather() + url, requestBody);
        call.enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                // This variant checks librarySelectedTypeView instead of the presenter's own view,
                // so detaching the main view does not stop it.
                if (librarySelectedTypeView == null) return;
                if (response.body() == null) { librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(BanbenUtils.getInstance().net_tips); return; }
                if (!response.body().isSuccess()) {
                    librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                if (response.body().getData() == null || response.body().getData().getList_data() == null) {
                    librarySelectedTypeView.onDTLibrarySelectedTypeViewNodata("空数据");
                    return;
                }
                // Success passes the data together with the type captured when the request was
                // made. For example, a call made with type "A" delivers its list tagged "A", even
                // when another type's request finishes first.
                librarySelectedTypeView.onDTLibrarySelectedTypeViewSuccess(response.body().getData(),type);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {
                if (librarySelectedTypeView == null) return;
                String tips = BanbenUtils.getInstance().net_tips;
                // A transport failure reaches the type view through its fail callback with the
                // generic tip, and no type is attached to it.
                librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(tips);
                call.cancel();
            }
        });
    }



    /**
     * Uses the same endpoint and body as the first getSelectedData overload, but reports through
     * dtLibraryView's own callbacks, so the library screen gets page 0 of the category
     * independently.
     */
    public void getLibraryData(String url, String categoryId) {
        JSONObject params = new JSONObject();
        params.put("categoryId",  categoryId);
        params.put("page", 0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        Call<ResponseSlbBean2<DtLibrarySelectedBean>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getSelectedData(FsHttpUrls.INSTANCE.getGather() + url, requestBody);
        call.enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                // Guarding on dtLibraryView means results are dropped once onDestory has nulled it
                // or if setDtLibraryView was never called.
                if (dtLibraryView == null) return;
                if (response.body() == null) { dtLibraryView.onDTLibraryFail(BanbenUtils.getInstance().net_tips); return; }
                if (!response.body().isSuccess()) {
                    dtLibraryView.onDTLibraryFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                if (response.body().getData() == null || response.body().getData().getList_data() == null) {
                    // The no-data branch sends the same literal text here as in the other methods.
                    dtLibraryView.onDTLibraryViewNodata("空数据");
                    return;
                }
                dtLibraryView.onDTLibraryViewSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {
                if (dtLibraryView == null) return;
                String tips = BanbenUtils.getInstance().net_tips;
                dtLibraryView.onDTLibraryFail(tips);
                call.cancel();
            }
        });
    }

}
