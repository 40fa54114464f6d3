/*
 * Requests a verification code for a phone number by posting a nested JSON body to a
 * caller-supplied address, then reports to GetPwdCaptchaView. getCaptcha builds the body, wraps it
 * as UTF-8 JSON and enqueues it. The callback sends a body flagged unsuccessful to
 * OnPwdCaptchaNodata, data to OnPwdCaptchaSuccess, and a transport failure to OnPwdCaptchaFail
 * with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * 验证码
 */
public class GetPwdCaptchaPresenter extends Presenter<GetPwdCaptchaView> {


    /**
     * requestUrl is used unchanged as the whole request address; nothing is prepended or appended.
     */
    public void getCaptcha(String requestUrl,String phoneNumber, String captchaVerification, String verificationCodeToken, String verificationCode, String validateCodeType) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());

        JSONObject json = new JSONObject();
        json.put("phoneNumber", phoneNumber);

        // captchaVerification sits inside a nested object, giving a body shaped like
        // {"phoneNumber":...,"captchaVO":{"captchaVerification":...},"verificationCodeToken":...,"verificationCode":...,"validateCodeType":...}.
        JSONObject params = new JSONObject();
        params.put("captchaVerification", captchaVerification);
        json.put("captchaVO", params);
        json.put("verificationCodeToken", verificationCodeToken);
        json.put("verificationCode", verificationCode);
        json.put("validateCodeType", validateCodeType);

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        requestApi.sendPwdCaptcha(requestUrl, requestBody).enqueue(new Callback<ResponseSlbBean2<ForgetPwdCaptchaBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Response<ResponseSlbBean2<ForgetPwdCaptchaBean>> response) {
                if (!hasView()) {
                    return;
                }
                // There is no status check, and Retrofit's body() is null for non-2xx responses,
                // so an HTTP error returns here without any view callback.
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        getView().OnPwdCaptchaNodata(response.body().getMsg());
                        return;
                    }
                }
                getView().OnPwdCaptchaSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnPwdCaptchaFail(net_tips);
                call.cancel();
            }
        });
    }
}
