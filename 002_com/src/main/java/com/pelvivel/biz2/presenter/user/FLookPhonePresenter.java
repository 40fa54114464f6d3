/*
 * Looks up an account username from idCard and name values, sent along with captcha and
 * verification-code values, and reports the result to an FGetPhoneView. getLookPhone builds a JSON
 * body with one nested object and posts it to the sso queryUsernameByHash path under read_type.
 * The callback maps the outcome to the OnGetDTPhone success, no-data or fail method.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class FLookPhonePresenter extends Presenter<FGetPhoneView> {

    /**
     * All parameters are strings and each one lands in the body as a string.
     * captchaVerification_parent is the only one not placed at the top level.
     */
    public void getLookPhone(String read_type, String idCard, String name, String captchaVerification_parent,String verificationCodeToken,String verificationCode,String validateCodeType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCard", idCard);
        jsonObject.put("name", name);

        //sub子json，子json只有一个属性
        JSONObject jsonObject_sub1 = new JSONObject();
        jsonObject_sub1.put("captchaVerification", captchaVerification_parent);
        // Nesting gives a body of the form
        // {"idCard":…,"name":…,"captchaVO":{"captchaVerification":…},"verificationCodeToken":…,"verificationCode":…,"validateCodeType":…}.
        // The JSON library decides the order of the top-level keys.
        jsonObject.put("captchaVO", jsonObject_sub1);

        jsonObject.put("verificationCodeToken", verificationCodeToken);
        jsonObject.put("verificationCode", verificationCode);
        jsonObject.put("validateCodeType", validateCodeType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The path is appended straight to read_type, with no configured constant in front of it.
        Call<ResponseSlbBean2<FGetPhoneBean>> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .getGetPhone(read_type + "/sso/api/v2/user/queryUsernameByHash", body);
        call.enqueue(new Callback<ResponseSlbBean2<FGetPhoneBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FGetPhoneBean>> call, Response<ResponseSlbBean2<FGetPhoneBean>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body ends handling silently, so a non-2xx reply triggers no view callback
                // at all.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnGetDTPhoneNodata(response.body().getMsg());
                    return;
                }
                getView().OnGetDTPhoneSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FGetPhoneBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The failure text is the shared net_tips value; t is ignored.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnGetDTPhoneFail(errorMsg);
                call.cancel();
            }
        });
    }
}
