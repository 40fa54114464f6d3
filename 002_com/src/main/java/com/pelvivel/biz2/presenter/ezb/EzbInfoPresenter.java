/*
 * Fetches basic information for one branch and passes it to EzbInfoView. getEzbInfo posts
 * {"branchId": orgId} to the branchInfo/getInfo path under SERVER_ISERVICE_NEW5 and appUrl. The
 * callback unwraps the ResponseSlbBean2 and calls Success with the FEzbBasicInfoBean, Nodata with
 * the server message, or Fail with the shared tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbInfoPresenter extends Presenter<EzbInfoView> {
    public void getEzbInfo(String appUrl,String orgId) {
        JSONObject object = new JSONObject();
        // Only the branch id is sent. The key is branchId even though the parameter is named
        // orgId.
        object.put("branchId", orgId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbInfo(BuildConfigyewu.SERVER_ISERVICE_NEW5+appUrl+"/grzq/api/v1/inter/branchInfo/getInfo",body).enqueue(new Callback<ResponseSlbBean2<FEzbBasicInfoBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FEzbBasicInfoBean>> call, Response<ResponseSlbBean2<FEzbBasicInfoBean>> response) {
                if (!hasView()) {
                    return;
                }

                // A null body leaves the view untouched.
                if (response.body() == null) {
                    return;
                }

                // getMsg() carries the server's reason to the view.
                if (!response.body().isSuccess()) {
                    getView().OnEzbInfoNodata(response.body().getMsg());
                    return;
                }else {
                    // The view receives the unwrapped FEzbBasicInfoBean.
                    getView().OnEzbInfoSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FEzbBasicInfoBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Network failures all show the same net_tips text.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbInfoFail(tips);
                call.cancel();
            }
        });
    }
}
