/*
 * Requests one page of learning resources for a branch from the tenant's gateway and delivers only
 * the bean's datalist to an EzbStudyResourceListView. The JSON body carries branchId, pageNum and
 * pageSize exactly as the caller passes them. The callback reports a failed call or an
 * unsuccessful flag with BanbenUtils' net_tips text. It calls no view method when hasView() is
 * false or the body is null.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean;
import com.pelvivel.biz2.view.ezb.EzbStudyResourceListView;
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
 * 描述：学习资源列表
 *
 * */
public class EzbStudyListResourcePresenter extends Presenter<EzbStudyResourceListView> {

    /**
     * pageNum and pageSize are strings here, so the JSON holds, for example, "pageNum":"1" rather
     * than a number.
     */
    public void getEzbStudyList(String tenant, String branchId, String pageNum,String pageSize){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("branchId", branchId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbStudyResourceList(BuildConfigyewu.SERVER_ISERVICE_NEW2 + tenant + "/gwapi/ezb/api/v1/inter/learningInfo/queryLearningResource", body).enqueue(new Callback<FEzbStudyListBean>() {
            @Override
            public void onFailure(Call<FEzbStudyListBean> call, Throwable t) {
                // Every callback checks hasView() first; when it is false the result is dropped
                // instead of calling getView().
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbStudyListFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<FEzbStudyListBean> call, Response<FEzbStudyListBean> response) {
                if (!hasView()) return;
                // Retrofit gives a null body for an HTTP error status, so such replies produce no
                // view callback at all.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnEzbStudyListNodata(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // Only getDatalist() is passed on; the bean's other fields are not forwarded to
                // the view.
                getView().OnEzbStudyListSuccess(response.body().getDatalist());
                call.cancel();
            }
        });
    }
}
