/*
 * Loads search title data for a SearchtitleView by posting terminal and user fields as JSON to the
 * gather base plus url. On success it calls OnSearchSuccess, a name SearchPresenter also uses but
 * here on SearchtitleView with a SearchtitleBean. Server refusals and failures go to
 * OnSearchtitleNodata and OnSearchtitleFail.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizSearchApi;
import com.pelvivel.biz2.bean.search.SearchtitleBean;
import com.pelvivel.biz2.view.search.SearchtitleView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SearchTitlePresenter extends Presenter<SearchtitleView> {
    public void getSearch(String url, String terminalId,
                          String userid, String username) {
        // Unlike getSearch in SearchPresenter, there is no word or paging, just the three identity
        // fields.
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("terminalId",terminalId);
        jsonmap.put("userId",userid);
        jsonmap.put("userName",username);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonmap.toString());

        // getSearchtitle is the API method used here; url is appended to the gather base
        // unchanged, so "B" and "/t" give "B/t".
        RetrofitNetNew2.build(BizSearchApi.class, getIdentifier()).getSearchtitle(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2<SearchtitleBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<SearchtitleBean>> call, Response<ResponseSlbBean2<SearchtitleBean>> response) {
                        if (!hasView()) return;
                        // An HTTP error leaves body() null in Retrofit, and then no view method is
                        // called.
                        if (response.body()==null){
                            return;
                        }
                        // Checked before reading data so that getData() is only handed over on a
                        // successful reply.
                        if(!response.body().isSuccess()){
                            getView().OnSearchtitleNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnSearchSuccess(response.body().getData());
                        call.cancel();//取消请求
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<SearchtitleBean>> call, Throwable t) {
                        if (!hasView()) return;

                        // Uses the net_tips text held by the BanbenUtils singleton instead of the
                        // Throwable's message.
                        String errorMsg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchtitleFail(errorMsg);
                        call.cancel();//取消请求
                    }
                });
    }

}
