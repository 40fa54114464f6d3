/*
 * Logs a user in with a phone number and SMS code by sending them as a JSON POST and reporting the
 * outcome to the attached FloginView. getlogin_wx builds the body, creates BizUserApi through
 * RetrofitNetNew2 keyed by getIdentifier(), and enqueues the call. The callback sorts results into
 * a fail, a no-data or a success callback on the view.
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

public class FSMSLoginPresenter extends Presenter<FloginView> {

	/**
	 * 描述：获取手机验证码登录post请求
	 * phoneNumber 手机号码
	 * verificationCode 验证码
	 * verificationCodeToken 验证码校验令牌
	 */
	public void getlogin_wx(String url_1,String phoneNumber, String verificationCode, String verificationCodeToken, String url) {
		JSONObject params = new JSONObject();
		params.put("phoneNumber", phoneNumber);
		params.put("verificationCode", verificationCode);
		params.put("verificationCodeToken", verificationCodeToken);
		MediaType JSON = MediaType.parse("application/json;charset=utf-8");
		RequestBody body = RequestBody.create(JSON, params.toString());
		BizUserApi biz_userApi =
				RetrofitNetNew2.build(BizUserApi.class,getIdentifier());
		Call<ResponseSlbBean2<FloginBean>> call =
				biz_userApi.getloginWx(url_1+"/sso/api/v2/SMS/login", body);
		call.enqueue(new Callback<ResponseSlbBean2<FloginBean>>() {

			@Override
			public void onFailure(Call<ResponseSlbBean2<FloginBean>> call,
								  Throwable t) {
				// The view may have detached while the request was in flight, so each callback
				// returns before touching getView().
				if (!hasView()) {
					return;
				}
				String net_tips = BanbenUtils.getInstance().net_tips;
				getView().Onlogin2Fail(net_tips);
				call.cancel();
			}

			@Override
			public void onResponse(Call<ResponseSlbBean2<FloginBean>> call,
								   Response<ResponseSlbBean2<FloginBean>> response) {
				if (!hasView()) {
					return;
				}
				// The status code is checked before the body, so an HTTP error shows the status
				// message and never reaches the server's msg field.
				if(response.code()!=200) {
					getView().Onlogin2Fail(response.message());
					return;
				}
				// A missing body ends the callback without notifying the view at all.
				if (response.body() == null) {
					return;
				}
				if (!response.body().isSuccess()) {
					getView().Onlogin2Nodata(response.body().getMsg());
					return;
				}
				getView().Onlogin2Success(response.body().getData());
				call.cancel();
			}
		});
	}
}
