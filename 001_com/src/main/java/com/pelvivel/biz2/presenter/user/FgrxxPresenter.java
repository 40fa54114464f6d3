/*
 * Fetches the signed-in user's info from either of two endpoints. Both results are parsed as
 * FgrxxBean and reported through the same FgrxxView callbacks, so the view cannot tell which
 * request produced a result. getgrxx puts the gather base in front of the context path, while
 * getprincipal uses the context path alone as the prefix. Each method routes a body flagged
 * unsuccessful to OngrxxNodata, data to OngrxxSuccess, and a transport failure to OngrxxFail with
 * the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.view.user.FgrxxView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FgrxxPresenter extends Presenter<FgrxxView> {

    public void getgrxx(String contextPath) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());

        // contextPath "/ctx" yields getGather() + "/ctx/api/mine/v1/app/login/info".
        requestApi.getUserInfo(FsHttpUrls.INSTANCE.getGather()+contextPath + "/api/mine/v1/app/login/info").enqueue(new Callback<ResponseSlbBean2<FgrxxBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FgrxxBean>> call, Response<ResponseSlbBean2<FgrxxBean>> response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit gives a null body for non-2xx statuses, so those responses end here
                // with no view call.
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        getView().OngrxxNodata(response.body().getMsg());
                        return;
                    }
                }
                getView().OngrxxSuccess(response.body().getData());
                call.cancel();

            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FgrxxBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OngrxxFail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Reuses the getUserInfo API method with a different path, so both endpoints must return the
     * same FgrxxBean shape.
     */
    public void getprincipal(String contextPath) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());
        // No gather base is added: the request goes to whatever contextPath +
        // "/sso/api/user/dtt/principal" forms, so contextPath must already start the full address.
        requestApi.getUserInfo(contextPath + "/sso/api/user/dtt/principal").enqueue(new Callback<ResponseSlbBean2<FgrxxBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FgrxxBean>> call, Response<ResponseSlbBean2<FgrxxBean>> response) {
                if (!hasView()) {
                    return;
                }

                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        getView().OngrxxNodata(response.body().getMsg());
                        return;
                    }
                }
                getView().OngrxxSuccess(response.body().getData());
                call.cancel();


            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FgrxxBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }

                // Only the shared net_tips text is shown; the Throwable's details are not passed
                // on.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OngrxxFail(net_tips);
                call.cancel();
            }
        });
    }

}
