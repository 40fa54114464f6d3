/*
 * Loads party list pages and routes them to one of two views. Three getPartyList overloads post
 * JSON to the caller's path on the gather base. The first builds the body from paging arguments,
 * and the second takes a ready JSON string; both report to the attached DtPartyView. The third
 * also takes a ready string, but it reports to the dtPartyTypeView field together with a caller
 * tag. That field must be set through setDtPartyTypeView before replies come in, and onDestory
 * clears it, after which those replies are dropped.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.biz2.view.home.DtPartyTypeView;
import com.pelvivel.biz2.view.home.DtPartyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class DtPartyPresenter extends Presenter<DtPartyView> {
    /**
     * Target of the third overload only. While it is null, those replies are silently discarded.
     */
    private DtPartyTypeView dtPartyTypeView;

    /**
     * 获取列表数据
     */
    public void getPartyList(final String str, String channelTypeId, int pagesize, String channelId) {

        // channelTypeId is written under the key page and pagesize under pageSize. For example,
        // ("1", 10, "x") sends page "1", pageSize 10 and channelId "x".
        JSONObject json = new JSONObject();
        json.put("page", channelTypeId);
        json.put("pageSize", pagesize);
        json.put("channelId", channelId);
        RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json.toString());


        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getPartyList(FsHttpUrls.INSTANCE.getGather() + str, body).enqueue(new Callback<ResponseSlbBean2<DtPartyBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtPartyBean>> call, Response<ResponseSlbBean2<DtPartyBean>> response) {

                // Drops the reply once the main view is detached. A null body below also ends with
                // no callback.
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // Server failures go to OnParty1Nodata with the server message. Network failures
                // go to OnPartyFail.
                if (!response.body().isSuccess()) {
                    getView().OnParty1Nodata(response.body().getMsg());
                    return;
                }
                // The data reaches the view with no null or empty check.
                getView().OnPartySuccess(response.body().getData());
                call.cancel();


            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtPartyBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnPartyFail(tips);
                call.cancel();
            }
        });


    }
    /**
     * 获取列表，请求体为传入的 JSON 字符串
     */
    public void getPartyList(final String str, String body) {

        // body must already be JSON text, and toString() on a String returns it unchanged. A null
        // body throws here, before any request is enqueued.
        RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), body.toString());


        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getPartyList(FsHttpUrls.INSTANCE.getGather() + str, requestBody).enqueue(new Callback<ResponseSlbBean2<DtPartyBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtPartyBean>> call, Response<ResponseSlbBean2<DtPartyBean>> response) {
                // Handled the same way as the first overload. Only the way the body is built
                // differs.
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnParty1Nodata(response.body().getMsg());
                    return;
                }
                getView().OnPartySuccess(response.body().getData());
                call.cancel();


            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtPartyBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnPartyFail(tips);
                call.cancel();
            }
        });


    }
    /**
     * 获取列表，结果连同 type 交给 DtPartyTypeView
     */

    public void getPartyList(final String str, String body, final String type) {

        // The body string is sent as-is, exactly as in the second overload.
        RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), body.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getPartyList(FsHttpUrls.INSTANCE.getGather() + str, requestBody).enqueue(new Callback<ResponseSlbBean2<DtPartyBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtPartyBean>> call, Response<ResponseSlbBean2<DtPartyBean>> response) {
                // Gated on dtPartyTypeView rather than hasView(), so it runs regardless of whether
                // the main view is attached.
                if (dtPartyTypeView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    dtPartyTypeView.OnPartyTypeNodata(response.body().getMsg());
                    return;
                }
                // type is captured by the callback and handed back unchanged with the data. A
                // caller that issues several requests can use it to match each reply to its
                // request.
                dtPartyTypeView.OnPartyTypeSuccess(response.body().getData(), type);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtPartyBean>> call, Throwable t) {
                if (dtPartyTypeView == null) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                // Network failures reach the type view with the shared net_tips text.
                dtPartyTypeView.OnPartyTypeFail(tips);
                call.cancel();
            }
        });


    }

    /**
     * Runs the base teardown, then clears the type view so late replies to the third overload are
     * ignored.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        dtPartyTypeView = null;
    }

    /**
     * Replaces any earlier type view. Call it before using the third overload.
     */
    public void setDtPartyTypeView(DtPartyTypeView dtPartyTypeView) {
        this.dtPartyTypeView = dtPartyTypeView;
    }
}
