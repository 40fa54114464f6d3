/*
 * Sends a paged keyword search as a JSON POST and reports the outcome to a SearchView. getSearch
 * builds the body from its arguments, appends url to the gather base address and enqueues the call
 * without blocking. The anonymous callback then calls at most one view method: success data, a
 * server message, or the shared network tip text.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizSearchApi;
import com.pelvivel.biz2.bean.search.SearchBean;
import com.pelvivel.biz2.view.search.SearchView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SearchPresenter extends Presenter<SearchView> {

    public void getSearch(String url, String word,String terminalId,String searchCategoryId,
                                  String pageNum, int pageSize,String userid,String username) {
        // Values keep their Java types in the JSON text: pageNum is a String and pageSize an int,
        // so "2" and 20 become "pageNum":"2" and "pageSize":20. A null argument is left out, since
        // fastjson skips null values by default.
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("word",word);
        jsonmap.put("userId",userid);
        jsonmap.put("userName",username);
        jsonmap.put("searchCategoryId",searchCategoryId);
        jsonmap.put("terminalId",terminalId);
        jsonmap.put("pageNum",pageNum);
        jsonmap.put("pageSize",pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonmap.toString());

        // The target is the gather base plus url, so a base B and url "/search" post to
        // "B/search". getIdentifier() is handed to the builder together with the API interface.
        RetrofitNetNew2.build(BizSearchApi.class,getIdentifier()).getSearch(FsHttpUrls.INSTANCE.getGather()+url,requestBody).enqueue(new Callback<ResponseSlbBean2<SearchBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<SearchBean>> call, Response<ResponseSlbBean2<SearchBean>> response) {
                        // The callback runs after the request finishes, when the view may already
                        // be detached; returning here keeps getView() from being used without a
                        // view.
                        if (!hasView()) return;
                        // Retrofit leaves body() null for non-2xx statuses, so such replies reach
                        // no view method and the screen gets no callback at all.
                        if (response.body()==null){
                            return;
                        }
                        if(!response.body().isSuccess()){
                            getView().OnSearchNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnSearchSuccess(response.body().getData());
                        call.cancel();//取消请求
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<SearchBean>> call, Throwable t) {
                        if (!hasView()) return;

                        // The Throwable is dropped. The view always gets the shared net_tips text,
                        // whether the network failed or the reply could not be parsed.
                        String errorMsg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchFail(errorMsg);
                        call.cancel();//取消请求
                    }
                });
    }

}
