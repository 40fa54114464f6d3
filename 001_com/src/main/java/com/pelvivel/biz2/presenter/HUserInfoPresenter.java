/*
 * Fetches the current user's info from the gather host and reports the outcome to the attached
 * HUserInfoView. get_userinfo sends the request asynchronously with the app version and IMEI. The
 * callbacks route network failures, non-zero result codes and successful data to three separate
 * view methods, and each of them only acts while a view is still attached.
 */
package com.pelvivel.biz2.presenter;

import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.HUserInfoBean;
import com.pelvivel.biz2.view.HUserInfoView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * 用户信息
 */

public class HUserInfoPresenter extends Presenter<HUserInfoView> {

    /**
     * The view is only called from the Retrofit callbacks. An empty response body returns without
     * notifying the view at all, so in that case the view gets neither a fail call nor a no-data
     * call.
     */
    public void get_userinfo() {
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .get_userinfo(FsHttpUrls.INSTANCE.getGather() + "liveApp/getUserInfoNew",
                        BanbenUtils.getInstance().getVersion(),
                        BanbenUtils.getInstance().getImei(),
                        "")
                .enqueue(new Callback<ResponseSlbBean<HUserInfoBean>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean<HUserInfoBean>> call, Throwable t) {
                        //View离开流程了,不做任何事情
                        if (!hasView()) return;
                        String errMsg = BanbenUtils.getInstance().net_tips;
                        getView().OnUserInfoFail(errMsg);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ResponseSlbBean<HUserInfoBean>> call, Response<ResponseSlbBean<HUserInfoBean>> response) {
                        //View离开流程了,不做任何事情
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        else {
                            // A code of 0 means data is present. Any other code, e.g. 1, passes
                            // the server message to OnUserInfoNodata instead of treating it as a
                            // network failure.
                            if (response.body().getCode() != 0) {
                                //没有数据
                                getView().OnUserInfoNodata(response.body().getMsg());
                            } else {
                                //有数据
                                getView().OnUserInfoSuccess(response.body().getData());
                                call.cancel();
                            }
                        }
                    }
                });
    }
}
