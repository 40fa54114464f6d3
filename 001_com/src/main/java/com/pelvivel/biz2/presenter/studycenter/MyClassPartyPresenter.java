/*
 * Loads one page of the user's classes from one of two server paths and reports the outcome to a
 * MyClassPartyView. Each method builds a JSON body from its arguments and creates a BizLorleVexApi
 * proxy through RetrofitNetNew2 with this presenter's identifier. It then enqueues the call, so
 * the result arrives later on a Callback instead of being returned. Both callbacks sort the
 * outcome the same way: a transport error or null body goes to OnMyClassFail, a body whose success
 * flag is false goes to OnMyClassNodata with its message, and any other body goes to
 * OnMyClassSuccess. Both methods share one response type and the same view methods, so the view
 * cannot tell which request answered.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean;
import com.pelvivel.biz2.view.studycenter.MyClassPartyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class MyClassPartyPresenter extends Presenter<MyClassPartyView> {

    /**
     * s is prepended to the path with no separator added, so it must not end in a slash or the
     * address gets a double slash. studyStatus is sent under the key operateType, name under
     * className and pagePage under pageNum.
     */
    public void getMyClassParty(String s, String idCardHash, String year, String studyStatus, String name, String classStatusEnum, int pagePage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("year", year);
        jsonObject.put("operateType", studyStatus);
        jsonObject.put("className", name);
        jsonObject.put("pageNum", pagePage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("classStatusEnum", classStatusEnum);

        // fastjson leaves out keys whose value is null when it serializes, so a null filter
        // argument is omitted from the body instead of being sent as null.
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        Call<LorlevexMyPartyClaseeBean> call = studyApi.getMyClassParty(s+"/api/web/personal/mineClassList", requestbody);
        call.enqueue(new Callback<LorlevexMyPartyClaseeBean>() {
            @Override
            public void onFailure(Call<LorlevexMyPartyClaseeBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                // The Throwable is not passed on; the view gets the shared net_tips text, so every
                // transport error looks the same to it.
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyClassFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<LorlevexMyPartyClaseeBean> call, Response<LorlevexMyPartyClaseeBean> response) {
                if(!hasView()) {
                    return;
                }
                // Retrofit leaves body() null on a non-2xx status, so an HTTP error is reported as
                // a failure.
                if(response.body()==null){
                    getView().OnMyClassFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // A parsed body with success false goes to OnMyClassNodata with the body's own
                // message, keeping it apart from transport and HTTP errors, which both report
                // net_tips.
                if(!response.body().success){
                    getView().OnMyClassNodata(response.body().message);
                    return;
                }
                // cancel is reached only on this success path and the failure path, after the view
                // has been notified; the null-body and nodata branches return before it.
                getView().OnMyClassSuccess(response.body());
                call.cancel();
            }
        });
    }

    /**
     * Same flow as getMyClassParty, but it posts to the manage/classList path and sends no
     * operateType or classStatusEnum keys. The three view callbacks are identical.
     */
    public void getMyClassParty1(String s, String idCardHash, String year, String name, int pagePage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("year", year);
        jsonObject.put("className", name);
        jsonObject.put("pageNum", pagePage);
        jsonObject.put("pageSize", pageSize);

        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        Call<LorlevexMyPartyClaseeBean> call = studyApi.getMyClassParty(s+"/api/web/personal/manage/classList", requestbody);
        call.enqueue(new Callback<LorlevexMyPartyClaseeBean>() {
            @Override
            public void onFailure(Call<LorlevexMyPartyClaseeBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyClassFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<LorlevexMyPartyClaseeBean> call, Response<LorlevexMyPartyClaseeBean> response) {
                if(!hasView()) {
                    return;
                }
                // Here, as in getMyClassParty, a null body is reported through OnMyClassFail with
                // net_tips, not dropped.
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
