/*
 * Loads basic information for a branch and hands it to an EzbInfoView. getEzbInfo posts a
 * one-field JSON body to the branchInfo/getInfo gateway path. If the view is still attached, the
 * callback then calls OnEzbInfoSuccess with the data, OnEzbInfoNodata with the server message when
 * isSuccess is false, or OnEzbInfoFail on a transport failure.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbBasicInfoBean;
import com.pelvivel.biz2.view.ezb.EzbInfoView;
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

public class EzbInfoPresenter extends Presenter<EzbInfoView> {

    //获取基本信息
    public void getEzbInfo(String branchId, String ezbInfoId) {
        JSONObject params = new JSONObject();
        // ezbInfoId fills the body's branchId field; the branchId parameter only becomes the path
        // segment after SERVER_ISERVICE_NEW2.
        params.put("branchId", ezbInfoId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbInfo(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branchId + "/gwapi/ezb/api/v1/inter/branchInfo/getInfo", body)
                .enqueue(new Callback<ResponseSlbBean2<FEzbBasicInfoBean>>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbBasicInfoBean>> call, Response<ResponseSlbBean2<FEzbBasicInfoBean>> response) {
                        if (!hasView()) return;
                        // Retrofit leaves the body null for a non-2xx reply, and in that case the
                        // view is told nothing.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnEzbInfoNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnEzbInfoSuccess(response.body().getData());
                        // The call is cancelled only after the view has received the data; the
                        // no-data and null-body paths return without cancelling.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbBasicInfoBean>> call, Throwable t) {
                        if (!hasView()) return;
                        // Every transport error shows up in the view as the same net_tips string.
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbInfoFail(net_tip);
                        call.cancel();
                    }
                });
    }
}
