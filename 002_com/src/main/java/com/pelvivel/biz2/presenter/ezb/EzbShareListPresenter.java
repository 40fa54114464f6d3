/*
 * Pages through shared learning records for an organization and hands the list to the view.
 * getEzbShareList builds a JSON body with the organization id, data type and paging values. It
 * posts that body to the NEW5 base with userId spliced in before the path. The callback routes the
 * result to the view's success, no-data or fail handler.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbShareListBean;
import com.pelvivel.biz2.view.ezb.EzbShareListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbShareListPresenter extends Presenter<EzbShareListView> {

    public void getEzbShareList(String userId,String orgId,String dataType,int pageNum,int pageSize) {
        JSONObject jo = new JSONObject();
        // The orgId argument is sent under the key "branchId", so renaming only one side changes
        // the request.
        jo.put("branchId", orgId);
        jo.put("dataType", dataType);
        // Paging ints become strings: pageNum 1 and pageSize 10 are sent as "1" and "10".
        jo.put("pageNum", String.valueOf(pageNum));
        jo.put("pageSize", String.valueOf(pageSize));
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbShareList(BuildConfigyewu.SERVER_ISERVICE_NEW5+userId+"/grzq/api/v1/inter/learningInfo/queryLearningRecordShare", requestBody)
                .enqueue(new Callback<FEzbShareListBean>() {
                    @Override
                    public void onResponse(Call<FEzbShareListBean> call, Response<FEzbShareListBean> response) {
                        if (!hasView()) return;
                        // A null body from a non-2xx status ends here with no view callback.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // A fixed message is used, so the server's own reason is not shown.
                            getView().OnEzbShareListNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbShareListSuccess(response.body().getDatalist());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbShareListBean> call, Throwable t) {
                        if (!hasView()) return;
                        // Every transport error maps to the single tip string from BanbenUtils,
                        // whatever the Throwable is.
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbShareListFail(err);
                        call.cancel();
                    }
                });
    }
}
