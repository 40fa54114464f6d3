/*
 * Fetches hot-list pages for a home channel through three variants that differ only in the JSON
 * body. getHotList sends channelId and page, getHotList1 adds pageSize, and getHotListuuid adds
 * both pageSize and uuid. All three post to the same getHotList endpoint at the gather base plus
 * channelId. They share identical response handling and report to the same three view callbacks,
 * so the view cannot tell which variant produced a result. No state is kept between calls.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeHotListPresenter extends Presenter<HomehotList> {

    /**
     * The type argument is sent under the key "channelId", while the channelId argument forms the
     * URL path. For example, getHotList("abc","5","1") posts {"channelId":"5","page":"1"} to the
     * gather base plus "abc".
     */
    public void getHotList(String channelId,String type,String page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelId", type);
        jsonObject.put("page", page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<HotListBean>> url = service.getHotList(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<HotListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotListBean>> call, Response<ResponseSlbBean2<HotListBean>> response) {
                // This guard drops the response if the view was detached while the request was in
                // flight.
                if (!hasView()) return;
                if (response.body()==null) return;
                // A server failure reports the server's own message through onhotlistFail, the
                // same callback that network errors use.
                if (!response.body().isSuccess()) {
                    getView().onhotlistFail(response.body().getMsg());
                    return;
                }
                HotListBean bean = response.body().getData();
                // Only a null list_data counts as no data and sends an empty-string message. An
                // empty list still goes to onhotlistSuccess.
                if (bean.list_data==null) {
                    getView().onhotlistNodata("");
                    return;
                }
                getView().onhotlistSuccess(bean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotListBean>> call, Throwable t) {
                if (!hasView()) return;
                // For a transport failure the view gets the generic net_tips text; the throwable
                // itself is not passed on.
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(msg); ;
                call.cancel();
            }
        });
    }

    /**
     * pagesize is sent as the string given, under the key "pageSize". The rest of the body matches
     * getHotList.
     */
    public void getHotList1(String channelId,String type,String page,String pagesize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelId", type);
        jsonObject.put("page", page);
        jsonObject.put("pageSize", pagesize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<HotListBean>> url = service.getHotList(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<HotListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotListBean>> call, Response<ResponseSlbBean2<HotListBean>> response) {
                if (!hasView()) return;
                if (response.body()==null) return;
                if (!response.body().isSuccess()) {
                    getView().onhotlistFail(response.body().getMsg());
                    return;
                }
                HotListBean bean = response.body().getData();
                // The no-data rule is the same as in getHotList: a null list_data is no data, and
                // an empty list is success.
                if (bean.list_data==null) {
                    getView().onhotlistNodata("");
                    return;
                }
                getView().onhotlistSuccess(bean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotListBean>> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(msg); ;
                call.cancel();
            }
        });
    }


    /**
     * Adds the caller's uuid to the getHotList1 body. The response path is unchanged, so its
     * results use the same view callbacks.
     */
    public void getHotListuuid(String channelId,String type,String page,String pagesize,String uuid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelId", type);
        jsonObject.put("uuid", uuid);
        jsonObject.put("page", page);
        jsonObject.put("pageSize", pagesize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<HotListBean>> url = service.getHotList(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<HotListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotListBean>> call, Response<ResponseSlbBean2<HotListBean>> response) {
                if (!hasView()) return;
                if (response.body()==null) return;
                if (!response.body().isSuccess()) {
                    getView().onhotlistFail(response.body().getMsg());
                    return;
                }
                HotListBean bean = response.body().getData();
                // A null list_data produces the empty-string no-data callback, exactly as in the
                // other two variants.
                if (bean.list_data==null) {
                    getView().onhotlistNodata("");
                    return;
                }
                getView().onhotlistSuccess(bean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotListBean>> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onhotlistFail(msg); ;
                call.cancel();
            }
        });
    }




    /**
     * The override only delegates to the base teardown, since this presenter holds no extra views
     * or fields to clear.
     */
    @Override
    public void onDestory() {
        super.onDestory();

    }
}
