/*
 * Sends a search word and terminal id to a search-history endpoint and hands the returned
 * HotWordBean to a SearchhistoryView. The full URL is the FsHttpUrls gather base plus a path
 * supplied by the caller. Work runs asynchronously via enqueue. The view hears back through
 * OnSearchSuccess, OnSearchNodata or OnSearchFail, or not at all if it has detached or the body is
 * null.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

/**
 * 搜索历史
 */
public class SearchHistoryPresenter extends Presenter<SearchhistoryView> {
    /**
     * url must be a path that starts where the gather base ends. For "/h" the request goes to
     * getGather() + "/h". word and terminalId are both sent as JSON string fields.
     */
    public void getSearch(String url, String word, String terminalId) {
        JSONObject json = new JSONObject();
        json.put("word",word);
        json.put("terminalId",terminalId);
        // The body is serialized once with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json.toString());
        RetrofitNetNew2
                .build(BizSearchApi.class,getIdentifier())
                .getHistory(FsHttpUrls.INSTANCE.getGather()+url,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<HotWordBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<HotWordBean>> call, Response<ResponseSlbBean2<HotWordBean>> response) {
                        // A view that has detached before the reply arrives gets nothing.
                        if (!hasView()) {
                            return;
                        }
                        // A null body, as Retrofit gives for non-2xx statuses, ends the callback
                        // silently.
                        if (response.body() == null) {
                            return;
                        }
                        // A failure flag in the envelope routes the server message to
                        // OnSearchNodata, keeping it apart from transport errors.
                        if (!response.body().isSuccess()) {
                            //请求失败
                            getView().OnSearchNodata(response.body().getMsg());
                            return;
                        }
                        //请求成功
                        getView().OnSearchSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<HotWordBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport failures show the shared BanbenUtils network tip, and the
                        // Throwable is not passed on.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchFail(msg);
                        call.cancel();
                    }
                });
    }
}
