/*
 * Fetches home-screen list data and hands it to views. The e-study list goes to a separately
 * injected EstudyListView, while several hot-list variants go to the presenter's attached
 * HomehotList view. Every request appends the caller's path to the gather base URL, posts a body
 * and handles the reply in an enqueue callback that sorts the result into success, no data or
 * failure. The hot-list variants differ only in the fields they put into the body, and they all
 * report through the same view methods, so the view cannot tell which variant answered.
 * setEstudyListView has to be called before getEstudyList, and onDestory clears that reference.
 */
package com.pelvivel.biz2.presenter.home;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.EstudyListBean;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.view.home.EstudyListView;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class HomeHotListPresenter extends Presenter<HomehotList> {
    /**
     * Kept apart from the attached view. getEstudyList reports only here, so its replies are
     * dropped while this is null.
     */
    private EstudyListView estudyListView;
    public void getEstudyList(String url,String json) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the first
        // page: a body with page 0 and pageSize 5.
        if (TextUtils.isEmpty(json)){
            JSONObject map = new JSONObject();
            map.put("page", 0);
            map.put("pageSize", 5);
            json =map.toString();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitNetNew2.build(BizHomeApi.class,getIdentifier()).getEstudyList(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<EstudyListBean>() {
            @Override
            public void onResponse(Call<EstudyListBean> call, Response<EstudyListBean> response) {
                // This checks the field rather than hasView(), so the e-study path works with no
                // HomehotList attached and goes quiet after onDestory.
                if (estudyListView == null){
                    return;
                }
                if (response.body() == null) return;
                if (response.body().success) {
                    // A successful reply with null or empty rows counts as no data and is reported
                    // with an empty message. Only a non-empty list reaches onEstudyListSuccess.
                    if(response.body().rows!=null&&!response.body().rows.isEmpty()){
                        estudyListView.onEstudyListSuccess(response.body());
                        call.cancel();
                    }else {
                        estudyListView.onEstudyListNodata("");
                    }

                } else {
                    // When success is false, the server's msg goes to the same fail callback used
                    // for network errors, so the view handles both on one path.
                    estudyListView.onEstudyListFail(response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<EstudyListBean> call, Throwable t) {
                if (estudyListView == null){
                    return;
                }
                // With no server message available, the shared net_tips text stands in for the
                // error.
                String s = BanbenUtils.getInstance().net_tips;
                estudyListView.onEstudyListFail(s);
                call.cancel();
            }
        });
    }


    /**
     * aa and bb are sent as JSON strings, not numbers. For example, getHotList(path, "3", "1")
     * posts channelId "3" and page "1" with no pageSize, which leaves the page size to the server.
     */
    public void getHotList(String url,String aa,String bb) {
        JSONObject map = new JSONObject();
        map.put("channelId", aa);
        map.put("page", bb);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), map.toString());
        RetrofitNetNew2.build(BizHomeApi.class,getIdentifier()).getHotList(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<ResponseSlbBean2<HotListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotListBean>> call, Response<ResponseSlbBean2<HotListBean>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    HotListBean data = response.body().getData();
                    // Only a null list_data counts as no data. An empty list still goes to
                    // onhotlistSuccess.
                    if(data.list_data == null){
                        getView().onhotlistNodata("");
                    }else {
                        getView().onhotlistSuccess(data);
                        call.cancel();
                    }

                } else {
                    getView().onhotlistFail(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotListBean>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                String s = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(s);
                call.cancel();
            }
        });
    }

    /**
     * Builds the same request as getHotList and adds pageSize, also as a string; for example, cc
     * "20" adds pageSize "20".
     */
    public void getHotList1(String url,String aa,String bb,String cc) {
        JSONObject map = new JSONObject();
        map.put("channelId", aa);
        map.put("page", bb);
        map.put("pageSize", cc);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), map.toString());
        RetrofitNetNew2.build(BizHomeApi.class,getIdentifier()).getHotList(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<ResponseSlbBean2<HotListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotListBean>> call, Response<ResponseSlbBean2<HotListBean>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    HotListBean data = response.body().getData();
                    // The success, no-data and failure rules are the same as in getHotList, so the
                    // view cannot tell this reply apart.
                    if(data.list_data == null){
                        getView().onhotlistNodata("");
                    }else {
                        getView().onhotlistSuccess(data);
                        call.cancel();
                    }

                } else {
                    getView().onhotlistFail(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotListBean>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                String s = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(s);
                call.cancel();
            }
        });
    }

    /**
     * Sends the caller's ready-made JSON text unchanged, for requests that need fields the other
     * variants do not set.
     */
    public void getHotList1(String url,String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        RetrofitNetNew2.build(BizHomeApi.class,getIdentifier()).getHotList(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<ResponseSlbBean2<HotListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotListBean>> call, Response<ResponseSlbBean2<HotListBean>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    HotListBean data = response.body().getData();
                    if(data.list_data == null){
                        getView().onhotlistNodata("");
                    }else {
                        getView().onhotlistSuccess(data);
                        call.cancel();
                    }

                } else {
                    getView().onhotlistFail(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotListBean>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                String s = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(s);
                call.cancel();
            }
        });
    }

    /**
     * Adds a uuid field taken from dd, the last parameter, to the channelId, page and pageSize
     * fields of getHotList1; all four values are strings.
     */
    public void getHotListuuid(String url,String aa,String bb,String cc,String dd) {
        JSONObject map = new JSONObject();
        map.put("channelId", aa);
        map.put("uuid", dd);
        map.put("page", bb);
        map.put("pageSize", cc);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), map.toString());
        RetrofitNetNew2.build(BizHomeApi.class,getIdentifier()).getHotList(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<ResponseSlbBean2<HotListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotListBean>> call, Response<ResponseSlbBean2<HotListBean>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    HotListBean data = response.body().getData();
                    if(data.list_data == null){
                        getView().onhotlistNodata("");
                    }else {
                        getView().onhotlistSuccess(data);
                        call.cancel();
                    }

                } else {
                    getView().onhotlistFail(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotListBean>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                String s = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(s);
                call.cancel();
            }
        });
    }


    /**
     * Passes the raw string to the getHotList3 endpoint and expects a bare HotListBean back, not
     * one wrapped in ResponseSlbBean2.
     */
    public void getHotList3(String url,String body) {
        RetrofitNetNew2.build(BizHomeApi.class,getIdentifier()).getHotList3(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<HotListBean>() {
            @Override
            public void onResponse(Call<HotListBean> call, Response<HotListBean> response) {
                if (!hasView()){
                    return;
                }
                // Without the wrapper there is no success flag and no list_data check. Any
                // non-null body goes straight to onhotlistSuccess, and only transport errors reach
                // onhotlistFail.
                if (response.body() == null) return;
                    getView().onhotlistSuccess(response.body());
                    call.cancel();

            }

            @Override
            public void onFailure(Call<HotListBean> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                String s = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(s);
                call.cancel();
            }
        });
    }
    /**
     * This must be set before getEstudyList, since that request reports nowhere else.
     */
    public void setEstudyListView(EstudyListView estudyListView) {
        this.estudyListView = estudyListView;
    }

    /**
     * Clears the EstudyListView reference along with the base cleanup, so late e-study replies are
     * discarded and the view is not held after destruction.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        estudyListView = null;
    }
}
