/*
 * Requests a password-retrieval verification code for a phone number and reports the result to a
 * GetPwdCaptchaView. Unlike GetPwdCaptchaPresenter, getCaptcha builds the address itself and sends
 * only the phone number and captcha token. The queued callback drives the view the same way:
 * success data, the server's message, or network-failure text.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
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

public class GetRePwdCaptchaPresenter extends Presenter<GetPwdCaptchaView> {
	/**
	 * The body has two levels: phoneNumber at the top and captchaVerification inside captchaVO.
	 */
	public void getCaptcha(String url, String phoneNumber,String captchaVerification){
		JSONObject reqParamObj = new JSONObject();
		reqParamObj.put("phoneNumber", phoneNumber);
		JSONObject reqParamObj2 = new JSONObject();
		reqParamObj2.put("captchaVerification", captchaVerification);
		reqParamObj.put("captchaVO", reqParamObj2);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqParamObj.toString());
		// url is inserted between the SERVER_ISERVICE_NEW2 base and the fixed sso endpoint path,
		// with no separator added by this code.
		Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> meetingListBeanCall = RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).sendPwdCaptcha(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url+"/sso/api/v2/user/sendRetrievePwdVerificationCode",requestBody);
		meetingListBeanCall.enqueue(new Callback<ResponseSlbBean2<ForgetPwdCaptchaBean>>() {
			@Override
			public void onResponse(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Response<ResponseSlbBean2<ForgetPwdCaptchaBean>> response) {
				if(!hasView()){
					return;
				}
				// A non-2xx status gives a null body, which ends the callback silently.
				if(response.body() == null){
					return;
				}
				if(!response.body().isSuccess()){
					getView().OnPwdCaptchaNodata(response.body().getMsg());
					return;
				}

				getView().OnPwdCaptchaSuccess(response.body().getData());

				// call.cancel() is reached only after a successful delivery; the refusal and
				// null-body branches return before it.
				call.cancel();
			}

			@Override
			public void onFailure(Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> call, Throwable t) {
				if(!hasView()){
					return;
				}
				String message = BanbenUtils.getInstance().net_tips;
				getView().OnPwdCaptchaFail(message);
				call.cancel();
			}
		});
	}
}
