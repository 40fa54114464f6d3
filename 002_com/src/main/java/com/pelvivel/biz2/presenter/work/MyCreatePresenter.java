/*
 * Requests one page of resources tied to an ID-card hash and hands the result to a MyCreateView.
 * getData posts the hash and paging values to SERVER_ISERVICE_NEW5 plus url and queues the call.
 * The callback gives the view the full bean, the server's message, or the shared network-failure
 * text. It stays silent when no view is attached or the body is null.
 */
package com.pelvivel.biz2.presenter.work;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.personalzone.WorkApi;
import com.pelvivel.biz2.bean.work.MyCreateListBean;
import com.pelvivel.biz2.view.work.MyCreateView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCreatePresenter extends Presenter<MyCreateView> {
	public static final String url = "/grzq/api/v1/inter/branchResource/queryMyResourceList";
	/**
	 * pagenum is sent under the key pageNum, and both paging ints go in as JSON numbers, e.g.
	 * {"idCardHash":"...","pageNum":1,"pageSize":20}. The url parameter hides the static field of
	 * the same name.
	 */
	public void getData(String url, String idCardHash,int pagenum,int pageSize){
		JSONObject reqParamObj = new JSONObject();
		reqParamObj.put("idCardHash", idCardHash);
		reqParamObj.put("pageNum", pagenum);
		reqParamObj.put("pageSize", pageSize);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqParamObj.toString());
		Call<MyCreateListBean> meetingListBeanCall = RetrofitNetNew2.build(WorkApi.class, getIdentifier()).getMyCreates(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url,requestBody);
		meetingListBeanCall.enqueue(new Callback<MyCreateListBean>() {
			@Override
			public void onResponse(Call<MyCreateListBean> call, Response<MyCreateListBean> response) {
				if(!hasView()){
					return;
				}
				// Retrofit returns a null body for a non-2xx status, so such pages are dropped
				// with no view callback.
				if (response.body() == null){
					return;
				}
				if (!response.body().success){
					getView().onMyCreateNodata(response.body().message);
					return;
				}
				getView().onMyCreateSuccess(response.body());
				call.cancel();
			}

			@Override
			public void onFailure(Call<MyCreateListBean> call, Throwable t) {
				if(!hasView()){
					return;
				}
				// Transport failures report net_tips rather than the Throwable's message.
				String message = BanbenUtils.getInstance().net_tips;
				getView().onMyCreateFail(message);
				call.cancel();
			}
		});
	}
}
