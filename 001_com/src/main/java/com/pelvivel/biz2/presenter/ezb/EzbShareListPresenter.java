/*
 * Loads a page of shared learning records for an EzbShareListView. getEzbShareList posts a
 * learning id, a data type and paging values to the learningInfo/queryLearningRecordShare path.
 * The reply is typed directly as FEzbShareListBean and goes to OnEzbShareListSuccess as its
 * datalist, to OnEzbShareListNodata with fixed text, or to OnEzbShareListFail with the shared
 * network tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbShareListPresenter extends Presenter<EzbShareListView> {

    //获取学习记录分享列表
    public void getEzbShareList(String branchId, String learningId, String dataType, int pageNo, int pageNum) {
        JSONObject params = new JSONObject();
        // learningId is stored under branchId in the body; the branchId argument only builds the
        // URL.
        params.put("branchId", learningId);
        params.put("dataType", dataType);
        // Paging values go out as strings, pageNo under pageNum and pageNum under pageSize; pageNo
        // 1 with pageNum 20 sends "pageNum":"1" and "pageSize":"20".
        params.put("pageNum", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageNum));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbShareList(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branchId + "/gwapi/ezb/api/v1/inter/learningInfo/queryLearningRecordShare", body)
                .enqueue(new Callback<FEzbShareListBean>() {

                    @Override
                    public void onResponse(Call<FEzbShareListBean> call, Response<FEzbShareListBean> response) {
                        // Nothing is delivered when the view is gone or the body is null, so the
                        // view gets no callback in either case.
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // A false isSuccess is reported with the fixed text 接口返回错误, since the
                            // bean's message is not read.
                            getView().OnEzbShareListNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbShareListSuccess(response.body().getDatalist());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbShareListBean> call, Throwable t) {
                        if (!hasView()) return;
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbShareListFail(net_tip);

                        call.cancel();
                    }
                });
    }
}
