/*
 * Requests one page of carousel banner data for a province, city and county and sends the outcome
 * to the attached CityBannerView. getCityBanner builds a JSON body and posts it through a retrofit
 * service built with the presenter's identifier. The asynchronous callback then reports data, a
 * server-side failure message or a generic network tip.
 */
package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.CityBannerBean;
import com.pelvivel.biz2.view.CityBannerView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 蓝城轮播图
 */
public class CityBannerPresenter extends Presenter<CityBannerView> {
    /**
     * @param appServiceName appServiceName
     * @param p              省
     * @param c              市
     * @param q              区县
     * @param pageNum        当前页码
     */

    public void getCityBanner(String appServiceName, String p, String c, String q, String pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("province", p);
        jsonObject.put("city", c);
        jsonObject.put("county", q);
        jsonObject.put("page", pageNum);
        // The body is sent as UTF-8 JSON, and page carries pageNum as a string, not a number.
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        // The URL is the gather base, then appServiceName, then a fixed carousel path that begins
        // with a slash, so appServiceName should not end with one.
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier())
                .getCityBannerList(FsHttpUrls.INSTANCE.getGather() + appServiceName + "/api/city/county/v1/temp/view/carousel", requestBodyJson)
                .enqueue(new Callback<ResponseSlbBean2<CityBannerBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<CityBannerBean>> call, Response<ResponseSlbBean2<CityBannerBean>> response) {
                        // Returns early once the view is detached, so nothing is delivered after
                        // the screen is gone.
                        if (!hasView()) {
                            return;
                        }
                        // A null body ends silently: the view gets neither data nor an error.
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            getView().OnBannerNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnBannerSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<CityBannerBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // The throwable is ignored; the view gets the shared network tip from
                        // BanbenUtils instead.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnBannerFail(msg);
                        call.cancel();

                    }
                });
    }
}
