/*
 * Fetches a user's personal info from one endpoint and passes the parsed FUserBean, an error
 * message with its code, or the shared network tip to an FUserView.
 */
package com.pelvivel.biz2.presenter.user;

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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FUserInfoPresenter extends Presenter<FUserView> {

    /**
     * user全查接口
     */
    public void getUserInfo(String baseUrl){
        // The URL joins the getGather host, baseUrl and a fixed path; for example, baseUrl "b"
        // yields host + "b/api/mine/v1/app/personal/info". No request body is sent.
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .getUserOtherInfo(FsHttpUrls.INSTANCE.getGather() + baseUrl + "/api/mine/v1/app/personal/info")
                .enqueue(new Callback<ResponseSlbBean2<FUserBean>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FUserBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnUserFail(str);
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FUserBean>> call, Response<ResponseSlbBean2<FUserBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A non-2xx status or an empty body ends here with no callback to the
                        // view.
                        if (response.body() == null) {//系统异常
                            return;
                        }
                        if (!response.body().isSuccess()) {//code错误
                            // Unlike the common presenter, an error reply also passes the body's
                            // code, so the view can act differently on different codes.
                            getView().OnUserNodata(response.body().getMsg(), response.body().getCode());
                            return;
                        }
                        //success
                        getView().OnUserSuccess(response.body().getData());
                        call.cancel();
                    }
                });


    }

}
