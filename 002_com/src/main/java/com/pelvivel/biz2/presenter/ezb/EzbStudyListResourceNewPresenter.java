/*
 * Fetches a page of learning resources for a branch and passes the whole response bean to the
 * view. It posts to the same queryLearningResource URL, with the same body, as
 * EzbStudyListResourcePresenter. The two presenters differ only in their view type and in what the
 * success handler receives.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbStudyListResourceNewPresenter extends Presenter<EzbStudyResourceListNewView> {

    /**
     * Paging values arrive as Strings and go into the JSON unchanged, so the caller fixes their
     * text form, for example "1" and "15".
     */
    public void getEzbStudyList(String api_url,String branchId,String pageNum,String pageSize) {
        JSONObject jo = new JSONObject();
        jo.put("branchId", branchId);
        jo.put("pageNum", pageNum);
        jo.put("pageSize", pageSize);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbStudyResourceList(BuildConfigyewu.SERVER_ISERVICE_NEW5+api_url+"/grzq/api/v1/inter/learningInfo/queryLearningResource", requestBody)
                .enqueue(new Callback<FEzbStudyListBean>() {
                    @Override
                    public void onResponse(Call<FEzbStudyListBean> call, Response<FEzbStudyListBean> response) {
                        // The view may be gone when the reply arrives, so hasView() guards every
                        // getView() call.
                        if (!hasView()) return;
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // An unsuccessful body shows the same net_tips text as a transport
                            // failure, so the message alone cannot tell the two cases apart; only
                            // the handler called differs.
                            getView().OnEzbStudyListNodata(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // The whole body is passed rather than getDatalist(), so the view sees
                        // every field the bean holds besides the list.
                        getView().OnEzbStudyListSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbStudyListBean> call, Throwable t) {
                        if (!hasView()) return;
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbStudyListFail(err);
                        call.cancel();
                    }
                });
    }
}
