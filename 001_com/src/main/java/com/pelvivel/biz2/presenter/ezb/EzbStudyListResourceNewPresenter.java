/*
 * Fetches one page of learning resources for a branch and hands the whole response bean to an
 * EzbStudyResourceListNewView. getEzbStudyList builds a JSON body and posts it asynchronously
 * through RetrofitNetNew2. The anonymous callback then calls one of three view methods, or none
 * when there is no view or no body.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean;
import com.pelvivel.biz2.view.ezb.EzbStudyResourceListNewView;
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
 * 描述：学习资源列表 新的
 *
 * */
public class EzbStudyListResourceNewPresenter extends Presenter<EzbStudyResourceListNewView> {

    public void getEzbStudyList(String tenant, String branchId, String pageNum,String pageSize){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("branchId", branchId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);

        // Because the media type names utf-8 as its charset, OkHttp encodes the JSON text as
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        // The URL is the configured prefix, then tenant, then the fixed path, joined with no
        // separator inserted between them.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbStudyResourceList(BuildConfigyewu.SERVER_ISERVICE_NEW2 + tenant + "/gwapi/ezb/api/v1/inter/learningInfo/queryLearningResource", body).enqueue(new Callback<FEzbStudyListBean>() {
            @Override
            public void onFailure(Call<FEzbStudyListBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbStudyListFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<FEzbStudyListBean> call, Response<FEzbStudyListBean> response) {
                if (!hasView()) return;
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error status ends
                // here with no view callback.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnEzbStudyListNodata(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // The whole bean goes to the view, not only its list as in
                // EzbStudyListResourcePresenter, so the view also receives the bean's other
                // fields.
                getView().OnEzbStudyListSuccess(response.body());
                call.cancel();
            }
        });
    }
}
