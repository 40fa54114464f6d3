/*
 * Fetches one page of the news feed for a province, city and county and hands the result to the
 * attached CityListView. The request body and callback flow match the carousel presenter. Only the
 * URL differs, ending in the news feed path, and the view is still notified through its
 * OnBanner-named methods.
 */
package com.pelvivel.biz2.presenter;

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

/**
 * 蓝城改版资讯列表
 */
public class CityListPresenter extends Presenter<CityListView> {
    /**
     * @param appServiceName appServiceName
     * @param p              省
     * @param c              市
     * @param q              区县
     * @param pageNum        当前页码
     */

    public void getCityList(String appServiceName, String p, String c, String q, String pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("province", p);
        jsonObject.put("city", c);
        jsonObject.put("county", q);
        // The page number is sent as a string under the key page, next to the three region names.
        jsonObject.put("page", pageNum);
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        // The endpoint is the gather base, then appServiceName, then the news feed path; the
        // service is built for each call with this presenter's identifier.
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier())
                .getCityList(FsHttpUrls.INSTANCE.getGather() + appServiceName + "/api/city/county/v1/temp/news/feed", requestBodyJson)
                .enqueue(new Callback<ResponseSlbBean2<CityListBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<CityListBean>> call, Response<ResponseSlbBean2<CityListBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body is dropped, and the view receives no callback at all.
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            // A response that arrives but reports failure passes the server's msg
                            // to OnBannerNodata.
                            getView().OnBannerNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnBannerSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<CityListBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Network failures show the common tip text, not the exception message.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnBannerFail(msg);
                        call.cancel();

                    }
                });
    }
}
