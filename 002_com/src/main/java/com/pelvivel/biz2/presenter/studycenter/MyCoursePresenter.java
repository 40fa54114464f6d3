/*
 * Sends one JSON page request to the personal course endpoint and hands the outcome to the view
 * through one of three callbacks. The request is queued, so getMyCourse returns at once and the
 * view hears back later through Retrofit's callback. A reply with success true reaches
 * OnMyCourseSuccess as the whole bean, and a reply with success false reaches OnMyCourseNodata
 * with its message. A transport or parse error reaches OnMyCourseFail.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

/**
 * Loads "my courses" page by page for MyCourseView; the reply is parsed as
 * LorlevexCreditRecordBean.
 */
public class MyCoursePresenter extends Presenter<MyCourseView> {
    /**
     * studyStatus is an int here and is sent as a JSON number, and the paging key is spelled
     * pagenum. With url "X" the request goes to "X/api/personal/myCourses".
     */
    public void getMyCourse(String url, String idCardHash, String year, int studyStatus, String courseName, int pagenum, int pageSize) {
        JSONObject data = new JSONObject();
        data.put("idCardHash", idCardHash);
        data.put("year", year);
        data.put("studyStatus", studyStatus);
        data.put("courseName", courseName);
        data.put("pagenum", pagenum);
        data.put("pageSize", pageSize);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyCourse(url + "/api/personal/myCourses", requestBody)
                .enqueue(new Callback<LorlevexCreditRecordBean>() {
                    @Override
                    public void onResponse(Call<LorlevexCreditRecordBean> call, Response<LorlevexCreditRecordBean> response) {
                        // This check comes first, so no view method runs when hasView() is false.
                        if (!hasView()) return;
                        // For a non-2xx status Retrofit gives a null body, and the reply is
                        // dropped without telling the view.
                        if (response.body() == null) return;
                        if (!response.body().success) {
                            getView().OnMyCourseNodata(response.body().message);
                            return;
                        }
                        getView().OnMyCourseSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LorlevexCreditRecordBean> call, Throwable t) {
                        if (!hasView()) return;
                        // The view gets the same BanbenUtils tip text whatever the cause of the
                        // failure.
                        String error_info = BanbenUtils.getInstance().net_tips;
                        getView().OnMyCourseFail(error_info);
                        call.cancel();
                    }
                });
    }
}
