/*
 * Fetches the city catalogue for a view. getCityCatalogue posts an empty JSON object to a URL made
 * from the gather base and the caller's path. The enqueued callback then routes the outcome to the
 * attached CityCatalogueView. A server reply whose success flag is false passes its message to
 * onCityCatalogueFail, a transport failure passes the shared network tip to the same method, and a
 * success passes the unwrapped data to onCityCatalogueSuccess.
 */
package com.pelvivel.biz2.presenter.local;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.LocalApi;
import com.pelvivel.biz2.bean.CityCatalogueBean;
import com.pelvivel.biz2.view.local.CityCatalogueView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityCataloguePresenter extends Presenter<CityCatalogueView> {


    public void getCityCatalogue(String url) {
        // No fields are added, so the body serialises as {} and the URL alone selects what the
        // server returns.
        JSONObject regJson = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        // The gather base and url are joined as plain strings with no separator added, so url must
        // fit directly after the base.
        Call<ResponseSlbBean2<CityCatalogueBean>> call = RetrofitNetNew2.build(LocalApi.class, getIdentifier()).getCityCatalogue(FsHttpUrls.INSTANCE.getGather() + url, body);

        call.enqueue(new Callback<ResponseSlbBean2<CityCatalogueBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<CityCatalogueBean>> call, Response<ResponseSlbBean2<CityCatalogueBean>> response) {
                // A reply that arrives after the view has detached is dropped, so no view method
                // runs on a view that is gone.
                if (!hasView()) return;
                if (response.body() == null) return;  //接口返回错误控制
                if (!response.body().isSuccess()) {
                    getView().onCityCatalogueFail(response.body().getMsg());
                    return;
                }
                getView().onCityCatalogueSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<CityCatalogueBean>> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onCityCatalogueFail(net_tips);
                call.cancel();
            }
        });
    }
}
