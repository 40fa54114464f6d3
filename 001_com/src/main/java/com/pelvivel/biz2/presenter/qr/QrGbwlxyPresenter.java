/*
 * Requests a fixed QR code by posting id, businessSysKey and isSystemOnly as JSON, then routes the
 * reply to QrGbwlxyView. A server refusal is routed to OnGbwlxyQrNodata with its message. A failed
 * transport is routed to OnGbwlxyQrFail with the common tip text. Only an accepted reply passes
 * its GbwlxyQrfixedBean to OnGbwlxyQrSuccess.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizQrApi;
import com.pelvivel.biz2.bean.qr.GbwlxyQrfixedBean;
import com.pelvivel.biz2.view.qr.QrGbwlxyView;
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

public class QrGbwlxyPresenter extends Presenter<QrGbwlxyView> {

    public void getgbwlxyRr(String url, String id, String businessSysKey,String isSystemOnly) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("businessSysKey", businessSysKey);
        user.put("isSystemOnly", isSystemOnly);
        // OkHttp writes the JSON string as UTF-8 because that charset is part of the media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        // The final address is the configured base, then url, then the fixed path, e.g. base +
        // "/c/gwapi/qrcode/qr/fixed/code/get". The method returns before the asynchronous
        // callbacks run.
        RetrofitNetNew2.build(BizQrApi.class, getIdentifier()).getGbwlxyQrfixed(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/gwapi/qrcode/qr/fixed/code/get", requestBody).enqueue(new Callback<ResponseSlbBean2<GbwlxyQrfixedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<GbwlxyQrfixedBean>> call, Response<ResponseSlbBean2<GbwlxyQrfixedBean>> response) {
                // The view check comes before anything else, so a detached view never receives a
                // callback.
                if (!hasView()) {
                    return;
                }
                // When the HTTP status is an error, Retrofit gives a null body, and this branch
                // returns with no view call at all.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnGbwlxyQrNodata(response.body().getMsg());
                    return;
                }
                getView().OnGbwlxyQrSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<GbwlxyQrfixedBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Whatever went wrong, the view sees only the shared tip string from BanbenUtils,
                // not the Throwable.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnGbwlxyQrFail(net_tips);
                call.cancel();
            }
        });
    }
}
