/*
 * Queries three branch-related states through the same gateway host and reports all of them to one
 * EzbOpenStatusView. These are the open status together with an isClick flag, the suggestion-box
 * flag as a Boolean, and the unread learning-resource count as raw data. Each method appends its
 * branch argument directly to SERVER_ISERVICE_NEW2, so the caller supplies the whole path, and the
 * three public constants hold paths of that form. All methods share the same no-data and failure
 * callbacks on the view, so those callbacks alone do not show which request failed.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.EzbStatusBean;
import com.pelvivel.biz2.view.ezb.EzbOpenStatusView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbOpenStatusPresenter extends Presenter<EzbOpenStatusView> {

    /**
     * Gateway path of getIndexBranchInfo, in the form the methods below take as branch, because
     * nothing is inserted between the host constant and the branch argument.
     */
    public static final String url = "/gwapi/ezb/api/v1/inter/branchInfo/getIndexBranchInfo";

    /**
     * Suggestion-box status path, the same kind of full path as url.
     */
    public static final String url1 = "/gwapi/ezb/api/v1/inter/suggestionBox/querySuggestionBoxStatus";

    /**
     * Path of the unread learning-resource count, again a full path starting with a slash.
     */
    public static final String url2 = "/gwapi/ezb/api/v1/inter/learningInfo/getNoReadLearningResourceCount";

    //获取开通状态
    public void getEzbOpenStatus(String branch, String branchId, final boolean isClick) {
        // branch is appended to gatewayUrl as is and must hold the whole path; branchId becomes the
        // body's branchId field.
        JSONObject params = new JSONObject();
        params.put("branchId", branchId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbStatus(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branch, body)
                .enqueue(new Callback<ResponseSlbBean2<EzbStatusBean>>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<EzbStatusBean>> call, Response<ResponseSlbBean2<EzbStatusBean>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // Unlike the server message used in getSuggestionBoxStatus, the
                            // no-data case here always sends the fixed text 数据为空.
                            getView().OnEzbOpenStatusNodata("数据为空");
                            return;
                        }
                        // isClick is never sent to the server; it is only handed back unchanged
                        // alongside the data.
                        getView().OnEzbOpenStatusSuccess(response.body().getData(), isClick);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<EzbStatusBean>> call, Throwable t) {
                        if (!hasView()) return;
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbOpenStatusFail(net_tip);
                        call.cancel();
                    }
                });
    }

    public void getSuggestionBoxStatus(String branch) {
        // No body is sent, so the URL alone defines the request; passing url1 as branch gives
        // SERVER_ISERVICE_NEW2 + "/gwapi/ezb/api/v1/inter/suggestionBox/querySuggestionBoxStatus".
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getSuggestionBoxStatus(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branch)
                .enqueue(new Callback<ResponseSlbBean2>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // A failed status reuses the open-status no-data callback, this time
                            // with the server's message.
                            getView().OnEzbOpenStatusNodata(response.body().getMsg());
                            return;
                        }
                        // The raw ResponseSlbBean2 types data as Object, so it is cast to Boolean
                        // here; null data passes through as null, and any other type throws
                        // ClassCastException inside the callback.
                        getView().OnExbSuggestionBoxStatusSuccess((Boolean) response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                        if (!hasView()) return;
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbOpenStatusFail(net_tip);
                        call.cancel();
                    }
                });
    }

    public void getNoReadLearningResourceCount(String branch, String branchId) {
        JSONObject params = new JSONObject();
        // The body is built as in getEzbOpenStatus: branchId goes in the branchId field and branch
        // goes in the URL.
        params.put("branchId", branchId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getNoReadLearningResourceCount(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branch, body)
                .enqueue(new Callback<ResponseSlbBean2>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnEzbOpenStatusNodata("数据为空");
                            return;
                        }
                        // The count arrives untyped from the raw response and is passed on without
                        // conversion.
                        getView().OnEzbLearningResourceCountSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                        if (!hasView()) return;
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        // Transport failures are reported through the same fail callback as the
                        // other two requests.
                        getView().OnEzbOpenStatusFail(net_tip);
                        call.cancel();
                    }
                });
    }
}
