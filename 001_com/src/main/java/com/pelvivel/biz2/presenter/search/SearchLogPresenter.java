/*
 * Posts a record of a search, with id, word and terminalId, and tells SearchLogView whether the
 * server accepted it. The response type is the raw ResponseSlbBean2 with no payload class, so on
 * success the view receives the whole response wrapper rather than its data. A refusal goes to
 * OnSearchNodata with the server message, and a transport error goes to OnSearchFail with a shared
 * tip text.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizSearchApi;
import com.pelvivel.biz2.view.search.SearchLogView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SearchLogPresenter extends Presenter<SearchLogView> {

    public void getlogSearch(String url, String id, String word, String terminalId) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("word", word);
        user.put("terminalId", terminalId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        // The url is appended to the gather base from FsHttpUrls, and the request runs
        // asynchronously.
        RetrofitNetNew2.build(BizSearchApi.class, getIdentifier()).getSearchLog(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (!hasView()) {
                    return;
                }
                // An HTTP error status arrives with a null body and stops here without any view
                // callback.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnSearchNodata(response.body().getMsg());
                    return;
                }
                // The full body is passed, not getData(), so the view reads whatever fields it
                // needs from the wrapper.
                getView().OnSearchSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // t is not forwarded. The view sees only the common tip text.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnSearchFail(net_tips);
                call.cancel();
            }
        });
    }
}
