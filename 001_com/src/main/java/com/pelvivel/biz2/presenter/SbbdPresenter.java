/*
 * Requests an encrypted configuration record with a GET call and reports the outcome to the
 * attached SbbdView. There are three outcomes: data on success, the server's message when the body
 * reports failure, and a shared error tip when the transport fails. Both callbacks return early
 * when hasView() is false.
 */
package com.pelvivel.biz2.presenter;

import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.SbbdBean;
import com.pelvivel.biz2.view.SbbdView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SbbdPresenter extends Presenter<SbbdView> {
    public void getSbbdPresenter() {
        // The URL is the gateway base from FsHttpUrls plus a fixed path, and no request body is
        // sent.
        retrofit2.Call<ResponseSlbBean<SbbdBean>> call = RetrofitNetNew2
                .build(Biz1Api.class, getIdentifier())
                .get_version6(FsHttpUrls.INSTANCE.getGatums() + "/gwapi/ums/api/user/configure/encrypt");

        call.enqueue(new Callback<ResponseSlbBean<SbbdBean>>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseSlbBean<SbbdBean>> call, Response<ResponseSlbBean<SbbdBean>> response) {
                if (!hasView()) return;
                // Retrofit leaves body() null for non-2xx responses, so those return without
                // calling any view method.
                if (null == response.body()) return;

                if (!response.body().isSuccess()) {
                    getView().OnSbbdNodata(response.body().getMsg());
                } else {
                    getView().OnSbbdSuccess(response.body().getData());
                    // This cancels a call that has already completed, and no further callbacks
                    // follow.
                    call.cancel();

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseSlbBean<SbbdBean>> call, Throwable t) {
                if (!hasView()) return;
                // This uses error_tips, where the other presenters use net_tips for transport
                // failures.
                String failtip = BanbenUtils.getInstance().error_tips;
                getView().OnSbbdFail(failtip);
                t.printStackTrace();
                call.cancel();
            }
        });


    }
}
