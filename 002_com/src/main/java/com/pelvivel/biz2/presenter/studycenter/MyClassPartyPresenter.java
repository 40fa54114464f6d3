/*
 * Loads one page of classes for a MyClassPartyView. getMyClassParty packs the user, year, filter
 * and paging arguments into a JSON body and posts it to the caller's base url plus
 * "/api/web/personal/mineClassList". The reply is read as a LorlevexMyPartyClaseeBean. While the
 * view is attached, each outcome maps to one view method: OnMyClassSuccess with the whole bean,
 * OnMyClassNodata with the server message, or OnMyClassFail with the network tip for a null body
 * or a transport failure.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean;
import com.pelvivel.biz2.view.studycenter.MyClassPartyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyClassPartyPresenter extends Presenter<MyClassPartyView> {

    /**
     * 我的班级
     */
    public void getMyClassParty(String url, String idCardHash, String yearStr, String operateType,String className,String classStatusEnum, int pagenum, int pageSize) {
        // operateType, className and classStatusEnum are passed through as given; nothing here
        // validates or defaults them.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash",idCardHash);
        jsonObject.put("year",yearStr);
        jsonObject.put("operateType",operateType);
        jsonObject.put("className",className);
        // This body uses "pageNum" with a capital N, while MyClassPresenter sends "pagenum".
        jsonObject.put("pageNum",pagenum);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("classStatusEnum",classStatusEnum);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyClassParty(url+"/api/web/personal/mineClassList", requestBody)
                .enqueue(new Callback<LorlevexMyPartyClaseeBean>() {
                    @Override
                    public void onResponse(Call<LorlevexMyPartyClaseeBean> call, Response<LorlevexMyPartyClaseeBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body, as Retrofit gives for non-2xx replies, is reported as a
                        // failure.
                        if (response.body()==null){
                            getView().OnMyClassFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // A reply with success false goes to OnMyClassNodata, so the view can show
                        // the server's reason instead of the generic tip.
                        if (!response.body().success){
                            getView().OnMyClassNodata(response.body().message);
                            return;
                        }
                        getView().OnMyClassSuccess(response.body());

                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LorlevexMyPartyClaseeBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // t is ignored; the view gets only the fixed tip from BanbenUtils.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnMyClassFail(msg);
                        call.cancel();
                    }
                });
    }

}
