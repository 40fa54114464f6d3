/*
 * Posts a JSON body holding a user name and an app id to the gather base URL plus the caller's
 * path, and passes the parsed FWechatJumpBean to the attached FWechatJump1View. The reply comes
 * back through Retrofit's enqueue callback, and each branch first checks that a view is still
 * attached.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz3Api;
import com.pelvivel.biz2.bean.home.FWechatJumpBean;
import com.pelvivel.biz2.view.home.FWechatJump1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FWechatJump1Presenter extends Presenter<FWechatJump1View> {
    public void getWechatJump1(String url, String aa, String bb) {
        JSONObject map = new JSONObject();
        map.put("userName", aa);
        map.put("appId", bb);
        // Both arguments are sent as JSON strings; for example, aa "u1" and bb "a9" send userName
        // "u1" and appId "a9".
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), map.toString());
        RetrofitNetNew2.build(Biz3Api.class,getIdentifier()).get_wechat_jump1(FsHttpUrls.INSTANCE.getGather() + url,body).enqueue(new Callback<ResponseSlbBean2<FWechatJumpBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FWechatJumpBean>> call, Response<ResponseSlbBean2<FWechatJumpBean>> response) {
                // A reply that arrives after the view is gone is dropped here, so no view callback
                // runs.
                if (!hasView()){
                    return;
                }
                // An empty HTTP body triggers no callback, so the view gets neither success nor
                // failure.
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    getView().OnFWechatJump1Success(response.body().getData());
                    call.cancel();
                } else {
                    getView().OnFWechatJump1Nodata(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FWechatJumpBean>> call, Throwable t) {
                if (!hasView()){
                    return;
                }
                // The view gets the shared net_tips text, not the Throwable.
                String s = BanbenUtils.getInstance().net_tips;
                getView().OnFWechatJump1Fail(s);
                call.cancel();
            }
        });
    }
}
