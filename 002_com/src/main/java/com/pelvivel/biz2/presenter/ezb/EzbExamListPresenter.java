/*
 * Posts a paged exam-paper query for one branch and identity, and passes the result list to
 * EzbExamListView. getEzbExamList builds the JSON body and enqueues the call. The callback checks
 * that the view is present, then forwards the data list on success, the server's message on a
 * flagged failure, or the shared network tip on a transport error.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean;
import com.pelvivel.biz2.view.ezb.EzbExamListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbExamListPresenter extends Presenter<EzbExamListView> {


    /**
     * The JSON keys differ from the parameter names: orgId is sent as branchId and idCard as
     * idCardHash. pageNum and pageSize are already strings and go out unchanged.
     */
    public void getEzbExamList(String appUrl,String idCard, String orgId,String pageNum,String pageSize) {
        JSONObject object = new JSONObject();
        object.put("branchId",orgId );
        object.put("idCardHash", idCard);
        object.put("pageNum",pageNum );
        object.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());




        // The URL here is SERVER_ISERVICE_NEW5 joined directly to the fixed /grzq path.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbExamList(BuildConfigyewu.SERVER_ISERVICE_NEW5 + "/grzq/api/v1/inter/examPaperInfo/queryPage", body).enqueue(new Callback<FEzbExamListResponseBean>() {
            @Override
            public void onResponse(Call<FEzbExamListResponseBean> call, Response<FEzbExamListResponseBean> response) {
                if (!hasView()) {
                    return;
                }

                // A null body ends the callback with no view update.
                if (response.body() == null) {
                    return;
                }

                // This bean exposes getSuccess() and getMessage(), and the server's message text
                // is passed to the Nodata callback.
                if (!response.body().getSuccess()) {
                    getView().OnEzbExamListNodata(response.body().getMessage());
                    return;
                } else {

                    getView().OnEzbExamListSuccess(response.body().getDatalist());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbExamListResponseBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The shared net_tips text is shown for any network failure.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbExamListFail(tips);
                call.cancel();
            }
        });
    }

}
