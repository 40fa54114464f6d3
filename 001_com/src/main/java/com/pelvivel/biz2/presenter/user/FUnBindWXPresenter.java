/*
 * Unbinds a WeChat account by sending the phone number, SMS code, code token and ID-card hash as a
 * JSON POST, then reporting the outcome to the attached FsUnBindView. The request goes through a
 * BizUserApi built by RetrofitNetNew2 for this presenter's identifier. Transport failures show the
 * shared network tip, and server replies go to OnUnBindNodata or OnUnBindSuccess.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.view.user.FsUnBindView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FUnBindWXPresenter extends Presenter<FsUnBindView> {

	/**
	 * 描述：解绑微信post请求
	 * phoneNumber 手机号码
	 * verificationCodeToken 验证码校验令牌
	 * verificationCode 验证码
	 * idcardHash 身份证号哈希
	 */
	public void wxUnbind(String url_1,String phoneNumber, String verificationCodeToken, String verificationCode, String idcardHash) {
		JSONObject params = new JSONObject();
		params.put("phoneNumber", phoneNumber);
		params.put("verificationCodeToken", verificationCodeToken);
		params.put("verificationCode", verificationCode);
		params.put("idcardHash", idcardHash);
		MediaType JSON = MediaType.parse("application/json;charset=utf-8");
		RequestBody body = RequestBody.create(JSON, params.toString());
		BizUserApi biz_userApi =
				RetrofitNetNew2.build(BizUserApi.class,getIdentifier());
		Call<ResponseSlbBean2<Object>> call =
				biz_userApi.userHandle(url_1+"/sso/api/v2/wechat/unboundWechatByToken", body);
		call.enqueue(new Callback<ResponseSlbBean2<Object>>() {

			@Override
			public void onFailure(Call<ResponseSlbBean2<Object>> call,
								  Throwable t) {
				if (!hasView()) {
					return;
				}
				String net_tips = BanbenUtils.getInstance().net_tips;
				getView().OnUnBindFail(net_tips);
				call.cancel();
			}

			@Override
			public void onResponse(Call<ResponseSlbBean2<Object>> call,
								   Response<ResponseSlbBean2<Object>> response) {
				if (!hasView()) {
					return;
				}
				// No status check comes first here, and Retrofit gives a null body for non-2xx
				// responses, so such replies end silently at this return.
				if (response.body() == null) {
					return;
				}
				if (!response.body().isSuccess()) {
					getView().OnUnBindNodata(response.body().getMsg());
					return;
				}
				// Success reports the server's msg rather than data, since the payload is typed
				// only as Object.
				getView().OnUnBindSuccess(response.body().getMsg());
				call.cancel();
			}
		});
	}
}
