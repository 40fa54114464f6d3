/*
 * Asks the server to create a certificate for one class and reports the outcome to a
 * MyCerCreateView. getMyCerCreate posts the identity fields as JSON to s plus
 * /api/cert/create-cert through the getMyCerStaParty endpoint method. The callback sorts the reply
 * into OnMyCerCreateFail, OnMyCerCreateNodata or OnMyCerCreateSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class MyCreateCerPartyPresenter extends Presenter<MyCerCreateView> {
    /**
     * All six values are strings and go out under keys named like the parameters. A null one is
     * dropped from the JSON by fastjson instead of being sent as null. Each call issues a new
     * request, so calling twice posts twice.
     */
    public void getMyCerCreate(String s, String idCardHash, String classId, String realName, String idCard, String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("classId", classId);
        jsonObject.put("realName", realName);
        jsonObject.put("idCard", idCard);
        jsonObject.put("id", id);

        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        Call<PartyMyCerCreateBean> call = studyApi.getMyCerStaParty(s+"/api/cert/create-cert", requestbody);
        call.enqueue(new Callback<PartyMyCerCreateBean>() {
            @Override
            public void onFailure(Call<PartyMyCerCreateBean> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnMyCerCreateFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<PartyMyCerCreateBean> call, Response<PartyMyCerCreateBean> response) {
                if(!hasView()) {
                    return;
                }
                // No view method is called for a null body, such as one from a non-2xx status.
                if(response.body()==null){
                    return;
                }
                if(!response.body().success){
                    getView().OnMyCerCreateNodata(response.body().message);
                    return;
                }
                getView().OnMyCerCreateSuccess(response.body());
                call.cancel();
            }
        });
    }
}
