/*
 * Sends one long URL to the gather service's fixed /api/short/url/convert endpoint and returns the
 * converted result to a SearchLongurlView. Unlike the other presenters in this package, the
 * response is parsed straight into LongurlBean, not a ResponseSlbBean2 envelope. Because of that,
 * success is read with getSuccess() and the message with getMessage(). The whole LongurlBean is
 * passed to the view on success.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

/**
 * 长链接转换短链接
 */
public class SearchLongurlPresenter extends Presenter<SearchLongurlView> {
    /**
     * The only input is longUrl, sent as the JSON field of the same name. The endpoint path is
     * fixed here and cannot be chosen by the caller.
     */
    public void getloongurlSearch(String longUrl) {
        JSONObject json = new JSONObject();
        json.put("longUrl",longUrl);
        // The body is encoded once with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json.toString());
        RetrofitNetNew2
                .build(BizSearchApi.class,getIdentifier())
                .getSearchLongurl(FsHttpUrls.INSTANCE.getGather()+"/api/short/url/convert",requestBody)
                .enqueue(new Callback<LongurlBean>() {
                    @Override
                    public void onResponse(Call<LongurlBean> call, Response<LongurlBean> response) {
                        // A result that arrives after the view has detached is dropped.
                        if (!hasView()) {
                            return;
                        }
                        // When Retrofit yields no body, as on an HTTP error status, no callback is
                        // made.
                        if (response.body() == null) {
                            return;
                        }
                        // A false success flag sends the bean's getMessage() text to
                        // OnSearchurlNodata.
                        if (!response.body().getSuccess()) {
                            //请求失败
                            getView().OnSearchurlNodata(response.body().getMessage());
                            return;
                        }
                        //请求成功
                        getView().OnSearchurlSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LongurlBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport failures show the generic BanbenUtils network tip.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchurlFail(msg);
                        call.cancel();
                    }
                });
    }
}
