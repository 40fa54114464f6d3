/*
 * Sends id, businessSysKey and isSystemOnly as a JSON body to the fixed-code QR path and passes
 * the outcome to QrDywlxyView. A reply whose isSuccess() is false is reported through
 * OnDywlxyQrNodata with the server message. A network error is reported through OnDywlxyQrFail
 * with a common tip string. A successful reply hands its DywlxyQrfixedBean payload to
 * OnDywlxyQrSuccess.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class QrDywlxyPresenter extends Presenter<QrDywlxyView> {

    public void getdywlxyRr(String url, String id, String businessSysKey,String isSystemOnly) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("businessSysKey", businessSysKey);
        user.put("isSystemOnly", isSystemOnly);
        // The UTF-8 charset in the media type decides how OkHttp turns the JSON text into bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        // The caller's url goes between the configured base and "/gwapi/qrcode/qr/fixed/code/get",
        // e.g. base + "/b" + path. The request is queued, and the result arrives later in the
        // callbacks below.
        RetrofitNetNew2.build(BizQrApi.class, getIdentifier()).getDywlxyQrfixed(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/gwapi/qrcode/qr/fixed/code/get", requestBody).enqueue(new Callback<ResponseSlbBean2<DywlxyQrfixedBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DywlxyQrfixedBean>> call, Response<ResponseSlbBean2<DywlxyQrfixedBean>> response) {
                // Every callback bails out first when no view is attached, so nothing is delivered
                // to a view that has gone.
                if (!hasView()) {
                    return;
                }
                // An HTTP error status gives a null body in Retrofit, and such a reply stops here
                // without telling the view.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnDywlxyQrNodata(response.body().getMsg());
                    return;
                }
                getView().OnDywlxyQrSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DywlxyQrfixedBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The cause in t is ignored. The view is given the shared tip text from
                // BanbenUtils.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnDywlxyQrFail(net_tips);
                call.cancel();
            }
        });
    }
}
