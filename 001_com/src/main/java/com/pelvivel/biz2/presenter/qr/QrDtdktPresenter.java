/*
 * Posts id, businessSysKey and isSystemOnly as JSON to the fixed-code QR endpoint and reports the
 * outcome to the attached QrDtdktView through one of three callbacks. A refusal from the server
 * goes to OnDtdktQrNodata with the server's message. A transport failure goes to OnDtdktQrFail
 * with a shared tip text. Only a successful body reaches OnDtdktQrSuccess.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizQrApi;
import com.pelvivel.biz2.bean.qr.DtdktQrfixedBean;
import com.pelvivel.biz2.view.qr.QrDtdktView;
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

public class QrDtdktPresenter extends Presenter<QrDtdktView> {

    public void getDtdktRr(String url, String id, String businessSysKey,String isSystemOnly) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("businessSysKey", businessSysKey);
        user.put("isSystemOnly", isSystemOnly);
        // OkHttp encodes the string with the UTF-8 charset named in the media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        // The url argument sits between the configured base address and the fixed path, so "/a"
        // yields base + "/a/gwapi/qrcode/qr/fixed/code/get". The call runs asynchronously, and
        // this method returns before any callback fires.
        RetrofitNetNew2.build(BizQrApi.class, getIdentifier()).getDtdktRr(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/gwapi/qrcode/qr/fixed/code/get", requestBody).enqueue(new Callback<ResponseSlbBean2<DtdktQrfixedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtdktQrfixedBean>> call, Response<ResponseSlbBean2<DtdktQrfixedBean>> response) {
                // This check comes first so that no view method runs once the view is gone.
                if (!hasView()) {
                    return;
                }
                // Retrofit leaves body() null for an HTTP error status, so such responses end here
                // without any view callback.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnDtdktQrNodata(response.body().getMsg());
                    return;
                }
                getView().OnDtdktQrSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtdktQrfixedBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is not passed on. The view always gets the same tip text held by
                // BanbenUtils.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnDtdktQrFail(net_tips);
                call.cancel();
            }
        });
    }
}
