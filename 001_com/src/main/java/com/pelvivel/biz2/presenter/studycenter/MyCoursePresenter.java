/*
 * Loads one page of the user's courses for a MyCourseView. getMyCourse posts JSON filters to s
 * plus /api/personal/myCourses, and the enqueued callback routes the result. Transport errors go
 * to OnMyCourseFail with the shared net_tips text, a body with success false goes to
 * OnMyCourseNodata, and other bodies go to OnMyCourseSuccess; a null body reaches the view not at
 * all.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexCreditRecordBean;
import com.pelvivel.biz2.view.studycenter.MyCourseView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class MyCoursePresenter extends Presenter<MyCourseView> {
    /**
     * studyStatus is an int and is written as a JSON number, unlike the string status in
     * MyCoursePartyPresenter. The page key is the lowercase pagenum.
     */
    public void getMyCourse(String s, String idCardHash, String year, int studyStatus, String name, int pagePage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("year", year);
        jsonObject.put("studyStatus", studyStatus);
        jsonObject.put("courseName", name);
        jsonObject.put("pagenum", pagePage);
        jsonObject.put("pageSize", pageSize);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        // The response is parsed as LorlevexCreditRecordBean, and that type reaches
        // OnMyCourseSuccess.
        Call<LorlevexCreditRecordBean> call = studyApi.getMyCourse(s+"/api/personal/myCourses", requestbody);
        call.enqueue(new Callback<LorlevexCreditRecordBean>() {
            @Override
            public void onFailure(Call<LorlevexCreditRecordBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyCourseFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<LorlevexCreditRecordBean> call, Response<LorlevexCreditRecordBean> response) {
                if(!hasView()) {
                    return;
                }
                // A null body ends the callback with neither fail nor nodata raised, so the view
                // gets no callback for this request.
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
