/*
 * Queries one page of exam papers for a branch and an identity hash and passes the resulting list
 * to EzbExamListView. The request is a single asynchronous post of UTF-8 JSON. A detached view or
 * a null body ends the reply without any callback. A rejected body forwards the server's message
 * through OnEzbExamListNodata, and a transport failure sends net_tips to OnEzbExamListFail.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class EzbExamListPresenter extends Presenter<EzbExamListView> {
    /**
     * Paging arrives as strings and is put into the JSON unchanged, so "1" and "10" are sent as
     * "pageNum":"1" and "pageSize":"10". No number conversion or range check happens here.
     */
    public void getEzbExamList(String appcode,String idCardHash, String branchId, String page_no, String page_size) {
        String url = "/gwapi/ezb/api/v1/inter/examPaperInfo/queryPage";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("branchId", branchId);
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("pageNum", page_no);
        jsonObject.put("pageSize", page_size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<FEzbExamListResponseBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbExamList(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, requestBody);
        call.enqueue(new Callback<FEzbExamListResponseBean>() {
            @Override
            public void onResponse(Call<FEzbExamListResponseBean> call, Response<FEzbExamListResponseBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // This bean is read through getSuccess() and getMessage(), and the server's
                // message is forwarded when the request is rejected.
                if (!response.body().getSuccess()) {
                    getView().OnEzbExamListNodata(response.body().getMessage());
                } else {
                    // On success only getDatalist() reaches the view.
                    getView().OnEzbExamListSuccess(response.body().getDatalist());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbExamListResponseBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbExamListFail(errorMsg);
                call.cancel();
            }
        });
    }
}
