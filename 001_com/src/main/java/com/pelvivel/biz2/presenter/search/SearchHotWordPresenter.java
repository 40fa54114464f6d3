/*
 * Fetches word lists for the search screen in two forms and reports them to SearchHotWordView,
 * which shares its failure and empty callbacks between both. gethotSearch posts a channelId and
 * expects a GroupWordListBean. gethotSearch1 posts a limit plus a fixed 60-day window and expects
 * a GroupWordListBean1. A server refusal and a network error both go to OnSearchhotFail. A
 * successful reply without a result list goes to OnSearchhotNodata with an empty message, and only
 * a reply that has a result reaches its own success callback.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.pelvivel.biz2.bean.home.GroupWordListBean1;
import com.pelvivel.biz2.view.search.SearchHotWordView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SearchHotWordPresenter extends Presenter<SearchHotWordView> {
    /**
     * Endpoint paths that callers can pass as the url argument. Whatever is passed is appended to
     * the gather base from FsHttpUrls.
     */
    public static final String url = "/api/index/v1/app/org/channel/list";
    public static final String url1 = "/api/index/v1/app/org/channel/list/hx";

    /**
     * Inside this method the parameter url hides the static field of the same name, so the
     * caller's argument is what gets appended.
     */
    public void gethotSearch(String url, String channelId) {
        JSONObject user = new JSONObject();
        user.put("channelId", channelId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWorkList(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2<GroupWordListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<GroupWordListBean>> call, Response<ResponseSlbBean2<GroupWordListBean>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    // An HTTP error status gives a null body, and the view hears nothing in that
                    // case.
                    return;
                }
                if (!response.body().isSuccess()) {
                    // A server refusal goes to the same callback as a network failure, with the
                    // server message as its text.
                    getView().OnSearchhotFail(response.body().getMsg());
                    return;
                }
                GroupWordListBean data = response.body().getData();
                // A reply that is successful but has no data or a null result counts as empty, not
                // as success.
                if (data == null || data.result == null) {
                    getView().OnSearchhotNodata("");
                    return;
                }
                getView().OnSearchhotSuccess(data);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<GroupWordListBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // For a transport error the view gets only the shared tip string from BanbenUtils.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnSearchhotFail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as gethotSearch, but it posts a result limit and expects the GroupWordListBean1
     * shape.
     */
    public void gethotSearch1(String url, String limit) {
        JSONObject user = new JSONObject();
        user.put("limit", limit);
        // The look-back window is fixed at "60" and sent as a string, like limit.
        user.put("limitDay", "60");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWorkList1(FsHttpUrls.INSTANCE.getGather() + url, requestBody).enqueue(new Callback<ResponseSlbBean2<GroupWordListBean1>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<GroupWordListBean1>> call, Response<ResponseSlbBean2<GroupWordListBean1>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnSearchhotFail(response.body().getMsg());
                    return;
                }
                GroupWordListBean1 data = response.body().getData();
                // Same emptiness rule as in gethotSearch, read through getResult().
                if (data == null || data.getResult() == null) {
                    getView().OnSearchhotNodata("");
                    return;
                }
                // Success for this variant has its own callback, while the failure and empty cases
                // reuse the ones from gethotSearch.
                getView().OnSearchhot1Success(data);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<GroupWordListBean1>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnSearchhotFail(net_tips);
                call.cancel();
            }
        });
    }
}
