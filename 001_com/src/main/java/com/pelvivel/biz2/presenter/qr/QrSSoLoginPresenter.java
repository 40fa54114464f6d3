/*
 * Reports a scanned login QR code to the SSO endpoint by posting the code as JSON, then tells
 * QrSSoLoginView whether the server accepted it. The caller's url is placed between the configured
 * base address and the scannedQrcode path. A successful reply is handed over together with the
 * original code. An unsuccessful one is passed as the server message, and a transport error as the
 * shared tip text.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizQrApi;
import com.pelvivel.biz2.view.qr.QrSSoLoginView;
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

public class QrSSoLoginPresenter extends Presenter<QrSSoLoginView> {

    public void getSsoLoginStstusRr(String url, String id) {
        JSONObject user = new JSONObject();
        // The id parameter carries the scanned code and is sent under the key code.
        user.put("code", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        RetrofitNetNew2.build(BizQrApi.class, getIdentifier()).getSsoLoginStstusRr(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/gwapi/intersso/sso/api/v2/qrcodeLogin/scannedQrcode", requestBody).enqueue(new Callback<ResponseSlbBean2<Object>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                if (!hasView()) {
                    return;
                }
                // An HTTP error status leaves body() null, so nothing reaches the view in that
                // case.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnSsoLoginStstusRrNodata(response.body().getMsg());
                    return;
                }
                // id is passed back so the view knows which code this reply belongs to. The data
                // is an untyped Object.
                getView().OnSsoLoginStstusQrSuccess(response.body().getData(), id);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The failure cause is dropped in favour of the common tip text.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnSsoLoginStstusRrFail(net_tips);
                call.cancel();
            }
        });
    }
}
