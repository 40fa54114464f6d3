/*
 * Requests a city list for a province, city and county code and sends the outcome to a
 * CityListView. getCityList1 builds a JSON body, posts it through the BizHomeApi service from
 * RetrofitNetNew2 and enqueues the call. The callback then passes the parsed ResponseSlbBean2 to
 * one of three view methods: success gets its data, no-data gets the server message, and fail gets
 * a fixed network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.CityListBean;
import com.pelvivel.biz2.view.CityListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityList1Presenter extends Presenter<CityListView> {

    /**
     * read_type is joined straight onto the gather base with nothing between them, so any path
     * separator must already be in one of the two strings.
     */
    public void getCityList1(String read_type, String province_code, String city_code, String county_code,String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("province", province_code);
        jsonObject.put("city", city_code);
        jsonObject.put("county", county_code);
        // The page field is filled from the type argument; no page number is worked out here.
        jsonObject.put("page", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        Call<ResponseSlbBean2<CityListBean>> call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getCityList(FsHttpUrls.INSTANCE.getGather() + read_type, body);
        call.enqueue(new Callback<ResponseSlbBean2<CityListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<CityListBean>> call, Response<ResponseSlbBean2<CityListBean>> response) {
                // When hasView() is false, the callback returns before any view method runs.
                if (!hasView()) {
                    return;
                }
                // A null body ends handling with no view call, so none of the three callbacks
                // fires in that case.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnBannerNodata(response.body().getMsg());
                    return;
                }
                getView().OnBannerSuccess(response.body().getData());
                // cancel is reached only after success is delivered; the no-data and null-body
                // paths return before it.
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<CityListBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable t is never shown; a transport failure always reports the same
                // net_tips text.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnBannerFail(errorMsg);
                call.cancel();
            }
        });
    }
}
