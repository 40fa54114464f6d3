/*
 * Asks the server to convert a long URL by posting it as JSON to the fixed path
 * /api/short/url/convert on the gather base, and hands the result to SearchLongurlView. The reply
 * is parsed straight into LongurlBean rather than the ResponseSlbBean2 wrapper the other
 * presenters use. Success is therefore read through getSuccess(), and the error text through
 * getMessage(). On success the whole LongurlBean goes to the view.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizSearchApi;
import com.pelvivel.biz2.bean.search.LongurlBean;
import com.pelvivel.biz2.view.search.SearchLongurlView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SearchLongurlPresenter extends Presenter<SearchLongurlView> {

    public void getloongurlSearch(String longUrl) {
        JSONObject user = new JSONObject();
        // longUrl is the only field in the request body.
        user.put("longUrl", longUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        RetrofitNetNew2.build(BizSearchApi.class, getIdentifier()).getSearchLongurl(FsHttpUrls.INSTANCE.getGather() + "/api/short/url/convert", requestBody).enqueue(new Callback<LongurlBean>() {
            @Override
            public void onResponse(Call<LongurlBean> call, Response<LongurlBean> response) {
                if (!hasView()) {
                    return;
                }
                // The body is null for an HTTP error status, and the view then receives no
                // callback.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().getSuccess()) {
                    getView().OnSearchurlNodata(response.body().getMessage());
                    return;
                }
                getView().OnSearchurlSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<LongurlBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is dropped, and the shared tip text from BanbenUtils is shown
                // instead.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnSearchurlFail(net_tips);
                call.cancel();
            }
        });
    }
}
