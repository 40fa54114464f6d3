/*
 * Fetches an upload-path record from the workbench service and reports the outcome to an attached
 * FUserUrlView. getUserUrl builds the API client and enqueues one asynchronous request. The
 * Retrofit callback sends a successful body's data to OnUserUrlSuccess, a body flagged
 * unsuccessful to OnUserUrlNodata with its message, and a transport failure to OnUserUrlFail with
 * the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FUserUrlBean;
import com.pelvivel.biz2.view.user.FUserUrlView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class FUserPicUrlPresenter extends Presenter<FUserUrlView> {


    public void getUserUrl(String contextPath) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());
        // The URL is plain concatenation, so contextPath "/ctx" gives getGather() +
        // "/ctx/api/workbench/getUploadPath"; contextPath must bring its own leading slash.
        requestApi.getUserUrl(FsHttpUrls.INSTANCE.getGather()+contextPath+"/api/workbench/getUploadPath").enqueue(new Callback<ResponseSlbBean2<FUserUrlBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FUserUrlBean>> call, Response<ResponseSlbBean2<FUserUrlBean>> response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error status ends
                // here with no view callback at all.
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        getView().OnUserUrlNodata(response.body().getMsg());
                        return;
                    }
                }
                getView().OnUserUrlSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FUserUrlBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is not inspected: every transport failure shows the same net_tips
                // text.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnUserUrlFail(net_tips);
                call.cancel();
            }
        });
    }
}
