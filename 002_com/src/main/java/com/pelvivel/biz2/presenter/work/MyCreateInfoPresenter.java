/*
 * Loads the detail of one branch resource by id and passes the whole response bean to a
 * MyCreateView. getData posts {"id": id} to SERVER_ISERVICE_NEW5 plus url through
 * WorkApi.getMyCreates, the same call MyCreatePresenter uses. As a result, detail and list replies
 * share the MyCreateListBean type and the same view callbacks.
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

public class MyCreateInfoPresenter extends Presenter<MyCreateView> {
	public static final String url = "/grzq/api/v1/inter/branchResource/detail";
	/**
	 * Inside this method url is the parameter, which hides the static field of the same name; the
	 * address is SERVER_ISERVICE_NEW5 followed directly by it.
	 */
	public void getData(String url, String id){
		JSONObject reqParamObj = new JSONObject();
		reqParamObj.put("id", id);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqParamObj.toString());
		Call<MyCreateListBean> meetingListBeanCall = RetrofitNetNew2.build(WorkApi.class, getIdentifier()).getMyCreates(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url,requestBody);
		meetingListBeanCall.enqueue(new Callback<MyCreateListBean>() {
			@Override
			public void onResponse(Call<MyCreateListBean> call, Response<MyCreateListBean> response) {
				if(!hasView()){
					return;
				}
				// A non-2xx status leaves body() null and the callback ends without telling the
				// view.
				if (response.body() == null){
					return;
				}
				// success and message are read as plain fields; a false flag sends the message to
				// onMyCreateNodata.
				if (!response.body().success){
					getView().onMyCreateNodata(response.body().message);
					return;
				}
				// The full bean, not an inner data part, goes to the view.
				getView().onMyCreateSuccess(response.body());
				call.cancel();
			}

			@Override
			public void onFailure(Call<MyCreateListBean> call, Throwable t) {
				if(!hasView()){
					return;
				}
				String message = BanbenUtils.getInstance().net_tips;
				getView().onMyCreateFail(message);
				call.cancel();
			}
		});
	}
}
