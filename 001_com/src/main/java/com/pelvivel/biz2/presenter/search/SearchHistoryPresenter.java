/*
 * Posts a search word and terminalId to a search endpoint and passes the HotWordBean payload to
 * SearchhistoryView. The address is the gather base from FsHttpUrls followed by the caller's url,
 * e.g. gather + "/x". A server refusal surfaces as OnSearchNodata with the server message, and a
 * network failure as OnSearchFail with a shared tip.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizSearchApi;
import com.pelvivel.biz2.bean.search.HotWordBean;
import com.pelvivel.biz2.view.search.SearchhistoryView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SearchHistoryPresenter extends Presenter<SearchhistoryView> {

    public void getSearch(String url, String word, String terminalId) {
        JSONObject user = new JSONObject();
        user.put("word", word);
        user.put("terminalId", terminalId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        // The request is queued asynchronously, so this call returns at once and the callbacks
        // arrive later.
        RetrofitNetNew2.build(BizSearchApi.class, getIdentifier()).getHistory(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2<HotWordBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HotWordBean>> call, Response<ResponseSlbBean2<HotWordBean>> response) {
                // Guards every view call so that nothing is delivered after the view has gone.
                if (!hasView()) {
                    return;
                }
                // Retrofit gives a null body for an HTTP error status, and such replies end here
                // without informing the view.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnSearchNodata(response.body().getMsg());
                    return;
                }
                getView().OnSearchSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HotWordBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is not reported. The view gets the same tip text from BanbenUtils
                // for any transport error.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnSearchFail(net_tips);
                call.cancel();
            }
        });
    }
}
