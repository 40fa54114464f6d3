/*
 * Fetches recommended or hot search words for a SearchRecommendWordView. getRecommendSearch posts
 * user, word type and terminal as JSON to the gather base plus url. It then hands the HotWordBean,
 * the server's message or the network tip text to the matching view method.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SearchRecommendWordPresenter extends Presenter<SearchRecommendWordView> {
    public void getRecommendSearch(String url, String wordType,String terminalId,String userid,String username) {
        // Only these four keys are sent, and wordType is passed through unchanged. A null value is
        // omitted from the JSON text rather than written as null.
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("userId",userid);
        jsonmap.put("userName",username);
        jsonmap.put("wordType",wordType);
        jsonmap.put("terminalId",terminalId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonmap.toString());
        // The endpoint is FsHttpUrls' gather base with url appended, so url must carry any leading
        // slash itself.
        RetrofitNetNew2.build(BizSearchApi.class,getIdentifier()).getHotWord(FsHttpUrls.INSTANCE.getGather()+url,requestBody).enqueue(new Callback<ResponseSlbBean2<HotWordBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<HotWordBean>> call, Response<ResponseSlbBean2<HotWordBean>> response) {
                        // Skips all work once the view is gone, because the reply can arrive after
                        // the screen has closed.
                        if (!hasView()) return;
                        // A null body, which is what Retrofit gives for error statuses, ends the
                        // callback silently with no view method called.
                        if (response.body()==null){
                            return;
                        }
                        // isSuccess() false means the server answered but had nothing to give, so
                        // only its message goes to OnSearchRecommendNodata.
                        if(!response.body().isSuccess()){
                            getView().OnSearchRecommendNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnSearchRecommendSuccess(response.body().getData());
                        call.cancel();//取消请求
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<HotWordBean>> call, Throwable t) {
                        if (!hasView()) return;

                        // The failure cause is not shown; every transport or parse failure maps to
                        // the same net_tips text.
                        String errorMsg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchRecommendFail(errorMsg);
                        call.cancel();//取消请求
                    }
                });
    }

}
