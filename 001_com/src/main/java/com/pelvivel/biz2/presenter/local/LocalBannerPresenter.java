/*
 * Loads banner entries for a city and channel and passes them to the attached LocalBannerView.
 * getBanner builds a JSON filter and posts it to a path under the gather base. The async callback
 * then calls onLocalBannerSuccess with the data, or onLocalBannerFail with the server message or
 * the shared network text.
 */
package com.pelvivel.biz2.presenter.local;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.LocalApi;
import com.pelvivel.biz2.bean.local.LocalBnannerBeans;
import com.pelvivel.biz2.view.local.LocalBannerView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class LocalBannerPresenter extends Presenter<LocalBannerView> {
    public void getBanner(String url,String code,String channelId){
        JSONObject jsonObject = new JSONObject();
        // The province is a fixed constant, not a parameter; only city and channelId vary from
        // call to call.
        jsonObject.put("province","山东省");
        jsonObject.put("city",code);
        // county is always sent empty and page always as the string "0", so each call asks for the
        // same page.
        jsonObject.put("county","");
        jsonObject.put("page","0");
        jsonObject.put("channelId",channelId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Call<ResponseSlbBean2<LocalBnannerBeans>> dzzwTreeDeptMainCall = RetrofitNetNew2.build(LocalApi.class, getIdentifier()).getBanner(FsHttpUrls.INSTANCE.getGather() + url,body);
        dzzwTreeDeptMainCall.enqueue(new Callback<ResponseSlbBean2<LocalBnannerBeans>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<LocalBnannerBeans>> call, Response<ResponseSlbBean2<LocalBnannerBeans>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body ends the callback without telling the view either way.
                if (response.body()==null){
                    return;
                }
                // The server's own success flag decides the branch: a 2xx response whose flag is
                // false goes to onLocalBannerFail with the server's msg.
                if (!response.body().isSuccess()) {
                    getView().onLocalBannerFail(response.body().getMsg());
                } else {
                    getView().onLocalBannerSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<LocalBnannerBeans>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String error = BanbenUtils.getInstance().net_tips;
                getView().onLocalBannerFail(error);
                call.cancel();
            }
        });
    }
}
