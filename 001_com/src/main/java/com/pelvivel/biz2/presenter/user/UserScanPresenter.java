/*
 * Drives three QR-code login steps against an SSO gateway: marking a code as scanned, confirming
 * the login and cancelling it. Each method sends the same JSON body {"code": qrcode} to a URL
 * built from BuildConfigyewu.SERVER_ISERVICE_NEW2, the caller's ssoUrl and a step-specific path,
 * then handles the reply in an enqueued Retrofit callback. All three report through the same
 * FsCommonView methods, so the callback alone does not tell the view which step answered; a caller
 * running more than one step at a time must track that itself. The class declares no fields, so
 * the calls share no state here.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class UserScanPresenter extends Presenter<FsCommonView> {

    /**
     * Reports the scan of a code. The URL is plain concatenation, so with ssoUrl "/a" the path
     * becomes base + "/a/gwapi/intersso/sso/api/v2/qrcodeLogin/scannedQrcode", and no slash is
     * added or removed.
     */
    public void userScan(String ssoUrl, String qrcode) {
        JSONObject obj = new JSONObject();
        obj.put("code", qrcode);
        // fastjson turns the object into {"code":"..."} with the scanned string as the value,
        // which is sent as UTF-8 JSON.
        RequestBody rb = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).userScan(
                BuildConfigyewu.SERVER_ISERVICE_NEW2 + ssoUrl + "/gwapi/intersso/sso/api/v2/qrcodeLogin/scannedQrcode", rb)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        // Each callback checks hasView first because the reply can arrive after
                        // the screen has detached from this presenter.
                        if (!hasView()) {
                            return;
                        }
                        // Transport failures such as a lost connection land here; the view gets
                        // the shared net_tips text, not the Throwable's message.
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // The server's own msg is passed on in both branches, so both a refusal
                        // and a success reach the view as plain text rather than as decoded data.
                        if (!response.body().isSuccess()) {
                            getView().OnCommonNodata(response.body().getMsg());
                        } else {
                            getView().OnCommonSuccess(response.body().getMsg());
                            call.cancel();
                        }
                    }
                });
    }


    /**
     * Confirms the login for the scanned code. Only the endpoint path differs from userScan, and
     * replies use the same three view methods.
     */
    public void userScanLogin(String ssoUrl, String qrcode) {
        JSONObject obj = new JSONObject();
        obj.put("code", qrcode);
        RequestBody rb = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).userScanLogin(
                BuildConfigyewu.SERVER_ISERVICE_NEW2 + ssoUrl + "/gwapi/intersso/sso/api/v2/qrcodeLogin/confirmLogin", rb)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            getView().OnCommonNodata(response.body().getMsg());
                        } else {
                            getView().OnCommonSuccess(response.body().getMsg());
                            call.cancel();
                        }
                    }
                });
    }


    /**
     * Cancels the login for the scanned code through the cancelLogin path, with the same body and
     * the same reply handling as the other two steps.
     */
    public void userScanCancelLogin(String ssoUrl, String qrcode) {
        JSONObject obj = new JSONObject();
        obj.put("code", qrcode);
        RequestBody rb = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).userScanCancelLogin(
                BuildConfigyewu.SERVER_ISERVICE_NEW2 + ssoUrl + "/gwapi/intersso/sso/api/v2/qrcodeLogin/cancelLogin", rb)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnlCommonFail(str);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            getView().OnCommonNodata(response.body().getMsg());
                        } else {
                            getView().OnCommonSuccess(response.body().getMsg());
                            call.cancel();
                        }
                    }
                });
    }

}
