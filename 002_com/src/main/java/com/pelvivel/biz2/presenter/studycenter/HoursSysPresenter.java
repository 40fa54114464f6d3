/*
 * Asks the server for hours broken down by subsystem and hands the result to a HoursSysView.
 * getHoursCount posts idCardHash, year and the systemList array to the SERVER_ISERVICE_NEW5 base
 * plus url. The reply is typed as HoursSysBean itself rather than wrapped in ResponseSlbBean2, so
 * success and message are read as plain fields of the bean.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class HoursSysPresenter extends Presenter<HoursSysView> {

    public void getHoursCount(String url, String idCardHash, String yearStr, String[] subsystem) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("year", yearStr);
        // fastjson writes the String array as a JSON array of strings, e.g. {"a","b"} becomes
        // ["a","b"].
        jsonObject.put("systemList", subsystem);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getHoursSys(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url, requestBody)
                .enqueue(new Callback<HoursSysBean>() {
                    @Override
                    public void onResponse(Call<HoursSysBean> call, Response<HoursSysBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body returns without calling the view.
                        if (response.body()==null){
                            return;
                        }
                        if (!response.body().success){
                            getView().OnHoursSysNodata(response.body().message);
                            return;
                        }
                        // On success the whole bean is passed on, not an extracted data field.
                        getView().OnHoursSysSuccess(response.body());

                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<HoursSysBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // t is not inspected; every transport failure shows the same net_tips
                        // text.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnHoursSysFail(msg);
                        call.cancel();
                    }
                });
    }
}
