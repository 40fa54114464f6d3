/*
 * Sends a password-recovery verification-code request and reports the outcome to a
 * GetPwdCaptchaView. getCaptcha builds a JSON body, posts it through BizUserApi.sendPwdCaptcha to
 * the caller's url and queues the call asynchronously. The callback then calls one view method
 * (success data, server message or network-failure text), or none when no view is attached or the
 * body is missing.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class GetPwdCaptchaPresenter extends Presenter<GetPwdCaptchaView> {
	/**
	 * url is passed through unchanged, so the caller supplies the complete address. The captcha
	 * token is nested one level down, e.g.
	 * {"phoneNumber":"...","captchaVO":{"captchaVerification":"..."},"verificationCodeToken":"...","verificationCode":"...","validateCodeType":"..."}.
	 */
	public void getCaptcha(String url, String phoneNumber,String captchaVerification,String verificationCodeToken,String verificationCode,String validateCodeType){
		JSONObject reqParamObj = new JSONObject();
		reqParamObj.put("phoneNumber", phoneNumber);
		JSONObject reqParamObj2 = new JSONObject();
		reqParamObj2.put("captchaVerification", captchaVerification);
		reqParamObj.put("captchaVO", reqParamObj2);
		reqParamObj.put("verificationCodeToken", verificationCodeToken);
		reqParamObj.put("verificationCode", verificationCode);
		reqParamObj.put("validateCodeType", validateCodeType);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqParamObj.toString());
		Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> meetingListBeanCall = RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).sendPwdCaptcha(url,requestBody);
		meetingListBeanCall.enqueue(new Callback<ResponseSlbBean2<ForgetPwdCaptchaBean>>() {
			@Override
			public void onResponse(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Response<ResponseSlbBean2<ForgetPwdCaptchaBean>> response) {
				if(!hasView()){
					return;
				}
				// Retrofit leaves body() null for a non-2xx status, so such replies end here
				// without any view callback.
				if(response.body() == null){
					return;
				}
				// A refusal from the server passes its message to OnPwdCaptchaNodata; only a
				// successful body reaches OnPwdCaptchaSuccess.
				if(!response.body().isSuccess()){
					getView().OnPwdCaptchaNodata(response.body().getMsg());
					return;
				}

				getView().OnPwdCaptchaSuccess(response.body().getData());

				call.cancel();
			}

			@Override
			public void onFailure(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Throwable t) {
				if(!hasView()){
					return;
				}
				// Transport failures show the shared net_tips text, not the Throwable's own
				// message.
				String message = BanbenUtils.getInstance().net_tips;
				getView().OnPwdCaptchaFail(message);
				call.cancel();
			}
		});
	}
}
