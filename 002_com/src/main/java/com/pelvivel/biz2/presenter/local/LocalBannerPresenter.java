/*
 * Requests banner data for a city and a channel. getBanner builds a JSON body, posts it to the
 * gather base plus the given path, and reports the result to the attached LocalBannerView. On
 * success the unwrapped data goes to onLocalBannerSuccess. If the success flag is false, the
 * server's message goes to onLocalBannerFail; a transport failure sends the shared network tip to
 * the same method.
 */
package com.pelvivel.biz2.presenter.local;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.LocalApi;
import com.pelvivel.biz2.bean.local.LocalBnannerBeans;
import com.pelvivel.biz2.view.local.LocalBannerView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalBannerPresenter extends Presenter<LocalBannerView> {

    public LocalBannerPresenter() {
    }

    public void getBanner(String url, String city, String channelId) {
        JSONObject regJson = new JSONObject();
        // The province is a fixed literal rather than a parameter, so every banner request names
        // the same province whatever city is passed.
        regJson.put("province", "山东省");
        regJson.put("city", city);
        // County is always sent empty and page is always the string "1", so only the first page is
        // ever requested.
        regJson.put("county", "");
        regJson.put("page", "1");
        regJson.put("channelId", channelId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        Call<ResponseSlbBean2<LocalBnannerBeans>> call = RetrofitNetNew2.build(LocalApi.class, getIdentifier()).getBanner(FsHttpUrls.INSTANCE.getGather() + url, body);

        call.enqueue(new Callback<ResponseSlbBean2<LocalBnannerBeans>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<LocalBnannerBeans>> call, Response<ResponseSlbBean2<LocalBnannerBeans>> response) {
                if (!hasView()) return;
                // A response without a body ends here and neither view method is called, so the
                // view gets no result and no error.
                if (response.body() == null) return;  //接口返回错误控制
                if (!response.body().isSuccess()) {
                    getView().onLocalBannerFail(response.body().getMsg());
                    return;
                }
                getView().onLocalBannerSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<LocalBnannerBeans>> call, Throwable t) {
                if (!hasView()) return;
                // The Throwable is not inspected, so every transport failure shows the same shared
                // tip text.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onLocalBannerFail(net_tips);
                call.cancel();
            }
        });
    }
}
