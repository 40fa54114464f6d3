/*
 * Fetches banner content for a home screen view by posting an empty JSON object to the gathered
 * base URL plus the caller's path. The asynchronous result goes to at most one of the view's
 * success, no-data or fail callbacks. Each callback first checks hasView(), so a result that
 * arrives after the view is detached is dropped.
 */
package com.pelvivel.biz2.presenter.dthome;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi2;
import com.pelvivel.biz2.bean.dthome.NewsBean;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter1 extends Presenter<DtHomeBannerView1> {
    public HomePresenter1() {
    }
    /**
    * 获取banner的接口
    */
    public void getBanner(String url) {
        JSONObject jsonObject=new JSONObject();
        // fastjson serializes the empty object as "{}", so every request carries that body. Only
        // the url argument picks the endpoint.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        RetrofitNetNew2.build(BizHomeApi2.class, getIdentifier())
                .getBanner(FsHttpUrls.INSTANCE.getGather()+url,body)
                .enqueue(new Callback<ResponseSlbBean2<NewsBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<NewsBean>> call, Response<ResponseSlbBean2<NewsBean>> response) {
                        if (!hasView()){
                            return;
                        }
                        // Retrofit leaves body() null for non-2xx replies, so HTTP errors end here
                        // without any view callback.
                        if (response.body()==null){
                            return;
                        }
                        if (!response.body().isSuccess()){
                            getView().onBannerFail(response.body().getMsg());
                            return;
                        }
                        NewsBean data = response.body().getData();
                        // A success with a null payload is reported as no data with an empty
                        // message, so onBannerSuccess never receives null.
                        if (data==null){
                            getView().onBannerNodata("");
                            return;
                        }
                        getView().onBannerSuccess(data);
                        call.cancel();

                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<NewsBean>> call, Throwable t) {
                        if (!hasView()){
                            return;
                        }
                        // Transport and conversion errors show the shared network tip from the
                        // BanbenUtils singleton rather than the exception text.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().onBannerFail(net_tips);
                        call.cancel();

                    }
                });

    }
}
