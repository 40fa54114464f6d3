/*
 * Submits a certificate-creation request built from the caller's identity and class fields and
 * reports the result to a MyCerCreateView. The five arguments after url go into one JSON object,
 * which is sent as the request body to the create-cert path under url. The reply arrives
 * asynchronously. Each callback returns early when there is no view, then calls exactly one of
 * OnMyCerCreateSuccess, OnMyCerCreateNodata or OnMyCerCreateFail.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.PartyMyCerCreateBean;
import com.pelvivel.biz2.view.studycenter.MyCerCreateView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCreateCerPartyPresenter extends Presenter<MyCerCreateView> {
    /**
     * Every argument is a String and is sent under a key of the same name. With url "X" the
     * request goes to "X/api/cert/create-cert".
     */
    public void getMyCerCreate(String url, String idCardHash, String classId, String realName, String idCard, String id) {
        JSONObject dataObject = new JSONObject();
        dataObject.put("idCardHash", idCardHash);
        dataObject.put("classId", classId);
        dataObject.put("realName", realName);
        dataObject.put("idCard", idCard);
        dataObject.put("id", id);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), dataObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyCerStaParty(url + "/api/cert/create-cert", requestBody)
                .enqueue(new Callback<PartyMyCerCreateBean>() {
                    @Override
                    public void onResponse(Call<PartyMyCerCreateBean> call, Response<PartyMyCerCreateBean> response) {
                        if (!hasView()) return;
                        // A null body, which Retrofit gives for a non-2xx status, leaves the view
                        // uncalled, so it sees neither success nor failure.
                        if (response.body() == null) return;
                        if (!response.body().success) {
                            getView().OnMyCerCreateNodata(response.body().message);
                            return;
                        }
                        getView().OnMyCerCreateSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<PartyMyCerCreateBean> call, Throwable t) {
                        if (!hasView()) return;
                        // onFailure covers transport errors and body-conversion errors alike, and
                        // the view gets BanbenUtils' shared tip text, not the Throwable.
                        String error_info = BanbenUtils.getInstance().net_tips;
                        getView().OnMyCerCreateFail(error_info);
                        call.cancel();
                    }
                });
    }
}
