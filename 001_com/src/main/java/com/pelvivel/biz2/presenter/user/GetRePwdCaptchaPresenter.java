/*
 * Requests a verification code for a password reset from a fixed SSO endpoint and reports to
 * GetPwdCaptchaView through the same callbacks and bean type as GetPwdCaptchaPresenter. getCaptcha
 * sends only the phone number and the nested captcha check. The callback sends a body flagged
 * unsuccessful to OnPwdCaptchaNodata, data to OnPwdCaptchaSuccess, and a transport failure to
 * OnPwdCaptchaFail.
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
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 重置密码验证码
 */
public class GetRePwdCaptchaPresenter extends Presenter<GetPwdCaptchaView> {


    /**
     * Here requestUrl is only the middle segment of the address, between SERVER_ISERVICE_NEW2 and
     * the fixed suffix, not a full URL.
     */
    public void getCaptcha(String requestUrl, String phoneNumber, String captchaVerification) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());

        JSONObject json = new JSONObject();
        json.put("phoneNumber", phoneNumber);

        JSONObject params = new JSONObject();
        params.put("captchaVerification", captchaVerification);
        // The body becomes {"phoneNumber":...,"captchaVO":{"captchaVerification":...}}, the same
        // nesting GetPwdCaptchaPresenter uses, without its token and code fields.
        json.put("captchaVO", params);

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        // requestUrl "/ctx" gives SERVER_ISERVICE_NEW2 +
        // "/ctx/sso/api/v2/user/sendRetrievePwdVerificationCode".
        requestApi.sendPwdCaptcha(BuildConfigyewu.SERVER_ISERVICE_NEW2 + requestUrl + "/sso/api/v2/user/sendRetrievePwdVerificationCode", requestBody).enqueue(new Callback<ResponseSlbBean2<ForgetPwdCaptchaBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Response<ResponseSlbBean2<ForgetPwdCaptchaBean>> response) {
                if (!hasView()) {
                    return;
                }
                // Non-2xx responses reach here with a null body and end without notifying the
                // view.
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
