/*
 * Submits a token request with the given grant type and credentials to the SSO service and reports
 * the result to FloginView. getlogin2 gathers its arguments into a string map and passes it with
 * the Authorization value to the API. The callback sends a status other than 200 to Onlogin2Fail,
 * a body flagged unsuccessful to Onlogin2Nodata, and data to Onlogin2Success. A transport failure
 * also goes to Onlogin2Fail, carrying the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import android.text.TextUtils;

import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.view.user.FloginView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FloginPresenter extends Presenter<FloginView> {


    public void getlogin2(String contextPath, String grant_type, String password, String username, String captchaVerification, String refresh_token, String Authorization, String verificationCodeToken, String verificationCode, String validateCodeType) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());

        // Every argument except contextPath and Authorization ends up as a key; HashMap accepts
        // null values, so fields put unconditionally are present even when their argument is null.
        Map<String,String> params=new HashMap<>();
        params.put("grant_type",grant_type);
        params.put("password",password);
        params.put("username",username);
        params.put("captchaVerification",captchaVerification);

        // TextUtils.isEmpty is true for both null and "", so refresh_token is added only when it
        // has content, unlike the other fields.
        if (!TextUtils.isEmpty(refresh_token)) {
            params.put("refresh_token", refresh_token);
        }

        params.put("verificationCodeToken",verificationCodeToken);
        params.put("verificationCode",verificationCode);
        params.put("validateCodeType",validateCodeType);

        // Authorization is passed to the API as its own argument instead of going into the params
        // map.
        requestApi.getlogin2(contextPath + "/sso/oauth/token/format",Authorization, params).enqueue(new Callback<ResponseSlbBean2<FloginBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FloginBean>> call, Response<ResponseSlbBean2<FloginBean>> response) {
                if (!hasView()) {
                    return;
                }
                // Any status other than exactly 200 is reported with the HTTP reason phrase, e.g.
                // a 401 calls Onlogin2Fail with the server's status text, and the body is never
                // read.
                if (response.code() != 200) {
                    getView().Onlogin2Fail(response.message());
                    return;
                }
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        // Unlike the WeChat flow, only the message is forwarded here, not the
                        // business code.
                        getView().Onlogin2Nodata(response.body().getMsg());
                        return;
                    }
                }
                getView().Onlogin2Success(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FloginBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().Onlogin2Fail(net_tips);
                call.cancel();
            }
        });
    }
}
