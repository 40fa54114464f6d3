/*
 * Fetches a fixed QR code for a business record and hands it to a PersonalQRCodeView.
 * getPersonalQRCode posts three business fields as JSON to a QR generator endpoint built from
 * SERVER_ISERVICE_NEW2 and url. The queued callback then calls the success, server-message or
 * network-failure view method. Unlike the captcha presenters, the response type is
 * PersonalQRCodeBean itself with no ResponseSlbBean2 wrapper, so the success flag and message are
 * read straight from it.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.PersonalQRCodeBean;
import com.pelvivel.biz2.view.user.PersonalQRCodeView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalQRCodePresenter extends Presenter<PersonalQRCodeView> {
	/**
	 * All three values go in as strings at the top level of the body, e.g.
	 * {"businessId":"...","businessType":"...","businessSysKey":"..."}.
	 */
	public void getPersonalQRCode(String url, String businessId, String businessType, String businessSysKey){
		JSONObject reqParamObj = new JSONObject();
		reqParamObj.put("businessId", businessId);
		reqParamObj.put("businessType", businessType);
		reqParamObj.put("businessSysKey", businessSysKey);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqParamObj.toString());
		Call<PersonalQRCodeBean> meetingListBeanCall = RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).getPersonalQRCode(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url+"/gwapi/qrcode/qr/fixed/code/get/business/generator",requestBody);
		meetingListBeanCall.enqueue(new Callback<PersonalQRCodeBean>() {
			@Override
			public void onResponse(Call<PersonalQRCodeBean> call, Response<PersonalQRCodeBean> response) {
				if(!hasView()){
					return;
				}
				// Retrofit gives a null body for a non-2xx status, so no view method runs in that
				// case.
				if(response.body() == null){
					return;
				}
				if(!response.body().isSuccess()){
					// The bean's text is read with getMessage(), not the getMsg() used by the
					// wrapped responses.
					getView().OnPersonalQRCodeNodata(response.body().getMessage());
					return;
				}

				getView().OnPersonalQRCodeSuccess(response.body().getData());

				call.cancel();
			}

			@Override
			public void onFailure(Call<PersonalQRCodeBean> call, Throwable t) {
				if(!hasView()){
					return;
				}
				// Network failures show the shared net_tips text instead of the Throwable's
				// message.
				String message = BanbenUtils.getInstance().net_tips;
				getView().OnPersonalQRCodeFail(message);
				call.cancel();
			}
		});
	}
}
