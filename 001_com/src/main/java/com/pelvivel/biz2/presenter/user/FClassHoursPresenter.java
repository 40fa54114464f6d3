/*
 * Posts a year to the class-hour endpoint and hands the FClassHourBean result to the attached
 * FClassHourView. getUserClassHour builds {"year": year} and calls SERVER_ISERVICE_NEW2 plus path
 * plus "/api/mine/v1/app/class/hour" asynchronously. The callback then picks OnClassHourSuccess
 * with the data, OnClassHourNodata with the server message, or OnClassHourFail with the shared
 * network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FClassHourBean;
import com.pelvivel.biz2.view.user.FClassHourView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class FClassHoursPresenter extends Presenter<FClassHourView> {
    /**
     * path is inserted between the base constant and the fixed suffix with no separator, so it
     * must supply its own slashes.
     */
    public void getUserClassHour( String path,String year){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", year);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .getUserClassHour(BuildConfigyewu.SERVER_ISERVICE_NEW2+path+"/api/mine/v1/app/class/hour",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<FClassHourBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FClassHourBean>> call, Response<ResponseSlbBean2<FClassHourBean>> response) {
                        if (!hasView())return;
                        // A null body, as for non-2xx statuses, returns with no view callback.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnClassHourNodata( response.body().getMsg());
                        } else {
                            getView().OnClassHourSuccess( response.body().getData());
                            call.cancel();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FClassHourBean>> call, Throwable t) {
                        if (!hasView())return;
                        // The Throwable is dropped, so the view sees only the shared tip.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnClassHourFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
