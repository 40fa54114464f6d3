/*
 * Records a search word, with an id and terminal id, at a search-log endpoint and tells a
 * SearchLogView whether the server accepted it. The request goes asynchronously through
 * BizSearchApi.getSearchLog to the FsHttpUrls gather base plus a path from the caller. The
 * response envelope is used without a data type, and on success the whole envelope is handed to
 * the view rather than its data.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

/**
 * 搜索日志
 */
public class SearchLogPresenter extends Presenter<SearchLogView> {
    /**
     * urlid is sent under the key id, alongside word and terminalId, all as JSON strings. url is
     * the path appended to getGather().
     */
    public void getlogSearch(String url,String urlid, String word, String terminalId) {
        JSONObject json = new JSONObject();
        json.put("id",urlid);
        json.put("word",word);
        json.put("terminalId",terminalId);
        // The body is serialized once with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json.toString());
        RetrofitNetNew2
                .build(BizSearchApi.class,getIdentifier())
                .getSearchLog(FsHttpUrls.INSTANCE.getGather()+url,requestBody)
                .enqueue(new Callback<ResponseSlbBean2>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                        // A view that has detached before completion receives nothing.
                        if (!hasView()) {
                            return;
                        }
                        // A missing body, for example on a non-2xx status, ends the callback with
                        // no view notification.
                        if (response.body() == null) {
                            return;
                        }
                        // When the envelope's success flag is false, its message goes to
                        // OnSearchNodata.
                        if (!response.body().isSuccess()) {
                            //请求失败
                            getView().OnSearchNodata(response.body().getMsg());
                            return;
                        }
                        //请求成功
                        getView().OnSearchSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Network failures show the shared BanbenUtils tip, and the exception is
                        // not forwarded.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchFail(msg);
                        call.cancel();
                    }
                });
    }
}
