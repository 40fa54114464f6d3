/*
 * Fetches the work-title list for one channel and routes the outcome to a HomeWordTitle view.
 * getWordtitle posts a JSON body with no fields to the gather base with the channel id appended.
 * Its callback returns early when hasView() is false or the body is null. Otherwise it calls one
 * of onWordTitleFail, onWordTitleNodata or onWordTitleSuccess.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.GroupWorkBean;
import com.pelvivel.biz2.view.home.HomeWordTitle;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeWorkTitlePresenter extends Presenter< HomeWordTitle > {

    @Override
    public void onDestory() {
        super.onDestory();
    }

    public void getWordtitle(String channelId) {
        JSONObject obj = new JSONObject();
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        // The channelId is concatenated onto the gather base as-is, so it acts as the path suffix
        // that picks the endpoint.
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWordtitle(FsHttpUrls.INSTANCE.getGather() + channelId, requestBody11).enqueue(new Callback< ResponseSlbBean2< GroupWorkBean > >() {
            @Override
            public void onResponse(Call< ResponseSlbBean2< GroupWorkBean > > call, Response< ResponseSlbBean2< GroupWorkBean > > response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit's body() is null for non-2xx replies, and in that case the view is not
                // told anything.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onWordTitleFail(response.body().getMsg());
                    return;
                }
                GroupWorkBean bean = response.body().getData();
                // A missing bean, a null result or a result of size 0 all count as no data. For
                // example, an empty list calls onWordTitleNodata("").
                if (bean == null || bean.result == null || bean.result.size() <= 0) {
                    getView().onWordTitleNodata("");
                } else {
                    getView().onWordTitleSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call< ResponseSlbBean2< GroupWorkBean > > call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Transport failures show the shared net_tips text rather than the Throwable's
                // message.
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onWordTitleFail(msg);
                call.cancel();
            }
        });

    }
}
