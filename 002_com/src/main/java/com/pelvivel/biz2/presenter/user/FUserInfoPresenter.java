/*
 * Fetches personal info and hands it to an FUserView. getUserInfo builds the URL from the gather
 * base, read_type and the personal-info path, and sends no request body. The callback sends the
 * data to OnUserSuccess, a refused reply to OnUserNodata and a transport failure to OnUserFail.
 */
package com.pelvivel.biz2.presenter.user;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FUserBean;
import com.pelvivel.biz2.view.user.FUserView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FUserInfoPresenter extends Presenter<FUserView> {

    public void getUserInfo(String read_type) {
        Call<ResponseSlbBean2<FUserBean>> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .getUserOtherInfo(FsHttpUrls.INSTANCE.getGather() + read_type + "/api/mine/v1/app/personal/info");
        call.enqueue(new Callback<ResponseSlbBean2<FUserBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FUserBean>> call, Response<ResponseSlbBean2<FUserBean>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body, as on a non-2xx status, returns with no view call.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    // This refusal path also passes getCode(), unlike the other ResponseSlbBean2
                    // callbacks here, so the view can branch on the server code as well as the
                    // message.
                    getView().OnUserNodata(response.body().getMsg(), response.body().getCode());
                    return;
                }
                getView().OnUserSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FUserBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // net_tips takes the place of the Throwable's detail.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnUserFail(errorMsg);
                call.cancel();
            }
        });
    }
}
