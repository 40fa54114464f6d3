/*
 * Requests class-hour counts for one user and year and reports them to a HoursCountView.
 * getHoursCount and getHoursCount1 build the same JSON body and share the same callback logic;
 * they differ only in the base constant put before url, SERVER_ISERVICE_NEW2 or
 * SERVER_ISERVICE_NEW1. Only the success path carries the caller's type, so with both methods in
 * flight the no-data and failure callbacks cannot be told apart.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.HoursCountBean;
import com.pelvivel.biz2.view.studycenter.HoursCountView;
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

//课时统计
public class HoursCountPresenter extends Presenter<HoursCountView> {

    /**
     * Posts year and userId to SERVER_ISERVICE_NEW2 plus url; type never leaves the device and is
     * only echoed back on success.
     */
    public void getHoursCount(String url, String year, String userId,int type) {

        // year is a String, so "2023" is sent as "year":"2023", not as a number.
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("year",year);
        jsonmap.put("userId",userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonmap.toString());
        // The base is the NEW2 constant, so the caller's url must be the path that follows it.
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier()).getHoursCount(BuildConfigyewu.SERVER_ISERVICE_NEW2+url, requestBody).enqueue(new Callback<ResponseSlbBean2<HoursCountBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<HoursCountBean>> call, Response<ResponseSlbBean2<HoursCountBean>> response) {
                        if (!hasView()) return;
                        if (response.body()==null){
                            return;
                        }
                        if(!response.body().isSuccess()){
                            getView().OnHoursCountNodata(response.body().getMsg());
                            return;
                        }
                        // type was captured from the method argument and is passed back unchanged.
                        // For example, a call with type 1 reaches OnHoursCountSuccess(data, 1).
                        getView().OnHoursCountSuccess(response.body().getData(),type);
                        call.cancel();//取消请求
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<HoursCountBean>> call, Throwable t) {
                        if (!hasView()) return;

                        String errorMsg = BanbenUtils.getInstance().net_tips;
                        // The failure callback has no type parameter, so the view gets only the
                        // net_tips text.
                        getView().OnHoursCountFail(errorMsg);
                        call.cancel();//取消请求
                    }
                });

    }


    /**
     * Same request and callbacks as getHoursCount, but sent to SERVER_ISERVICE_NEW1 plus url.
     */
    public void getHoursCount1(String url, String year, String userId,int type) {

        JSONObject jsonmap = new JSONObject();
        jsonmap.put("year",year);
        jsonmap.put("userId",userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonmap.toString());
        // Only this base constant differs from getHoursCount; the JSON body and the API method
        // getHoursCount are the same.
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier()).getHoursCount(BuildConfigyewu.SERVER_ISERVICE_NEW1+url, requestBody).enqueue(new Callback<ResponseSlbBean2<HoursCountBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HoursCountBean>> call, Response<ResponseSlbBean2<HoursCountBean>> response) {
                if (!hasView()) return;
                if (response.body()==null){
                    return;
                }
                if(!response.body().isSuccess()){
                    getView().OnHoursCountNodata(response.body().getMsg());
                    return;
                }
                // Again echoes the caller's type, which is the only sign in the success callback
                // of which call it answers.
                getView().OnHoursCountSuccess(response.body().getData(),type);
                call.cancel();//取消请求
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HoursCountBean>> call, Throwable t) {
                if (!hasView()) return;

                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnHoursCountFail(errorMsg);
                call.cancel();//取消请求
            }
        });

    }
}
