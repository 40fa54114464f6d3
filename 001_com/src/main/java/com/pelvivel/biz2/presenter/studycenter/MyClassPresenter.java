/*
 * Fetches one page of the user's classes and reports it to a MyClassView. getMyClass posts a JSON
 * filter to s plus /api/personal/queryMyTbtps through a BizLorleVexApi built by RetrofitNetNew2.
 * The enqueued callback routes a transport error or null body to OnMyClassFail, success false to
 * OnMyClassNodata, and any other body to OnMyClassSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyClassBean;
import com.pelvivel.biz2.view.studycenter.MyClassView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class MyClassPresenter extends Presenter<MyClassView> {

    /**
     * The keys differ from MyClassPartyPresenter: studyStatus goes out as status, name as name,
     * and the page number as lowercase pagenum. s is joined to the path with no separator.
     */
    public void getMyClass(String s, String idCardHash, String year, String studyStatus, String name, int pagePage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("year", year);
        jsonObject.put("status", studyStatus);
        jsonObject.put("name", name);
        jsonObject.put("pagenum", pagePage);
        jsonObject.put("pageSize", pageSize);

        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        Call<LorlevexMyClassBean> call = studyApi.getMyClass(s+"/api/personal/queryMyTbtps", requestbody);
        call.enqueue(new Callback<LorlevexMyClassBean>() {
            @Override
            public void onFailure(Call<LorlevexMyClassBean> call, Throwable t) {
                // Every callback returns before touching getView() when hasView() is false, so a
                // response that arrives after that point is dropped and cancel is not reached.
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyClassFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<LorlevexMyClassBean> call, Response<LorlevexMyClassBean> response) {
                if(!hasView()) {
                    return;
                }
                // A non-2xx status leaves body() null, which is reported as a failure.
                if(response.body()==null){
                    getView().OnMyClassFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                if(!response.body().success){
                    getView().OnMyClassNodata(response.body().message);
                    return;
                }
                getView().OnMyClassSuccess(response.body());
                call.cancel();
            }
        });
    }


}
