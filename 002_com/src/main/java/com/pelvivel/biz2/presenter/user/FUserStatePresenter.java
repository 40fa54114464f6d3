/*
 * Fetches state data from the mine state/list endpoint and gives it to an FUserStateView.
 * getUserState sends no body, only a URL built from the gather base, read_type and the fixed path.
 * The callback chooses OnUserStateSuccess with the data, OnUserStateNodata with the server
 * message, or OnUserStateFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class FUserStatePresenter extends Presenter<FUserStateView> {

    public void getUserState(String read_type) {
        // The URL is getGather() + read_type + "/api/mine/v1/app/state/list", joined with no
        // separator added.
        Call<ResponseSlbBean2<FUserStateBean>> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .getUserState(FsHttpUrls.INSTANCE.getGather() + read_type + "/api/mine/v1/app/state/list");
        call.enqueue(new Callback<ResponseSlbBean2<FUserStateBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FUserStateBean>> call, Response<ResponseSlbBean2<FUserStateBean>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, which Retrofit gives for non-2xx replies, returns without notifying
                // the view.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    // Only the message is forwarded here; the server code is dropped.
                    getView().OnUserStateNodata(response.body().getMsg());
                    return;
                }
                getView().OnUserStateSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FUserStateBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                // A transport failure always reports net_tips, whatever t holds.
                getView().OnUserStateFail(errorMsg);
                call.cancel();
            }
        });
    }
}
