/*
 * Requests one page of the user's courses and hands the result to a MyCoursePartyView. getMyCourse
 * serializes its filters to JSON and posts them to s plus /api/web/personal/queryMyCourseList
 * through getMyCourseParty. The callback sends transport errors to OnMyCourseFail, a body with
 * success false to OnMyCourseNodata, and any other body to OnMyCourseSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexCourseBean;
import com.pelvivel.biz2.view.studycenter.MyCoursePartyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class MyCoursePartyPresenter extends Presenter<MyCoursePartyView> {
    /**
     * The user is identified by userId here, not idCardHash. status is sent as studyStatus, name
     * as courseName and pagePage as pageNum.
     */
    public void getMyCourse(String s, String userId, String year, String status, String name, int pagePage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("year", year);
        jsonObject.put("studyStatus", status);
        jsonObject.put("courseName", name);
        jsonObject.put("pageNum", pagePage);
        jsonObject.put("pageSize", pageSize);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        Call<LorlevexCourseBean> call = studyApi.getMyCourseParty(s+"/api/web/personal/queryMyCourseList", requestbody);
        call.enqueue(new Callback<LorlevexCourseBean>() {
            @Override
            public void onFailure(Call<LorlevexCourseBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyCourseFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<LorlevexCourseBean> call, Response<LorlevexCourseBean> response) {
                if(!hasView()) {
                    return;
                }
                // Unlike the transport-error path, a null body, such as one from a non-2xx status,
                // returns without calling the view. The view receives no callback for that
                // request.
                if(response.body()==null){
                    return;
                }
                if(!response.body().success){
                    getView().OnMyCourseNodata(response.body().message);
                    return;
                }
                getView().OnMyCourseSuccess(response.body());
                call.cancel();
            }
        });
    }
}
