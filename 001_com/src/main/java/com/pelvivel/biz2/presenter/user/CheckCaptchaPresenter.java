/*
 * Submits a captcha answer for checking and reports the result to the attached CheckCaptchaView.
 * checkCaptcha packs captchaType, token and pointJson into one JSON body and posts it
 * asynchronously to the base url plus "/sso/captcha/check/format". The callback then calls
 * OnCheckCaptchaSuccess with the CaptchaCheckIt data, OnCheckCaptchaNodata with the server
 * message, or OnCheckCaptchaFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.CaptchaCheckIt;
import com.pelvivel.biz2.view.user.CheckCaptchaView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class CheckCaptchaPresenter extends Presenter<CheckCaptchaView> {
    public void checkCaptcha( String url, String captchaType, String token, String pointJson){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("captchaType", captchaType);
        jsonObject.put("token", token);
        // pointJson is stored as a plain string value, so any JSON text it holds is sent quoted
        // inside the body rather than as a nested object.
        jsonObject.put("pointJson", pointJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .checkCaptcha(  url+ "/sso/captcha/check/format",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<CaptchaCheckIt>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<CaptchaCheckIt>> call, Response<ResponseSlbBean2<CaptchaCheckIt>> response) {
                        if (!hasView())return;
                        // A null body, as Retrofit gives for non-2xx statuses, returns silently
                        // without any view callback.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnCheckCaptchaNodata(response.body().getMsg());
                        } else {
                            getView().OnCheckCaptchaSuccess(response.body().getData());
                            call.cancel();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<CaptchaCheckIt>> call, Throwable t) {
                        if (!hasView())return;
                        // The Throwable is ignored, so the view gets only the shared tip.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnCheckCaptchaFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
