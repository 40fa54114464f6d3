/*
 * Requests a validation code and passes the FGetImageCodeBean result to the attached
 * FGetImageCodeView. getImageCode posts an empty JSON object to url plus
 * "/sso/api/webmember/getValidateCode". The callback routes the outcome to OnGetPhoneSuccess with
 * the data, OnGetPhoneNodata with the server message, or OnGetPhoneFail with the shared network
 * tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FGetImageCodePresenter extends Presenter<FGetImageCodeView> {
    public void getImageCode(String url){
        // No fields are added, so the body is always the two characters {} and this method sends
        // no arguments to the endpoint.
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .getGetImageCode(url+"/sso/api/webmember/getValidateCode",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<FGetImageCodeBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FGetImageCodeBean>> call, Response<ResponseSlbBean2<FGetImageCodeBean>> response) {
                        if (!hasView())return;
                        // A null body, as Retrofit gives for non-2xx statuses, ends here without
                        // telling the view.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnGetPhoneNodata( response.body().getMsg());
                        } else {
                            getView().OnGetPhoneSuccess( response.body().getData());
                            call.cancel();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FGetImageCodeBean>> call, Throwable t) {
                        if (!hasView())return;
                        // Transport errors are not passed on, and only the shared tip reaches the
                        // view.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnGetPhoneFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
