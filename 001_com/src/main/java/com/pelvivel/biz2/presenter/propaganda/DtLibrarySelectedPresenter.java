/*
 * Posts a JSON request for template categories to the gather base address plus a caller-supplied
 * path, and hands the parsed DtLibrarySelectedBean to one of three view listeners. The
 * getSelectedData overloads report to the presenter's own view (getView()), the
 * getSelectedTypeData overloads report to librarySelectedTypeView, and getLibraryData reports to
 * dtLibraryView. The two extra listeners must be set through their setters before a request, or
 * every reply for them is dropped. Every callback sorts replies the same way: missing body or
 * unsuccessful flag means failure, missing data or list means no data, and anything else means
 * success. onDestory clears the extra listeners so replies that arrive after teardown are ignored.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * Holds two listener fields besides the base-class view. Each request method picks exactly one
 * listener, and these fields are read again when the asynchronous reply arrives.
 */
public class DtLibrarySelectedPresenter extends Presenter<DTLibrarySelectedView> {

    //模板精选
    public void getSelectedData(String onlineurl, String type) {
        // For type "5" the body carries categoryId "5" and page 0. The type is sent as a string,
        // not parsed into a number.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("categoryId", type);
        // Page is fixed at 0, so this overload only ever asks for the first page. Use the page
        // overload for later pages.
        jsonObject.put("page",0);

        // The charset is declared in the content type, so the server decodes the body as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        // The URL is plain string concatenation of the gather base and onlineurl. No separator is
        // added, so the path must match how the base ends.
        RetrofitNetNew2.build(BizPropagandadApi.class,getIdentifier())
                .getSelectedData(FsHttpUrls.INSTANCE.getGather()+onlineurl,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
                    // Runs asynchronously after enqueue, so the view may already be gone when it
                    // is called.
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                        // Drops the reply when no view is attached, which avoids a
                        // NullPointerException after the screen is torn down.
                        if(getView() == null)
                            return;
                        // A null body (Retrofit gives one for non-2xx replies) reports the shared
                        // net_tips text through onDTLibrarySelectedViewFail.
                        if(response.body() == null) {
                            getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // A server-side failure reports the same net_tips text as a transport
                        // failure, so the view cannot tell them apart.
                        if (!response.body().isSuccess()) {
                            getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        // Only a null list counts as no data. A present but empty list falls
                        // through to onDTLibrarySelectedViewSuccess, so the view must handle zero
                        // items itself.
                        if(response.body().getData() == null || response.body().getData().getList_data() == null){
                            getView().onDTLibrarySelectedViewNodata("空数据");
                            return;
                        }

                        // The whole data bean is passed on, not only its list, so the view sees
                        // any paging fields it carries.
                        getView().onDTLibrarySelectedViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {

                        // Same guard as in onResponse: a failure that arrives after teardown is
                        // ignored.
                        if(getView() == null)
                            return;

                        // The Throwable is not inspected or forwarded. Timeouts, lost connections
                        // and parse errors all show the same net_tips text.
                        String tip =  BanbenUtils.getInstance().net_tips;
                        getView().onDTLibrarySelectedViewFail(tip);
                        call.cancel();
                    }
                });


    }

    //模板精选
    public void getSelectedData(String onlineurl, String type,int page) {
        // Same flow as the first overload, except the caller chooses the page number.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("categoryId", type);
        // The page is sent exactly as given, with no check for negative values.
        jsonObject.put("page",page);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        RetrofitNetNew2.build(BizPropagandadApi.class,getIdentifier())
                .getSelectedData(FsHttpUrls.INSTANCE.getGather()+onlineurl,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                        if(getView() == null)
                            return;
                        if(response.body() == null) {
                            getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        // A non-null empty list here still counts as success, so the last page can
                        // arrive as an empty list rather than as no data.
                        if(response.body().getData() == null || response.body().getData().getList_data() == null){
                            getView().onDTLibrarySelectedViewNodata("空数据");
                            return;
                        }

                        getView().onDTLibrarySelectedViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {

                        if(getView() == null)
                            return;

                        String tip =  BanbenUtils.getInstance().net_tips;
                        getView().onDTLibrarySelectedViewFail(tip);
                        call.cancel();
                    }
                });


    }

    //模板精选
    public void getSelectedData(String onlineurl, String type,int page,int starttime) {
        // Adds a third field to the page request. The rest of the request and reply handling
        // matches the other getSelectedData overloads.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("categoryId", type);
        jsonObject.put("page",page);
        // starttime is sent under the key "limt" as it stands. Whatever the server expects under
        // that key is what this value must hold.
        jsonObject.put("limt",starttime);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        RetrofitNetNew2.build(BizPropagandadApi.class,getIdentifier())
                .getSelectedData(FsHttpUrls.INSTANCE.getGather()+onlineurl,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                        if(getView() == null)
                            return;
                        if(response.body() == null) {
                            getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            getView().onDTLibrarySelectedViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        if(response.body().getData() == null || response.body().getData().getList_data() == null){
                            getView().onDTLibrarySelectedViewNodata("空数据");
                            return;
                        }

                        getView().onDTLibrarySelectedViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {

                        if(getView() == null)
                            return;

                        String tip =  BanbenUtils.getInstance().net_tips;
                        getView().onDTLibrarySelectedViewFail(tip);
                        call.cancel();
                    }
                });


    }


    //模板精选
    public void getSelectedTypeData(String onlineUrl, String type, String mJumpType) {
        // Builds the same first-page body as the first overload, but the reply goes to
        // librarySelectedTypeView instead of getView().
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("categoryId", type);
        jsonObject.put("page",0);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        RetrofitNetNew2.build(BizPropagandadApi.class,getIdentifier())
                .getSelectedData(FsHttpUrls.INSTANCE.getGather()+onlineUrl,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                        // Tests the field rather than getView(). If setLibrarySelectedTypeView was
                        // never called, replies are silently dropped.
                        if(librarySelectedTypeView == null)
                            return;
                        if(response.body() == null){
                            librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        if (!response.body().isSuccess()) {
                            librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        // Missing data reaches the type view's Nodata callback with the same fixed
                        // text the other methods use.
                        if(response.body().getData() == null || response.body().getData().getList_data() == null){
                            librarySelectedTypeView.onDTLibrarySelectedTypeViewNodata("空数据");
                            return;
                        }

                        // mJumpType is not sent to the server. It is captured by the callback and
                        // echoed back so the view knows which jump started the request.
                        librarySelectedTypeView.onDTLibrarySelectedTypeViewSuccess(response.body().getData(), mJumpType);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {

                        if(librarySelectedTypeView == null)
                            return;

                        String tip =  BanbenUtils.getInstance().net_tips;
                        librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(tip);
                        call.cancel();
                    }
                });


    }

    //请求体直接使用传入的 JSON 内容
    public void getSelectedTypeData(String onLineUrl, String content, String mJumpType, String time) {


        // content is used verbatim as the JSON body and is not parsed or validated. It must be
        // non-null, because toString() is called on it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                content.toString());

        RetrofitNetNew2.build(BizPropagandadApi.class,getIdentifier())
                .getSelectedData(FsHttpUrls.INSTANCE.getGather()+onLineUrl,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                        // Shares librarySelectedTypeView with the other getSelectedTypeData
                        // overload, so replies from both land in the same listener.
                        if(librarySelectedTypeView == null)
                            return;
                        if(response.body() == null){
                            librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        if (!response.body().isSuccess()) {
                            librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        if(response.body().getData() == null || response.body().getData().getList_data() == null){
                            librarySelectedTypeView.onDTLibrarySelectedTypeViewNodata("空数据");
                            return;
                        }

                        // As in the overload above, the jump type passed in is returned unchanged
                        // with the data.
                        librarySelectedTypeView.onDTLibrarySelectedTypeViewSuccess(response.body().getData(), mJumpType);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {

                        if(librarySelectedTypeView == null)
                            return;

                        String tip =  BanbenUtils.getInstance().net_tips;
                        librarySelectedTypeView.onDTLibrarySelectedTypeViewFail(tip);
                        call.cancel();
                    }
                });


    }


    @Override
    public void onDestory() {
        // The base class teardown runs first, then the two listener fields kept by this class are
        // cleared.
        super.onDestory();

        // Clearing these fields makes any request still in flight stop at its null check instead
        // of calling into a destroyed view.
        dtLibraryView = null;
        librarySelectedTypeView = null;

    }


    /**
     * Public and mutable: getLibraryData reads it at reply time, not at request time, so replacing
     * it mid-request redirects the reply.
     */
    public DTLibraryView dtLibraryView;
    public void setDtLibraryView(DTLibraryView libraryView) {

        this.dtLibraryView = libraryView;

    }


    //模板获取
    public void getLibraryData( String tageUrl, String type) {

        // Same first-page body and endpoint method as the first getSelectedData overload. Only the
        // listener that receives the outcome differs.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("categoryId", type);
        jsonObject.put("page",0);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        RetrofitNetNew2.build(BizPropagandadApi.class,getIdentifier())
                .getSelectedData(FsHttpUrls.INSTANCE.getGather()+tageUrl,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DtLibrarySelectedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Response<ResponseSlbBean2<DtLibrarySelectedBean>> response) {
                        // Replies are dropped when setDtLibraryView was never called or onDestory
                        // has already cleared the field.
                        if(dtLibraryView == null)
                            return;
                        if(response.body() == null) {
                            dtLibraryView.onDTLibraryFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            dtLibraryView.onDTLibraryFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }

                        // A null data bean or null list goes to onDTLibraryViewNodata. A non-null
                        // empty list still reaches onDTLibraryViewSuccess.
                        if(response.body().getData() == null || response.body().getData().getList_data() == null){
                            dtLibraryView.onDTLibraryViewNodata("空数据");
                            return;
                        }

                        dtLibraryView.onDTLibraryViewSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DtLibrarySelectedBean>> call, Throwable t) {

                        if(dtLibraryView == null)
                            return;

                        String tip =  BanbenUtils.getInstance().net_tips;
                        // Uses the same net_tips text as the body-missing and unsuccessful
                        // branches above.
                        dtLibraryView.onDTLibraryFail(tip);
                        call.cancel();
                    }
                });


    }


    /**
     * Read by both getSelectedTypeData overloads when a reply arrives. It stays null until the
     * setter is called.
     */
    public DTLibrarySelectedTypeView librarySelectedTypeView;
    public void setLibrarySelectedTypeView(DTLibrarySelectedTypeView librarySelectedTypeView) {
        this.librarySelectedTypeView = librarySelectedTypeView;
    }
}
