/*
 * Serves the schedule screen with two independent queries. getConferenceDate posts page, rows, a
 * time range and userId to getConferenceDate, and getMySchedule posts page, rows, startTime and
 * uuid to getConferenceInfo. Each builds its JSON body, enqueues the call through RetrofitNetNew2
 * with getIdentifier(), and routes the result to its own Success, Nodata and Fail methods on
 * MyScheduleView. The two share no state, so they can be called in any order, and their callbacks
 * may arrive in either order.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FConferenceDateBean;
import com.pelvivel.biz2.bean.ezb.FMyScheduleBean;
import com.pelvivel.biz2.view.ezb.MyScheduleView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * 我的日程界面
 */
public class MySchedulePresenter extends Presenter<MyScheduleView> {

    /**
     * All six parameters are strings placed in the JSON unchanged; startTime and endTime pass
     * through in whatever format the caller gives.
     */
    public void getConferenceDate(String tenant, String page,String rows,String startTime,String endTime,String userId){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("userId", userId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getConferenceDate(BuildConfigyewu.SERVER_ISERVICE_NEW2 +tenant+"/gwapi/ezb/api/v1/inter/meeting/getConferenceDate",body).enqueue(new Callback<FConferenceDateBean>() {
            @Override
            public void onFailure(Call<FConferenceDateBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnConferenceDateFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<FConferenceDateBean> call, Response<FConferenceDateBean> response) {
                // Both methods use the same guard order: no view, then a null body, then the
                // success flag. The first check that trips ends the callback.
                if (!hasView()) return;
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnConferenceDateNodata(BanbenUtils.getInstance().net_tips);
                    return;
                }
                getView().OnConferenceDateSuccess(response.body());
                call.cancel();
            }
        });
    }

    /**
     * The JSON keys are page, rows, startTime and uuid, each taken unchanged from the matching
     * argument.
     */
    public void getMySchedule(String tenant, String page,String rows,String startTime,String endTime,String uuid){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("startTime", startTime);
        jsonObject.put("uuid", uuid);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getMySchedule(BuildConfigyewu.SERVER_ISERVICE_NEW2 +tenant+"/gwapi/ezb/api/v1/inter/meeting/getConferenceInfo",body).enqueue(new Callback<FMyScheduleBean>() {
            @Override
            public void onFailure(Call<FMyScheduleBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyScheduleFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<FMyScheduleBean> call, Response<FMyScheduleBean> response) {
                if (!hasView()) return;
                // A non-2xx reply leaves body() null in Retrofit, so the schedule view gets no
                // callback for it.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnMyScheduleNodata(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // The whole FMyScheduleBean is forwarded, not an extracted list.
                getView().OnMyScheduleSuccess(response.body());
                call.cancel();
            }
        });
    }
}
