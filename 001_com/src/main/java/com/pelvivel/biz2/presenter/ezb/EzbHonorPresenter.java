/*
 * Fetches an honor-roll list for a branch and reports the outcome to an attached EzbHonorsView.
 * getHonor posts a small JSON body through a BizEzbApi client built by RetrofitNetNew2. The
 * enqueued callback then makes one of three view calls: success with the list, no-data with the
 * server message, or failure with a shared network tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbRankBean;
import com.pelvivel.biz2.view.ezb.EzbHonorsView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbHonorPresenter extends Presenter<EzbHonorsView> {

    //获取荣誉榜
    public void getHonor(String branchId, String honorType) {
        JSONObject params = new JSONObject();
        // The body's branchId field carries honorType, while the branchId argument only becomes
        // part of the URL; for example branchId "b1" gives SERVER_ISERVICE_NEW2 +
        // "b1/gwapi/ezb/api/v1/inter/honorRoll/getInfo".
        params.put("branchId", honorType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbHonors(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branchId + "/gwapi/ezb/api/v1/inter/honorRoll/getInfo", body)
                .enqueue(new Callback<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>> call, Response<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>> response) {
                        // The reply can arrive after the view has detached, so each callback path
                        // checks hasView before calling getView.
                        if (!hasView()) return;
                        // A missing body ends the callback silently, and the view gets no call at
                        // all.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnEzbHonorsNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnEzbHonorsSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>> call, Throwable t) {
                        if (!hasView()) return;
                        // The failure text comes from the BanbenUtils singleton's net_tips, not
                        // from the Throwable.
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbHonorsFail(net_tip);
                        call.cancel();
                    }
                });
    }
}
