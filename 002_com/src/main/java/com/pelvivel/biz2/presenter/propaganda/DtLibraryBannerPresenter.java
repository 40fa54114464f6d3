/*
 * Fetches the banner entries for one channel and hands them to a DTLibraryBannerView. getDtBanner
 * posts {"channelId": ...} asynchronously to the channel list path under the gather base URL. It
 * then calls onDTLibraryBannerViewSuccess with the response data, or onDTLibraryBannerViewFail
 * with either the server message or the shared network tip.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class DtLibraryBannerPresenter extends Presenter<DTLibraryBannerView> {
    public void getDtBanner(String channelId) {
        JSONObject postdata = new JSONObject();
        postdata.put("channelId", channelId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).getDtBanner(FsHttpUrls.INSTANCE.getGather() + "/api/index/v1/app/org/channel/list", requestBody).enqueue(new Callback<ResponseSlbBean2<DtLibraryBannerBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtLibraryBannerBean>> call, Response<ResponseSlbBean2<DtLibraryBannerBean>> response) {
                // Returns early when hasView() is false, before the body is even read, so nothing
                // reaches the view.
                if (!hasView()) {
                    return;
                }
                // An empty body gives the view no callback at all, neither success nor failure.
                if (response.body() == null) {
                    return;
                }
                // isSuccess() false means the server answered but rejected the request, and its
                // msg is shown as is.
                if (!response.body().isSuccess()) {
                    getView().onDTLibraryBannerViewFail(response.body().getMsg());
                    return;
                }
                getView().onDTLibraryBannerViewSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtLibraryBannerBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Transport failures use the shared net_tips text, so the fail callback receives
                // either a server message or this tip.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().onDTLibraryBannerViewFail(tips);
                call.cancel();
            }
        });
    }
}
