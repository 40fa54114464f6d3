/*
 * Asks the flow service for a member's in-management status, keyed only by idcardHash, and reports
 * it to EzbFlowView. One asynchronous call is posted with {idcardHash} as UTF-8 JSON. Success
 * hands the bean's data field to OnEzbFlowSuccess, a rejected reply sends a fixed literal through
 * OnExbFlowNodata, and a transport failure passes net_tips to OnEzbFlowFail. As in the sibling
 * presenters, a detached view or a null body ends the callback without notifying the view.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.EzbFlowBean;
import com.pelvivel.biz2.view.ezb.EzbFlowView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class EzbFlowPresenter extends Presenter<EzbFlowView> {
    public static final String url = "/flowapp/api/members/getInManageStatus";

    /**
     * The request goes to SERVER_ISERVICE_NEW1 + appcode, so the caller's appcode string completes
     * the address.
     */
    public void getEzbFlow(String appcode,String idcardHash) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idcardHash", idcardHash);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<EzbFlowBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbFlow(BuildConfigyewu.SERVER_ISERVICE_NEW1 + appcode, requestBody);

            call.enqueue(new Callback<EzbFlowBean>() {
                @Override
                public void onResponse(Call<EzbFlowBean> call, Response<EzbFlowBean> response) {
                    if (!hasView()) {
                        return;
                    }
                    if (response.body() == null) {
                        return;
                    }
                    // success and data are read as fields of EzbFlowBean. The Nodata callback
                    // always gets a fixed literal, never a server message.
                    if (!response.body().success) {
                        getView().OnExbFlowNodata("数据为空");
                    } else {
                        getView().OnEzbFlowSuccess(response.body().data);
                        call.cancel();
                    }
                }

                @Override
                public void onFailure(Call<EzbFlowBean> call, Throwable t) {
                    if (!hasView()) {
                        return;
                    }
                    // The throwable is not forwarded, and the view gets the shared net_tips text
                    // for every failure.
                    String errorMsg = BanbenUtils.getInstance().net_tips;
                    getView().OnEzbFlowFail(errorMsg);
                    call.cancel();
                }
            });

        }
}
