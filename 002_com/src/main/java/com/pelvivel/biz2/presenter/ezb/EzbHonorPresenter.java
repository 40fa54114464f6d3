/*
 * Fetches the honor roll for one branch and gives the list to EzbHonorsView. getHonor posts a body
 * holding only branchId. The reply is read as a ResponseSlbBean2 wrapping a list of
 * FEzbRankBean.ResultBean, and the callback sends it to Success, Nodata or Fail depending on the
 * outcome.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbHonorPresenter extends Presenter<EzbHonorsView> {
    /**
     * The request body is a single field, {"branchId": orgId}.
     */
    public void getHonor(String appUrl,String orgId){
        JSONObject object = new JSONObject();
        object.put("branchId", orgId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        // The generic type in this Callback has to match the one BizEzbApi.getEzbHonors declares,
        // or the code will not compile.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbHonors(BuildConfigyewu.SERVER_ISERVICE_NEW5+appUrl+"/grzq/api/v1/inter/honorRoll/getInfo",body).enqueue(new Callback<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>> call, Response<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>> response) {
                if (!hasView()) {
                    return;
                }

                // A null body stops the callback here, with no view call.
                if (response.body() == null) {
                    return;
                }

                // On a flagged failure the wrapper's getMsg() text is passed on.
                if (!response.body().isSuccess()) {
                    getView().OnEzbHonorsNodata(response.body().getMsg());
                    return;
                }else {
                    // getData() is passed on unchanged, and the presenter does not check for an
                    // empty list.
                    getView().OnEzbHonorsSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The shared net_tips text replaces the error detail.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbHonorsFail(tips);
                call.cancel();
            }
        });
    }
}
