/*
 * Fetches one page of the user's subjects for a MySpecialView. getMySepc posts JSON filters to s
 * plus /api/subject/queryMySubject. The enqueued callback passes transport errors to
 * OnMySpecialFail, a body with success false to OnMySpecialNodata with its message, and other
 * bodies to OnMySpecialSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean;
import com.pelvivel.biz2.view.studycenter.MySpecialView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class MySpecialPresenter extends Presenter<MySpecialView> {

    /**
     * studyStatus is a boolean and is written as JSON true or false under the key status.
     * subjectYear takes the place of year, and the page key is lowercase pagenum.
     */
    public void getMySepc(String s, String idCardHash, boolean studyStatus, String name, String subjectYear, int pagePage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("status", studyStatus);
        jsonObject.put("name", name);
        jsonObject.put("subjectYear", subjectYear);
        jsonObject.put("pagenum", pagePage);
        jsonObject.put("pageSize", pageSize);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        Call<LorlevexSpecialBean> call = studyApi.getMySpecial(s+"/api/subject/queryMySubject", requestbody);
        call.enqueue(new Callback<LorlevexSpecialBean>() {
            @Override
            public void onFailure(Call<LorlevexSpecialBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                // The Throwable is discarded; only the shared net_tips text reaches the view.
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMySpecialFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<LorlevexSpecialBean> call, Response<LorlevexSpecialBean> response) {
                if(!hasView()) {
                    return;
                }
                // A null body returns with no view callback, unlike the transport-error path,
                // which reports net_tips.
                if(response.body()==null){
                    return;
                }
                if(!response.body().success){
                    getView().OnMySpecialNodata(response.body().message);
                    return;
                }
                getView().OnMySpecialSuccess(response.body());
                call.cancel();
            }
        });
    }
}
