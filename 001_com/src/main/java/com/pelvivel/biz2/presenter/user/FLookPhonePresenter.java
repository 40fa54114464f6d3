/*
 * Posts identity details, together with captcha and verification code fields, to look up a
 * username by hash, and hands the FGetPhoneBean result to the attached FGetPhoneView. getLookPhone
 * builds one JSON body and calls url plus "/sso/api/v2/user/queryUsernameByHash" asynchronously.
 * The callback then picks OnGetDTPhoneSuccess with the data, OnGetDTPhoneNodata with the server
 * message, or OnGetDTPhoneFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FGetPhoneBean;
import com.pelvivel.biz2.view.user.FGetPhoneView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FLookPhonePresenter extends Presenter<FGetPhoneView> {
    public void getLookPhone( String url, String idCard,String name,String captchaVerification,String token,String code,String typeee){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCard", idCard);
        jsonObject.put("name", name);
        // captchaVerification is wrapped in its own object under captchaVO, so the body nests one
        // level: {"idCard": idCard, "name": name, "captchaVO": {"captchaVerification": ...},
        // "verificationCodeToken": token, "verificationCode": code, "validateCodeType": typeee}.
        JSONObject object = new JSONObject();
        object.put("captchaVerification", captchaVerification);
        jsonObject.put("captchaVO", object);
        jsonObject.put("verificationCodeToken", token);
        jsonObject.put("verificationCode", code);
        jsonObject.put("validateCodeType", typeee);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .getGetPhone(url+"/sso/api/v2/user/queryUsernameByHash",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<FGetPhoneBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FGetPhoneBean>> call, Response<ResponseSlbBean2<FGetPhoneBean>> response) {
                        if (!hasView())return;
                        // A null body, as for non-2xx statuses, ends the callback without
                        // notifying the view.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnGetDTPhoneNodata(response.body().getMsg());
                        } else {
                            getView().OnGetDTPhoneSuccess( response.body().getData());
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FGetPhoneBean>> call, Throwable t) {
                        if (!hasView())return;
                        // The Throwable is ignored, so only the shared tip is shown.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnGetDTPhoneFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
