/*
 * Fetches the hot-title list for one channel and passes the outcome to a Homehottitle view.
 * getHottitle selects the channel only through the URL and posts a JSON body with no fields. The
 * asynchronous callback then picks one of three view methods: success, no data, or fail. Both
 * callback paths return early when hasView() is false, so a result that arrives with no view
 * attached is dropped.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.HotTitlebean;
import com.pelvivel.biz2.view.home.Homehottitle;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeHotTitlePresenter extends Presenter<Homehottitle> {

    @Override
    public void onDestory() {
        super.onDestory();
    }

    public void getHottitle(String channelId) {
        JSONObject obj = new JSONObject();
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        // The channelId is appended to the gather base exactly as given, with no separator added,
        // so the base URL must already end where the id belongs.
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getHottitle(FsHttpUrls.INSTANCE.getGather() + channelId, requestBody11).enqueue(new Callback< ResponseSlbBean2< HotTitlebean > >() {
            @Override
            public void onResponse(Call< ResponseSlbBean2< HotTitlebean > > call, Response< ResponseSlbBean2< HotTitlebean > > response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit leaves body() null for a non-2xx response, and in that case the view
                // gets no callback at all, not even onhottitleFail.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onhottitleFail(response.body().getMsg());
                    return;
                }
                HotTitlebean bean = response.body().getData();
                // An empty result list counts as no data here. For example, a successful reply
                // whose result has size 0 calls onhottitleNodata("") rather than
                // onhottitleSuccess.
                if (bean == null || bean.result == null || bean.result.size() <= 0) {
                    getView().onhottitleNodata("");
                } else {
                    getView().onhottitleSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call< ResponseSlbBean2< HotTitlebean > > call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // A transport failure shows the shared net_tips text from BanbenUtils; the
                // Throwable's own message is not shown.
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onhottitleFail(msg);
                call.cancel();
            }
        });

    }
}
