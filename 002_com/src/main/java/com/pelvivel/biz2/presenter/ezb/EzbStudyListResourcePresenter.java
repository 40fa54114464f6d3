/*
 * Fetches a page of learning resources for a branch and hands only the list to the view. The
 * branch and paging values go into a JSON body posted to queryLearningResource on the NEW5 base.
 * The callback gives the view the data list on success, or the shared network tip on both the
 * no-data and the failure paths.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbStudyListResourcePresenter extends Presenter<EzbStudyResourceListView> {

    /**
     * pageNum and pageSize are Strings and are sent exactly as given, unlike the int-based list
     * presenters that convert with String.valueOf.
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
                        if (!hasView()) return;
                        // A null body from a non-2xx status ends here without any view callback.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // The no-data path reuses net_tips, the same text that onFailure
                            // shows.
                            getView().OnEzbStudyListNodata(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // Only getDatalist() reaches the view, and other fields of the bean are
                        // dropped.
                        getView().OnEzbStudyListSuccess(response.body().getDatalist());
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
