/*
 * Loads hot-word lists for a SearchHotWordView through two independent requests to the gather
 * base, both using BizHomeApi. gethotSearch sends a channel id and expects a GroupWordListBean.
 * gethotSearch1 sends a limit and a fixed day window and expects a GroupWordListBean1. Each has
 * its own success callback. Both share OnSearchhotFail, for envelope and transport failures, and
 * OnSearchhotNodata, for empty results. Unlike the other presenters here, a successful envelope is
 * checked for a non-null result before the view is told of success.
 */
package com.pelvivel.biz2.presenter.search;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class SearchHotWordPresenter extends Presenter<SearchHotWordView> {
    /**
     * Two endpoint paths are exposed for callers to pass in. Inside the methods the parameter
     * named url hides this field, so whatever the caller passes is used, not this constant.
     */
    public static final String url1  = "/api/index/v1/app/org/channel/list/hx";
    public static final String url  = "/api/index/v1/app/org/channel/list";
    /**
     * channelType is sent under the key channelId. The url argument is joined directly to
     * FsHttpUrls.INSTANCE.getGather().
     */
    public void gethotSearch(String url,String channelType) {
        JSONObject json = new JSONObject();
        json.put("channelId",channelType);

        // The JSON is encoded once with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json.toString());
        RetrofitNetNew2
                .build(BizHomeApi.class,getIdentifier())
                .getWorkList(FsHttpUrls.INSTANCE.getGather()+url,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<GroupWordListBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<GroupWordListBean>> call, Response<ResponseSlbBean2<GroupWordListBean>> response) {
                        // Late responses for a detached view are dropped.
                        if (!hasView()) {
                            return;
                        }
                        // A null body, for example on a non-2xx status, ends here with no
                        // callback.
                        if (response.body() == null) {
                            return;
                        }
                        // A refused envelope goes to OnSearchhotFail with the server message. That
                        // is the same callback used for network errors, so the view cannot tell
                        // the two apart.
                        if (!response.body().isSuccess()) {
                            //请求失败
                            getView().OnSearchhotFail(response.body().getMsg());
                            return;
                        }
                        //请求成功
                        GroupWordListBean data = response.body().getData();
                        // Success needs both data and its result field to be non-null. If either
                        // is missing, OnSearchhotNodata is called with an empty message, and
                        // cancel is skipped on that branch.
                        if (data!=null && data.result!=null){
                            getView().OnSearchhotSuccess(data);
                            call.cancel();
                        }else {
                            getView().OnSearchhotNodata("");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<GroupWordListBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Network failures pass the shared BanbenUtils tip text to the same fail
                        // callback.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchhotFail(msg);
                        call.cancel();
                    }
                });
    }

    /**
     * typeid is sent as the limit value. limitDay is always the string "60", so the caller cannot
     * change the day window. Both values are JSON strings, not numbers.
     */
    public void gethotSearch1(String url, String typeid) {
        JSONObject json = new JSONObject();
        json.put("limit",typeid);
        json.put("limitDay","60");

        // The body is encoded once with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json.toString());
        RetrofitNetNew2
                .build(BizHomeApi.class,getIdentifier())
                .getWorkList1(FsHttpUrls.INSTANCE.getGather()+url,requestBody)
                .enqueue(new Callback<ResponseSlbBean2<GroupWordListBean1>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<GroupWordListBean1>> call, Response<ResponseSlbBean2<GroupWordListBean1>> response) {
                        // If no view is attached when the reply comes, nothing is delivered.
                        if (!hasView()) {
                            return;
                        }
                        // A response without a parsed body, such as an HTTP error status, produces
                        // no callback.
                        if (response.body() == null) {
                            return;
                        }
                        // An envelope failure is reported through OnSearchhotFail, shared with
                        // gethotSearch and with transport errors.
                        if (!response.body().isSuccess()) {
                            //请求失败
                            getView().OnSearchhotFail(response.body().getMsg());
                            return;
                        }
                        //请求成功
                        GroupWordListBean1 data1 = response.body().getData();
                        // This uses getResult() instead of the result field read in gethotSearch.
                        // A null data or null result leads to OnSearchhotNodata(""), which is the
                        // same empty-result callback the first method uses.
                        if (data1!=null && data1.getResult()!=null){
                            getView().OnSearchhot1Success(data1);
                            call.cancel();
                        }else {
                            getView().OnSearchhotNodata("");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<GroupWordListBean1>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport errors again show only the generic BanbenUtils tip.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnSearchhotFail(msg);
                        call.cancel();
                    }
                });
    }
}
