/*
 * Fetches per-system class-hour data for a HoursSysView. The reply is a HoursSysBean read
 * directly, not wrapped in ResponseSlbBean2, so the code checks its public success and message
 * fields. On success the whole bean goes to OnHoursSysSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.HoursSysBean;
import com.pelvivel.biz2.view.studycenter.HoursSysView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class HoursSysPresenter extends Presenter<HoursSysView> {

    /**
     * Posts to SERVER_ISERVICE_NEW2 plus url through the API's getHoursSys. idCard is sent as
     * given under the key idCardHash; nothing here hashes it.
     */
    public void getHoursCount(String url, String idCard, String year, String[] systemlist) {
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("idCardHash",idCard);
        jsonmap.put("year",year);
        // The String array becomes a JSON array, so {"a","b"} is sent as ["a","b"] and an empty
        // array as []. A null array drops the key.
        jsonmap.put("systemList",systemlist);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonmap.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier()).getHoursSys(BuildConfigyewu.SERVER_ISERVICE_NEW2+url, requestBody).enqueue(new Callback<HoursSysBean>() {
                    @Override
                    public void onResponse(Call<HoursSysBean> call, Response<HoursSysBean> response) {
                        if (!hasView()) return;
                        // Retrofit returns a null body for error statuses, and then the view hears
                        // nothing.
                        if (response.body()==null){
                            return;
                        }
                        // Reads the bean's success field; when it is false, the message field goes
                        // to OnHoursSysNodata.
                        if(!response.body().success){
                            getView().OnHoursSysNodata(response.body().message);
                            return;
                        }
                        getView().OnHoursSysSuccess(response.body());
                        call.cancel();//取消请求
                    }

                    @Override
                    public void onFailure(Call<HoursSysBean> call, Throwable t) {
                        if (!hasView()) return;

                        // Any failure is reported with the shared net_tips text, not the
                        // exception.
                        String errorMsg = BanbenUtils.getInstance().net_tips;
                        getView().OnHoursSysFail(errorMsg);
                        call.cancel();//取消请求
                    }
                });

    }
}
