/*
 * Sends a search request for the attached SearchtitleView and routes the reply back to it.
 * getSearch builds a JSON body from three strings and posts it asynchronously through the
 * BizSearchApi service that RetrofitNetNew2 builds. The callback then calls one view method:
 * OnSearchSuccess with the data, OnSearchtitleNodata with the server message, or OnSearchtitleFail
 * with the shared network tip. Each callback path checks hasView first, so a view detached before
 * the reply arrives receives nothing.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class SearchTitlePresenter extends Presenter<SearchtitleView> {

    /**
     * 搜索
     */
    public void getSearch(String url, String type, String userId, String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("terminalId", type);
        jsonObject.put("userId", userId);
        // The search text is sent under the key "userName" and the terminal type under
        // "terminalId"; renaming a key changes the JSON the endpoint receives.
        jsonObject.put("userName", content);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The address is the gather base from FsHttpUrls joined to url by plain string
        // concatenation, with no separator added, so url must supply its own leading slash if the
        // base has no trailing one.
        RetrofitNetNew2.build(BizSearchApi.class, getIdentifier())
        .getSearchtitle(FsHttpUrls.INSTANCE.getGather() + url, requestBody)
       .enqueue(new Callback<ResponseSlbBean2<SearchtitleBean>>() {
           @Override
           public void onResponse(Call<ResponseSlbBean2<SearchtitleBean>> call, Response<ResponseSlbBean2<SearchtitleBean>> response) {
               if (!hasView()) {
                   return;
               }
               // A null body ends the callback without calling any view method, so the screen
               // keeps whatever state it had.
               if (response.body()==null){
                   return;
               }
               if (!response.body().isSuccess()){
                   getView().OnSearchtitleNodata(response.body().getMsg());
                   return;
               }
               getView().OnSearchSuccess(response.body().getData());

               // The call is cancelled only on the success path; the Nodata and null-body branches
               // return before reaching this.
               call.cancel();
           }

           @Override
           public void onFailure(Call<ResponseSlbBean2<SearchtitleBean>> call, Throwable t) {
               if (!hasView()) {
                   return;
               }
               String msg = BanbenUtils.getInstance().net_tips;
               getView().OnSearchtitleFail(msg);
               call.cancel();
           }
       });
    }
}
