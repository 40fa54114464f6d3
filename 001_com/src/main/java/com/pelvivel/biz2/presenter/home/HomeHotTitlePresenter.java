/*
 * Loads the home hot-title list with a parameterless JSON request and passes the result to the
 * attached Homehottitle view as success, no data or failure. The caller's path is appended to the
 * gather base URL, and the reply is handled asynchronously once the code has checked that a view
 * is still attached.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.HotTitlebean;
import com.pelvivel.biz2.view.home.Homehottitle;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class HomeHotTitlePresenter extends Presenter<Homehottitle> {
    public void getHottitle(String url) {
        JSONObject map = new JSONObject();
        // A JSONObject with no keys serialises to "{}", so the request carries no parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), map.toString());
        RetrofitNetNew2.build(BizHomeApi.class,getIdentifier()).getHottitle(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<ResponseSlbBean2<HotTitlebean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotTitlebean>> call, Response<ResponseSlbBean2<HotTitlebean>> response) {
                if (!hasView()){
                    return;
                }
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    HotTitlebean data = response.body().getData();
                    // A null data object, a null result list and an empty result list all go to
                    // onhottitleNodata with an empty message. Only a non-empty result reaches
                    // onhottitleSuccess.
                    List<HotTitlebean.ResultBean> result = data == null ? null : data.result;
                    if(result == null||result.size() == 0){
                        getView().onhottitleNodata("");
                    }else {
                        getView().onhottitleSuccess(data);
                        call.cancel();
                    }

                } else {
                    // A server-side failure passes its msg to the same callback that network
                    // errors use.
                    getView().onhottitleFail(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotTitlebean>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                // Network failures show the shared net_tips text instead of the Throwable.
                String s = BanbenUtils.getInstance().net_tips;
                getView().onhottitleFail(s);
                call.cancel();
            }
        });
    }

    /**
     * Adds nothing beyond the base cleanup, since this presenter keeps no state of its own.
     */
    @Override
    public void onDestory() {
        super.onDestory();
    }
}
