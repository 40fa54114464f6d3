/*
 * Requests an upload path from the workbench getUploadPath endpoint and passes it to an
 * FUserUrlView. getUserUrl sends no body, only a URL joining the gather base, read_type and the
 * fixed path. The enqueued callback calls OnUserUrlSuccess with the data, OnUserUrlNodata with the
 * server message, or OnUserUrlFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class FUserPicUrlPresenter extends Presenter<FUserUrlView> {

    /**
     * read_type sits between the base and the path with nothing inserted, so an empty read_type
     * gives the base followed directly by "/api/workbench/getUploadPath".
     */
    public void getUserUrl(String read_type) {
        Call<ResponseSlbBean2<FUserUrlBean>> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .getUserUrl(FsHttpUrls.INSTANCE.getGather() + read_type + "/api/workbench/getUploadPath");
        call.enqueue(new Callback<ResponseSlbBean2<FUserUrlBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FUserUrlBean>> call, Response<ResponseSlbBean2<FUserUrlBean>> response) {
                if (!hasView()) {
                    return;
                }
                // No view call is made for a null body, such as on a non-2xx status.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnUserUrlNodata(response.body().getMsg());
                    return;
                }
                getView().OnUserUrlSuccess(response.body().getData());
                // Reached only after success; the refusal path returns before it.
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FUserUrlBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is ignored and the shared net_tips text is shown instead.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnUserUrlFail(errorMsg);
                call.cancel();
            }
        });
    }
}
