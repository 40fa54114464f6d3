/*
 * Calls a session init endpoint and reports the outcome as text to the attached FsCommonView.
 * initGbwl posts an empty JSON object to url plus "/api/sso/userSession/init". The response data
 * is typed as Object and is never read.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FInitgbwlPresenter extends Presenter<FsCommonView>  {
    public void initGbwl(String url){
        JSONObject jsonObject = new JSONObject();
        // The body is always {} because nothing is put into the object.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .initGbwl(url+"/api/sso/userSession/init",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        if (!hasView())return;
                        // Null bodies from non-2xx statuses return silently.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnCommonNodata(response.body().getMsg());
                        } else {
                            // On success the server message, not the data, goes to
                            // OnCommonSuccess, so the view gets a string in each reported outcome.
                            getView().OnCommonSuccess( response.body().getMsg());
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView())return;
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        // Failures go to OnlCommonFail with the shared tip, not the Throwable.
                        getView().OnlCommonFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
