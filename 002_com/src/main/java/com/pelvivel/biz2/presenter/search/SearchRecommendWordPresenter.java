/*
 * Asks the gather service for recommended search words for one user and terminal and hands the
 * HotWordBean result to a SearchRecommendWordView. It uses BizSearchApi.getHotWord, with the path
 * supplied by the caller appended to FsHttpUrls.INSTANCE.getGather(). The enqueued callback drops
 * results for a detached view or a null body. Otherwise it routes the result to one of three view
 * methods, so the view sees success, no-data or fail.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizSearchApi;
import com.pelvivel.biz2.bean.search.HotWordBean;
import com.pelvivel.biz2.view.search.SearchRecommendWordView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推荐词
 */
public class SearchRecommendWordPresenter extends Presenter<SearchRecommendWordView> {
    /**
     * The argument order differs from the JSON built below. wordType comes first as a parameter
     * but is added third. userId and userName are sent as given, and all four values are JSON
     * strings.
     */
    public void getRecommendSearch(String url, String wordType, String terminalId, String userId, String userName) {
        JSONObject json = new JSONObject();
        json.put("userId",userId);
        json.put("userName",userName);
        json.put("wordType",wordType);
        json.put("terminalId",terminalId);
        // The body is serialized once with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json.toString());
        RetrofitNetNew2
                .build(BizSearchApi.class,getIdentifier())
                .getHotWord(FsHttpUrls.INSTANCE.getGather()+url,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<HotWordBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<HotWordBean>> call, Response<ResponseSlbBean2<HotWordBean>> response) {
                        // No view is notified once it has detached.
                        if (!hasView()) {
                            return;
                        }
                        // A null body, for example from a non-2xx status, ends the callback
                        // silently.
                        if (response.body() == null) {
                            return;
                        }
                        // An envelope marked unsuccessful passes its server message to
                        // OnSearchRecommendNodata.
                        if (!response.body().isSuccess()) {
                            //请求失败
                            getView().OnSearchRecommendNodata(response.body().getMsg());
                            return;
                        }
                        //请求成功
                        getView().OnSearchRecommendSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<HotWordBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Network failures show the shared BanbenUtils tip text instead of the
                        // Throwable.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchRecommendFail(msg);
                        call.cancel();
                    }
                });
    }
}
