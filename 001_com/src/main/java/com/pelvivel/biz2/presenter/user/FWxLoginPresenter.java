/*
 * Runs WeChat-code login and WeChat binding against the SSO service, reporting to FloginView
 * through the success and failure callbacks that password login also uses. Each method builds a
 * fastjson object, wraps it as a UTF-8 JSON request body and enqueues it. Both callbacks route
 * results the same way: a status other than 200 goes to Onlogin2Fail with the HTTP reason phrase,
 * a body flagged unsuccessful goes to Onlogin2WxNodata with message and code, and data goes to
 * Onlogin2Success. No base address is prepended, so contextPath must already form the front of a
 * full URL.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.view.user.FloginView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FWxLoginPresenter extends Presenter<FloginView> {

    public void getlogin_wx(String contextPath, String wechatCode, String idCard) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());

        JSONObject json = new JSONObject();
        // The body sent is just {"wechatCode": ...}; fastjson leaves out null values by default,
        // so a null code sends an empty object.
        json.put("wechatCode", wechatCode);


        // The charset in the media type tells OkHttp to encode the JSON string as UTF-8 bytes.
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        requestApi.getloginWx(contextPath + "/sso/api/v2/wechat/login", requestBody).enqueue(new Callback<ResponseSlbBean2<FloginBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FloginBean>> call, Response<ResponseSlbBean2<FloginBean>> response) {
                if (!hasView()) {
                    return;
                }
                // Only exactly 200 passes; 401, 500 and also other 2xx codes such as 204 go to
                // Onlogin2Fail with response.message(), so the null-body branch below is reached
                // only for a 200 whose body converted to null.
                if (response.code() != 200) {
                    getView().Onlogin2Fail(response.message());
                    return;
                }
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        // The business code travels with the message so the view can react to a
                        // specific code instead of only showing text.
                        getView().Onlogin2WxNodata(response.body().getMsg(),response.body().getCode());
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
                // Transport failures reuse Onlogin2Fail, so the view gets the same callback for a
                // bad HTTP status and for no connection, differing only in the text.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().Onlogin2Fail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Binds the WeChat code to the account identified by phone number and SMS code, sending all
     * five fields in one JSON object; response routing is identical to getlogin_wx, including the
     * same view callbacks.
     */
    public void getloginWxBind(String contextPath, String phoneNumber, String verificationCode, String verificationCodeToken, String wechatCode, String idCard) {

        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());

        JSONObject json = new JSONObject();
        json.put("phoneNumber", phoneNumber);
        json.put("verificationCode", verificationCode);
        json.put("verificationCodeToken", verificationCodeToken);
        json.put("wechatCode", wechatCode);
        json.put("idCard", idCard);

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        requestApi.getloginWxBind(contextPath + "/sso/api/v2/wechat/bindWechatByCode", requestBody).enqueue(new Callback<ResponseSlbBean2<FloginBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FloginBean>> call, Response<ResponseSlbBean2<FloginBean>> response) {
                if (!hasView()) {
                    return;
                }
                // As in getlogin_wx, any status but 200 is reported with the HTTP reason phrase
                // and the body is not read.
                if (response.code() != 200) {
                    getView().Onlogin2Fail(response.message());
                    return;
                }
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        getView().Onlogin2WxNodata(response.body().getMsg(),response.body().getCode());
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
