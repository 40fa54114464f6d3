/*
 * Loads schedule data for a user through two independent requests that keep no state between
 * calls. getConferenceDate posts page, rows, a start and end time and a user id to the
 * getConferenceDate path. getMySchedule posts page, rows, a start time and the user id to the
 * getConferenceInfo path. Both build the URL from the same server base plus the datatype segment,
 * enqueue the call, and send the result to that request's own success, no-data or failure callback
 * on the view.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class MySchedulePresenter extends Presenter<MyScheduleView> {

    public void getConferenceDate(String datatype,String page, String rows, String startTime,String endTime,String currentUid) {
        // Each value is put in as the given String, so a page of "1" is serialized as the JSON
        // string "1", not the number 1.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        // The user id goes under "userId" here, while getMySchedule sends the same kind of value
        // under "uuid".
        jsonObject.put("userId", currentUid);
        // The JSON text is sent as the raw request body with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizEzbApi service = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier());
        Call<FConferenceDateBean> url = service.getConferenceDate(BuildConfigyewu.SERVER_ISERVICE_NEW5+datatype+"/grzq/api/v1/inter/meeting/getConferenceDate",body);
        url.enqueue(new Callback<FConferenceDateBean>() {
            @Override
            public void onResponse(Call<FConferenceDateBean> call, Response<FConferenceDateBean> response) {
                // This guard drops the result if the view has been detached before the response
                // arrives.
                if (!hasView()) return;
                if (response.body()==null) return;
                // When the server flags failure, the view gets the no-data callback with the
                // generic network tip.
                if (!response.body().isSuccess()) {
                    getView().OnConferenceDateNodata(BanbenUtils.getInstance().net_tips);
                    return;
                }
                getView().OnConferenceDateSuccess(response.body());
                // Cancel runs only on the success path; the no-data branch returns before reaching
                // it.
                call.cancel();
            }
            @Override
            public void onFailure(Call<FConferenceDateBean> call, Throwable t) {
                // A transport failure or a body that could not be parsed lands here, and the view
                // is told with the same generic tip.
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnConferenceDateFail(msg); ;
                call.cancel();
            }
        });
    }

    /**
     * The page and rows values are passed through unchanged as strings, as in getConferenceDate.
     */
    public void getMySchedule(String datatype,String page, String rows, String startTime,String mydate,String currentUid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("startTime", startTime);
        // This body has no endTime, and the user id goes under "uuid" rather than "userId".
        jsonObject.put("uuid", currentUid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        BizEzbApi service = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier());
        Call<FMyScheduleBean> url = service.getMySchedule(BuildConfigyewu.SERVER_ISERVICE_NEW5+datatype+"/grzq/api/v1/inter/meeting/getConferenceInfo",body);
        url.enqueue(new Callback<FMyScheduleBean>() {
            @Override
            public void onResponse(Call<FMyScheduleBean> call, Response<FMyScheduleBean> response) {
                if (!hasView()) return;
                if (response.body()==null) return;
                // A server failure goes to OnMyScheduleNodata, and a network error goes to
                // OnMyScheduleFail, with the same tip text in both.
                if (!response.body().isSuccess()) {
                    getView().OnMyScheduleNodata(BanbenUtils.getInstance().net_tips);
                    return;
                }
                getView().OnMyScheduleSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<FMyScheduleBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyScheduleFail(msg); ;
                call.cancel();
            }
        });
    }
}
