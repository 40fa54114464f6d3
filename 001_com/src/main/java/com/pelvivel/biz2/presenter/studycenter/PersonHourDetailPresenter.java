/*
 * Fetches one page of study statistic records for a HourDetailView through two methods that differ
 * only in the JSON key carrying the code argument. Both post to the same address, formed from
 * BuildConfigyewu.SERVER_ISERVICE_NEW1, then s, then /api/study/statistic/record. Both share one
 * callback shape: transport errors go to OnHourDetailFail, a body with success false goes to
 * OnHourDetailNodata, and any other body goes to OnHourDetailSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.HourDetailBean;
import com.pelvivel.biz2.view.studycenter.HourDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class PersonHourDetailPresenter extends Presenter<HourDetailView> {

    /**
     * actionCode is sent under the key systemCode, and paging uses pageNo instead of pageNum. s
     * sits between the SERVER_ISERVICE_NEW1 prefix and the fixed path, so it supplies the middle
     * part of the address and is joined on both sides with no separator added.
     */
    public void getPersonHourDetail(String s, String userId, String year, String actionCode, int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("year", year);
        jsonObject.put("systemCode", actionCode);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        /**
         * 个人中心-获取我的学习时长明细-通用
         */
        Call<HourDetailBean> call = studyApi.getMyHourDetail(BuildConfigyewu.SERVER_ISERVICE_NEW1 + s+"/api/study/statistic/record", requestbody);
        call.enqueue(new Callback<HourDetailBean>() {
            @Override
            public void onFailure(Call<HourDetailBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnHourDetailFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<HourDetailBean> call, Response<HourDetailBean> response) {
                if(!hasView()) {
                    return;
                }
                // A null body returns without notifying the view.
                if(response.body()==null){
                    return;
                }
                if(!response.body().success){
                    getView().OnHourDetailNodata(response.body().message);
                    return;
                }
                // The whole HourDetailBean is passed to the view, not a field of it, and cancel
                // follows only after that.
                getView().OnHourDetailSuccess(response.body());
                call.cancel();
            }
        });
    }

    /**
     * Same request to the same address as getPersonHourDetail. The only difference is that the
     * code argument goes out under the key actionCode instead of systemCode, so the caller picks
     * the method by which key the body should carry.
     */
    public void getPersonHourDetails(String s, String userId, String year, String actionCode, int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("year", year);
        jsonObject.put("actionCode", actionCode);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        /**
         * 个人中心-获取我的学习时长明细-通用
         */
        Call<HourDetailBean> call = studyApi.getMyHourDetail(BuildConfigyewu.SERVER_ISERVICE_NEW1 + s+"/api/study/statistic/record", requestbody);
        call.enqueue(new Callback<HourDetailBean>() {
            @Override
            public void onFailure(Call<HourDetailBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnHourDetailFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<HourDetailBean> call, Response<HourDetailBean> response) {
                if(!hasView()) {
                    return;
                }
                // Here too a null body ends the callback with no view method called.
                if(response.body()==null){
                    return;
                }
                if(!response.body().success){
                    getView().OnHourDetailNodata(response.body().message);
                    return;
                }
                getView().OnHourDetailSuccess(response.body());
                call.cancel();
            }
        });
    }
}
