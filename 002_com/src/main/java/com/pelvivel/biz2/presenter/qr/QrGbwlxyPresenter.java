/*
 * Loads a fixed QR code record and reports it to a QrGbwlxyView. getgbwlxyRr sends the same
 * three-field JSON body to the same /gwapi/qrcode/qr/fixed/code/get path used by the sibling QR
 * presenters, through BizQrApi.getGbwlxyQrfixed, with the result typed as GbwlxyQrfixedBean. The
 * enqueued callback checks first that the view is still attached, then that a body exists, then
 * the envelope's success flag. Only after all three checks does it deliver data.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class QrGbwlxyPresenter extends Presenter<QrGbwlxyView> {
    /**
     * The arguments map to keys by position, not by name. wordatuuid becomes id, articlekey
     * becomes businessSysKey, and source becomes isSystemOnly. The url argument is inserted after
     * the SERVER_ISERVICE_NEW2 base and before the fixed endpoint path.
     */
    public void getgbwlxyRr(String url, String wordatuuid, String articlekey, String source) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",wordatuuid);
        jsonObject.put("businessSysKey",articlekey);
        jsonObject.put("isSystemOnly",source);

        // The body is encoded with an explicit UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        RetrofitNetNew2
                .build(BizQrApi.class,getIdentifier())
                .getGbwlxyQrfixed(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/gwapi/qrcode/qr/fixed/code/get",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<GbwlxyQrfixedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<GbwlxyQrfixedBean>> call, Response<ResponseSlbBean2<GbwlxyQrfixedBean>> response) {
                        // Responses that arrive after the view has detached are ignored.
                        if (!hasView()) {
                            return;
                        }
                        // With no parsed body, for example on an HTTP error status, the view
                        // receives no callback at all.
                        if (response.body() == null) {
                            return;
                        }
                        // When the envelope reports failure, the server's getMsg() text is shown
                        // through the no-data callback.
                        if (!response.body().isSuccess()) {
                            //请求失败
                            getView().OnGbwlxyQrNodata(response.body().getMsg());
                            return;
                        }
                        //请求成功
                        getView().OnGbwlxyQrSuccess(response.body().getData());
                        // This cancel follows delivery and runs only when the data callback was
                        // made.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<GbwlxyQrfixedBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // On failure the view gets BanbenUtils' shared network tip, not details
                        // from the Throwable.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnGbwlxyQrFail(msg);
                        call.cancel();
                    }
                });

    }
}
