/*
 * Loads one learning resource by id and delivers the bean's getData() payload to an
 * EzbStudyResourceDetailView. The request body is a JSON object holding only id, posted to the
 * tenant's getLearningResource path. The callback then chooses the success, no-data or failure
 * method on the view. An unsuccessful reply is reported with a fixed literal message, while a
 * failed call uses BanbenUtils' net_tips.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.EzbStudyResourceDetailListBean;
import com.pelvivel.biz2.view.ezb.EzbStudyResourceDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * 描述：学习资源详情信息
 * */
public class EzbStudyResourceDetailPresenter extends Presenter<EzbStudyResourceDetailView> {

    public void getEzbStudyResourceDetail(String tenant, String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        // Tenant is spliced between the configured prefix and the path; for tenant t the URL is
        // the prefix followed by "t/gwapi/ezb/...".
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbStudyResourceDetail(BuildConfigyewu.SERVER_ISERVICE_NEW2 + tenant + "/gwapi/ezb/api/v1/inter/learningInfo/getLearningResource", body).enqueue(new Callback<EzbStudyResourceDetailListBean>() {
            @Override
            public void onFailure(Call<EzbStudyResourceDetailListBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbStudyResourceDetailFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<EzbStudyResourceDetailListBean> call, Response<EzbStudyResourceDetailListBean> response) {
                if (!hasView()) return;
                // A null body, which Retrofit gives for non-2xx statuses, returns here with no
                // view callback.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    // This branch passes a fixed literal rather than net_tips, so its text does
                    // not depend on BanbenUtils.
                    getView().OnEzbStudyResourceDetailNodata("接口返回错误");
                    return;
                }
                // Only the getData() payload reaches the view, not the wrapping bean.
                getView().OnEzbStudyResourceDetailSuccess(response.body().getData());
                call.cancel();
            }
        });
    }

}
