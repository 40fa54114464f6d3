/*
 * Fetches a city catalogue from the gather service and hands the result to the attached
 * CityCatalogueView. getCityCatalogue posts an empty JSON object to the given path. The
 * asynchronous callback then calls onCityCatalogueSuccess with the data or onCityCatalogueFail
 * with an error text, and does nothing once no view is attached.
 */
package com.pelvivel.biz2.presenter.local;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class CityCataloguePresenter extends Presenter<CityCatalogueView> {
    public void getCityCatalogue(String url){
        // The request carries no fields; the body is the empty object "{}", so what is returned
        // depends only on the url path.
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        // url is appended directly to the gather base address, so it must be the path relative to
        // that base.
        Call<ResponseSlbBean2<CityCatalogueBean>> dzzwTreeDeptMainCall = RetrofitNetNew2.build(LocalApi.class, getIdentifier()).getCityCatalogue(FsHttpUrls.INSTANCE.getGather() + url,body);
        dzzwTreeDeptMainCall.enqueue(new Callback<ResponseSlbBean2<CityCatalogueBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<CityCatalogueBean>> call, Response<ResponseSlbBean2<CityCatalogueBean>> response) {
                // The response arrives asynchronously; if the view was detached in the meantime,
                // the result is dropped instead of delivered.
                if (!hasView()) {
                    return;
                }
                // A missing body, as Retrofit gives for a non-2xx status, ends the callback with
                // neither success nor failure reaching the view.
                if (response.body()==null){
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onCityCatalogueFail(response.body().getMsg());
                } else {
                    getView().onCityCatalogueSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<CityCatalogueBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // On a transport failure the Throwable is discarded and the view gets the shared
                // net_tips text instead.
                String error = BanbenUtils.getInstance().net_tips;
                getView().onCityCatalogueFail(error);
                call.cancel();
            }
        });
    }
}
