/*
 * Posts an empty JSON body to a caller-chosen path under the gather base and reports the NewsBean
 * result to the attached banner view. getBanner and getZaocan run the same steps: they build the
 * call through BizHomeApi2.getBanner and report through the same onBannerSuccess, onBannerNodata
 * and onBannerFail methods. Each callback returns early when hasView() is false or the body is
 * null. The caller's url is the only thing that tells the two requests apart.
 */
package com.pelvivel.biz2.presenter.dthome;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class HomePresenter1 extends Presenter<DtHomeBannerView1> {

    public void getBanner(String url) {
        JSONObject obj = new JSONObject();

        // The JSON object is empty, so the body sent is "{}".
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        BizHomeApi2 biz1Api = RetrofitNetNew2.build(BizHomeApi2.class, getIdentifier());
        Call<ResponseSlbBean2<NewsBean>> call = biz1Api.getBanner(FsHttpUrls.INSTANCE.getGather() + url, body);

        call.enqueue(new Callback<ResponseSlbBean2<NewsBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<NewsBean>> call, Response<ResponseSlbBean2<NewsBean>> response) {
                if (!hasView()) return;
                if (null == response.body()) return;
                // Server-declared failure and transport failure both reach onBannerFail, told
                // apart only by the message: the server's msg here, net_tips in onFailure.
                if (!response.body().isSuccess()) {
                    getView().onBannerFail(response.body().getMsg());
                    return;
                }

                NewsBean bean = response.body().getData();
                // A successful response that carries no data goes to onBannerNodata with an empty
                // string rather than to the success path.
                if (null == bean) {
                    getView().onBannerNodata("");
                } else {
                    getView().onBannerSuccess(bean);
                    call.cancel();
                }

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<NewsBean>> call, Throwable t) {
                if (!hasView()) return;
                // net_tips is the shared network-failure text passed to the view.
                String failtip = BanbenUtils.getInstance().net_tips;
                getView().onBannerFail(failtip);
                call.cancel();
            }
        });
    }

    /**
     * Calls BizHomeApi2.getBanner and the same banner view methods, so when this and getBanner are
     * in flight together the view cannot tell which request a result came from.
     */
    public void getZaocan(String url) {

        JSONObject obj = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        BizHomeApi2 biz1Api = RetrofitNetNew2.build(BizHomeApi2.class, getIdentifier());
        Call<ResponseSlbBean2<NewsBean>> call = biz1Api.getBanner(FsHttpUrls.INSTANCE.getGather() + url, body);

        call.enqueue(new Callback<ResponseSlbBean2<NewsBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<NewsBean>> call, Response<ResponseSlbBean2<NewsBean>> response) {
                if (!hasView()) return;
                if (null == response.body()) return;
                // Same branching as getBanner: the server message on failure, then a null check on
                // data before success.
                if (!response.body().isSuccess()) {
                    getView().onBannerFail(response.body().getMsg());
                    return;
                }

                NewsBean bean = response.body().getData();
                if (null == bean) {
                    getView().onBannerNodata("");
                } else {
                    getView().onBannerSuccess(bean);
                    call.cancel();
                }

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<NewsBean>> call, Throwable t) {
                if (!hasView()) return;
                String failtip = BanbenUtils.getInstance().net_tips;
                getView().onBannerFail(failtip);
                call.cancel();
            }
        });
    }
}
