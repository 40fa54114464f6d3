/*
 * Sends userName, idCardHash and id as JSON to the address given by the caller and forwards the
 * result to QrJcdxView. Unlike the fixed-code presenters, url is used as the whole request
 * address, with no base prefix. On success the same id is handed back with the data, so the view
 * can match the reply to the position it asked about.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizQrApi;
import com.pelvivel.biz2.view.qr.QrJcdxView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class QrJcdxPresenter extends Presenter<QrJcdxView> {

    public void getJcdxRr(String url, String id, String idCardHash,String userName) {
        JSONObject user = new JSONObject();
        user.put("userName", userName);
        user.put("idCardHash", idCardHash);
        // id travels under the key positionId, not id.
        user.put("positionId", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), user.toString());
        RetrofitNetNew2.build(BizQrApi.class, getIdentifier()).getJcdxRr(url, requestBody).enqueue(new Callback<ResponseSlbBean2<Object>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                if (!hasView()) {
                    return;
                }
                // The body is null when the server answered with an HTTP error status, and no view
                // callback follows in that case.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnJcdxNodata(response.body().getMsg());
                    return;
                }
                // The payload is typed Object, so the view has to cast or inspect it itself. The
                // captured id is echoed back unchanged.
                getView().OnJcdxSuccess(response.body().getData(),id);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // A transport error reaches the view only as the shared tip text, and t is not
                // forwarded.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnJcdxFail(net_tips);
                call.cancel();
            }
        });
    }
}
