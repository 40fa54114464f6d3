/*
 * Posts a JSON query for one page of the user's course list and routes the asynchronous reply to a
 * MyCoursePartyView. getMyCourse builds the body from its arguments and sends it through a service
 * that RetrofitNetNew2 builds with the presenter's identifier. Retrofit later calls onResponse or
 * onFailure. Each callback first checks for an attached view, then calls exactly one of the view's
 * no-data, success or fail methods.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class MyCoursePartyPresenter extends Presenter<MyCoursePartyView> {
    /**
     * The body keys here are userId and pageNum, and the idCardHash argument is sent under userId.
     * url must not end in "/", since "X" becomes "X/api/web/personal/queryMyCourseList".
     */
    public void getMyCourse(String url, String idCardHash, String year, String studyStatus, String courseName, int pagenum, int pageSize) {
        JSONObject data = new JSONObject();
        data.put("userId", idCardHash);
        data.put("year", year);
        data.put("studyStatus", studyStatus);
        data.put("courseName", courseName);
        data.put("pageNum", pagenum);
        data.put("pageSize", pageSize);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyCourseParty(url + "/api/web/personal/queryMyCourseList", requestBody)
                .enqueue(new Callback<LorlevexCourseBean>() {
                    @Override
                    public void onResponse(Call<LorlevexCourseBean> call, Response<LorlevexCourseBean> response) {
                        if (!hasView()) return;
                        // Retrofit gives a null body for a non-2xx status, so an HTTP error status
                        // ends here and no view callback runs.
                        if (response.body() == null) return;
                        // When success is false, the server's message goes to the no-data callback
                        // in place of the bean.
                        if (!response.body().success) {
                            getView().OnMyCourseNodata(response.body().message);
                            return;
                        }
                        getView().OnMyCourseSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LorlevexCourseBean> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is not passed on; the view gets the shared tip text held
                        // by BanbenUtils.
                        String error_info = BanbenUtils.getInstance().net_tips;
                        getView().OnMyCourseFail(error_info);
                        call.cancel();
                    }
                });
    }
}
