/*
 * Fetches the detail of a single suggestion-box entry and shows it in an EzbQpinionDetailView.
 * getEzbQpinionDetail posts the entry id as JSON to the suggestionBox/detail path under the branch
 * segment. The asynchronous reply goes to OnEzbQpinionDetailSuccess, to OnEzbQpinionDetailNodata
 * with the server message, or to OnEzbQpinionDetailFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionDetailBean;
import com.pelvivel.biz2.view.ezb.EzbQpinionDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbQpinionDetailPresenter extends Presenter<EzbQpinionDetailView> {

    //获取意见箱详情
    public void getEzbQpinionDetail(String branchId, String ezbQpinionDetailId) {
        JSONObject params = new JSONObject();
        // The body holds only an id field; branchId never enters the body and only forms the URL,
        // so "b1" gives SERVER_ISERVICE_NEW2 + "b1/gwapi/ezb/api/v1/inter/suggestionBox/detail".
        params.put("id", ezbQpinionDetailId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbQpinionDetail(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branchId + "/gwapi/ezb/api/v1/inter/suggestionBox/detail", body)
                .enqueue(new Callback<ResponseSlbBean2<FEzbQpinionDetailBean>>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbQpinionDetailBean>> call, Response<ResponseSlbBean2<FEzbQpinionDetailBean>> response) {
                        // A detached view or a null body ends the callback with no view call, so a
                        // screen waiting on this result gets no signal.
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnEzbQpinionDetailNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnEzbQpinionDetailSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbQpinionDetailBean>> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is discarded, so the view always gets the same net_tips
                        // text whatever the cause.
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbQpinionDetailFail(net_tip);
                        call.cancel();
                    }
                });
    }
}
