/*
 * Requests one page of a list filtered by province, city and county, and hands the CityListBean
 * result to the attached CityListView. getCityList1 posts the four values as JSON to the gather
 * base URL plus path. The callback reports through the view's OnBannerSuccess, OnBannerNodata and
 * OnBannerFail methods, the last with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class CityList1Presenter extends Presenter<CityListView> {
    /**
     * Every argument is a string and is sent as a string, so page goes out quoted, for example
     * {"province": pro, "city": city, "county": count, "page": "2"}. The parameter named count
     * fills the county field.
     */
    public void getCityList1(String path,String pro,String city,String count,String page){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("province", pro);
        jsonObject.put("city",  city);
        jsonObject.put("county", count);
        jsonObject.put("page", page);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier())
                .getCityList(FsHttpUrls.INSTANCE.getGather()+path,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<CityListBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<CityListBean>> call, Response<ResponseSlbBean2<CityListBean>> response) {
                        if (!hasView()) return;
                        // A null body, as for non-2xx statuses, returns without any view callback.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnBannerNodata( response.body().getMsg());
                        } else {
                            getView().OnBannerSuccess( response.body().getData());
                            call.cancel();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<CityListBean>> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is discarded, so the view only ever sees the shared tip on
                        // failure.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnBannerFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
