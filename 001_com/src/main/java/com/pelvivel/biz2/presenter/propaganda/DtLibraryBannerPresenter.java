/*
 * Fetches the carousel entries for one source channel and hands them to a DTLibraryBannerView.
 * getDtBanner posts {"channelId": ...} to the gather host from FsHttpUrls plus a fixed list path.
 * An unsuccessful server result or a transport error goes to onDTLibraryBannerViewFail. The data
 * of a successful result goes to onDTLibraryBannerViewSuccess.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizPropagandadApi;
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean;
import com.pelvivel.biz2.view.propagandad.DTLibraryBannerView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class DtLibraryBannerPresenter extends Presenter<DTLibraryBannerView> {

    /**
     * 轮播列表
     *
     * @param channelId 来源渠道标识id
     */
    public void getDtBanner(String channelId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelId", channelId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The host is read from FsHttpUrls.INSTANCE on each call, so the request goes wherever
        // getGather() points at that moment.
        Call<ResponseSlbBean2<DtLibraryBannerBean>> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getDtBanner(FsHttpUrls.INSTANCE.getGather() + "/api/index/v1/app/org/channel/list", body);
        call.enqueue(new Callback<ResponseSlbBean2<DtLibraryBannerBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtLibraryBannerBean>> call, Response<ResponseSlbBean2<DtLibraryBannerBean>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, as Retrofit returns for a non-2xx status, ends the callback
                // silently with no view update at all.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onDTLibraryBannerViewFail(response.body().getMsg());
                    return;
                }
                // getData() is passed through unchecked, so the view must accept a null
                // DtLibraryBannerBean if the server reports success without data.
                getView().onDTLibraryBannerViewSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtLibraryBannerBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Transport errors show the shared net_tips text; the Throwable itself is
                // discarded.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().onDTLibraryBannerViewFail(tips);
                call.cancel();
            }
        });
    }

}
