/*
 * Loads one page of certificates for a MyCerPartyView. getMyCer posts idCardHash, year, pageNum
 * and pageSize to the caller's base url with "/api/cert/list" appended. The callback then passes
 * the whole LorlevexMyCerPartyBean to OnMyCerSuccess, the message to OnMyCerNodata when success is
 * false, or the network tip to OnMyCerFail when the request itself fails.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerPartyBean;
import com.pelvivel.biz2.view.studycenter.MyCerPartyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCerPartyPresenter extends Presenter<MyCerPartyView> {

    /**
     * 我的证书
     */
    public void getMyCer(String url, String idCardHash, String yearStr, int pagenum, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash",idCardHash);
        jsonObject.put("year",yearStr);
        // The page number goes out under "pageNum" with a capital N; MyCerPresenter sends the same
        // value as "pagenum", so the two bodies are not interchangeable.
        jsonObject.put("pageNum",pagenum);
        jsonObject.put("pageSize",pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyCerParty(url+"/api/cert/list", requestBody)
                .enqueue(new Callback<LorlevexMyCerPartyBean>() {
                    @Override
                    public void onResponse(Call<LorlevexMyCerPartyBean> call, Response<LorlevexMyCerPartyBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body ends the callback with no view call, unlike the statistics
                        // presenters, which report it as a failure.
                        if (response.body()==null){
                            return;
                        }
                        if (!response.body().success){
                            getView().OnMyCerNodata(response.body().message);
                            return;
                        }
                        getView().OnMyCerSuccess(response.body());

                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LorlevexMyCerPartyBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport errors are not inspected, and the view always gets the shared
                        // tip from BanbenUtils.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnMyCerFail(msg);
                        call.cancel();
                    }
                });
    }

}
