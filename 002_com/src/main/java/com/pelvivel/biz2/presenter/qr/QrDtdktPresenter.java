/*
 * Requests one fixed QR code record from the server and reports the result to a QrDtdktView.
 * getDtdktRr builds a JSON body from its three string arguments and joins the caller's path
 * segment between the SERVER_ISERVICE_NEW2 base and the fixed QR endpoint. It then enqueues the
 * call asynchronously on a BizQrApi service tied to this presenter's identifier. The callback
 * calls at most one of three view methods: success, no-data or fail. It calls none when the view
 * is gone or the body is null.
 */
package com.pelvivel.biz2.presenter.qr;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class QrDtdktPresenter extends Presenter<QrDtdktView> {

    /**
     * All three values go into the body as JSON strings, isSystemOnly included. spellFullUrl is
     * placed before the endpoint path, so "/a" gives base + "/a/gwapi/qrcode/qr/fixed/code/get".
     */
    public void getDtdktRr(String spellFullUrl, String id, String businessSysKey, String isSystemOnly) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("businessSysKey",businessSysKey);
        jsonObject.put("isSystemOnly",isSystemOnly);
        // The body is serialized once here and labelled as UTF-8 JSON, so non-ASCII ids or keys
        // are sent as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        RetrofitNetNew2
                .build(BizQrApi.class,getIdentifier())
                .getDtdktRr(BuildConfigyewu.SERVER_ISERVICE_NEW2+spellFullUrl+"/gwapi/qrcode/qr/fixed/code/get",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<DtdktQrfixedBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<DtdktQrfixedBean>> call, Response<ResponseSlbBean2<DtdktQrfixedBean>> response) {
                        // The callback can run after the screen has gone. When hasView() is false
                        // the result is dropped, so getView() is never reached without a view.
                        if (!hasView()) {
                            return;
                        }
                        // Retrofit leaves body() null for non-2xx statuses, among other cases.
                        // Such a response ends here without telling the view anything.
                        if (response.body() == null) {
                            return;
                        }
                        // An envelope whose success flag is false carries a server message. That
                        // message goes to the no-data callback, not to the fail callback that is
                        // kept for transport errors.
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
                        // The Throwable is not shown. The view instead receives the shared
                        // network-tip text held by the BanbenUtils singleton.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnDtdktQrFail(msg);
                        call.cancel();
                    }
                });
    }




}
