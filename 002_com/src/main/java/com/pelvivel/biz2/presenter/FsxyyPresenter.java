/*
 * Sends a user's id, identity id, org id and city name to an endpoint the caller supplies, and
 * reports the returned reservation data to the attached FsxyyView. getsxyy is the only entry
 * point. Its asynchronous callback sends success, server failure and network failure to three
 * separate view methods.
 */
package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz2Api;
import com.pelvivel.biz2.bean.BjyyBeanYewu11;
import com.pelvivel.biz2.view.FsxyyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 城市预约相关
 */
public class FsxyyPresenter extends Presenter<FsxyyView> {

    /**
     * @param appServiceName 接口地址
     * @param p              userId
     * @param c              identityId
     * @param q              orgId
     * @param e              cityName
     */

    public void getsxyy(String appServiceName, String  p,String  c,String  q,String  e) {
        // The single-letter parameters map in order to userId, identityId, orgId and cityName, so
        // swapping arguments puts values under the wrong keys without any error.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", p);
        jsonObject.put("identityId", c);
        jsonObject.put("orgId", q);
        jsonObject.put("cityName", e);
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());

        // Unlike the city presenters, no path is appended, so appServiceName must carry the full
        // path after the gather base.
        RetrofitNetNew2.build(Biz2Api.class, getIdentifier())
                .getyy22(FsHttpUrls.INSTANCE.getGather() + appServiceName, requestBodyJson)
                .enqueue(new Callback<ResponseSlbBean2<BjyyBeanYewu11>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<BjyyBeanYewu11>> call, Response<ResponseSlbBean2<BjyyBeanYewu11>> response) {
                        // Guards against a detached view before any getView call.
                        if (!hasView()) {
                            return;
                        }
                        // A null body produces no callback.
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            getView().OnsxyyNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnsxyySuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<BjyyBeanYewu11>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // On transport failure the throwable is dropped and the shared network tip
                        // is shown through OnsxyyFail.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnsxyyFail(msg);
                        call.cancel();

                    }
                });
    }
}
