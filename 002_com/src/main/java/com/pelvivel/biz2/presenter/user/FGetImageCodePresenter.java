/*
 * Requests a validation code from the sso getValidateCode path and reports it to an
 * FGetImageCodeView. getImageCode sends an empty JSON body, enqueues the call and routes the
 * result to the view's OnGetPhone callbacks. Success passes the data, no-data passes the server
 * message, and fail passes the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class FGetImageCodePresenter extends Presenter<FGetImageCodeView> {

    public void getImageCode(String read_type) {
        // The object stays empty, so the serialized body is just {} and the request carries no
        // parameters of its own.
        JSONObject jsonObject = new JSONObject();
        //格式转换
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // read_type itself is the start of the URL, with no configured host constant before it, so
        // the request goes to whatever host read_type holds.
        Call<ResponseSlbBean2<FGetImageCodeBean>> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .getGetImageCode(read_type + "/sso/api/webmember/getValidateCode", body);
        call.enqueue(new Callback<ResponseSlbBean2<FGetImageCodeBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FGetImageCodeBean>> call, Response<ResponseSlbBean2<FGetImageCodeBean>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, which includes any non-2xx status, returns with no view call.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnGetPhoneNodata(response.body().getMsg());
                    return;
                }
                // The cancel after delivery runs only on this success path.
                getView().OnGetPhoneSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FGetImageCodeBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnGetPhoneFail(errorMsg);
                call.cancel();
            }
        });
    }
}
