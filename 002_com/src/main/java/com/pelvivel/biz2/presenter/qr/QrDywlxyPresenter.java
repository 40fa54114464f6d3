/*
 * Fetches a fixed QR code record for one item and passes the result to a QrDywlxyView. The request
 * has the same shape and endpoint path as the other fixed-code presenters, but it goes through
 * BizQrApi.getDywlxyQrfixed and parses into DywlxyQrfixedBean. Work is asynchronous through
 * enqueue. The view hears back through one of the success, no-data or fail callbacks, or not at
 * all if it is detached or the body is null.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizQrApi;
import com.pelvivel.biz2.bean.qr.DywlxyQrfixedBean;
import com.pelvivel.biz2.view.qr.QrDywlxyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrDywlxyPresenter extends Presenter<QrDywlxyView> {
    /**
     * The parameter names differ from the JSON keys. wordatuuid is sent as id, articlekey as
     * businessSysKey, and source as isSystemOnly. Callers must pass values in that order. url is
     * the path segment placed between SERVER_ISERVICE_NEW2 and /gwapi/qrcode/qr/fixed/code/get.
     */
    public void getdywlxyRr(String url, String wordatuuid, String articlekey, String source) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",wordatuuid);
        jsonObject.put("businessSysKey",articlekey);
        jsonObject.put("isSystemOnly",source);

        // The JSON is turned into a string once and sent with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        RetrofitNetNew2
                .build(BizQrApi.class,getIdentifier())
                .getDywlxyQrfixed(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/gwapi/qrcode/qr/fixed/code/get",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DywlxyQrfixedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DywlxyQrfixedBean>> call, Response<ResponseSlbBean2<DywlxyQrfixedBean>> response) {
                        // If the view has detached before the response arrives, the result is
                        // dropped.
                        if (!hasView()) {
                            return;
                        }
                        // A missing body, which Retrofit gives for example on a non-2xx status,
                        // ends the callback with no view notification.
                        if (response.body() == null) {
                            return;
                        }
                        // A false success flag in the envelope is a server-side refusal. Its
                        // message is routed to OnDywlxyQrNodata.
                        if (!response.body().isSuccess()) {
                            //请求失败
                            getView().OnDywlxyQrNodata(response.body().getMsg());
                            return;
                        }
                        //请求成功
                        getView().OnDywlxyQrSuccess(response.body().getData());
                        // This cancel is reached only on the success path. Both earlier branches
                        // return before it.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<DywlxyQrfixedBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Network and parsing failures share one generic text from BanbenUtils,
                        // and the Throwable itself is discarded.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnDywlxyQrFail(msg);
                        call.cancel();
                    }
                });


    }
}
