/*
 * Loads the user's state list and hands it to an attached FUserStateView. getUserState enqueues
 * one asynchronous request. Its callback routes the outcome three ways: data from a successful
 * body goes to OnUserStateSuccess, a body flagged unsuccessful goes to OnUserStateNodata with the
 * server message, and a transport failure goes to OnUserStateFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FUserStateBean;
import com.pelvivel.biz2.view.user.FUserStateView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FUserStatePresenter extends Presenter<FUserStateView> {


    public void getUserState(String contextPath) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());
        // With contextPath "/ctx" the request goes to getGather() +
        // "/ctx/api/mine/v1/app/state/list"; nothing inserts a separator, so contextPath must
        // start with a slash.
        requestApi.getUserState(FsHttpUrls.INSTANCE.getGather()+contextPath+"/api/mine/v1/app/state/list").enqueue(new Callback<ResponseSlbBean2<FUserStateBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FUserStateBean>> call, Response<ResponseSlbBean2<FUserStateBean>> response) {
                // The callback can arrive after the view has gone, so every view call below
                // depends on this check passing first.
                if (!hasView()) {
                    return;
                }
                // A non-2xx status leaves body() null in Retrofit, so HTTP errors return here
                // silently instead of reaching OnUserStateNodata.
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        getView().OnUserStateNodata(response.body().getMsg());
                        return;
                    }
                }
                getView().OnUserStateSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FUserStateBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnUserStateFail(net_tips);
                call.cancel();
            }
        });
    }
}
