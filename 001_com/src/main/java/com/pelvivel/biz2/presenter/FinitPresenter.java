/*
 * Fetches the app configuration once per getinit call and sorts the reply into three FinitView
 * callbacks. The URL is the workbench base from FsHttpUrls with the caller's path appended, and
 * the service comes from RetrofitNetNew2 under the presenter's identifier. The callback checks the
 * body, then the success flag, then the data, and stops at the first check that fails.
 */
package com.pelvivel.biz2.presenter;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.view.FinitView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the app configuration and reports it to FinitView.
 */
public class FinitPresenter extends Presenter<FinitView> {

    /**
     * @param path the init path, joined onto the workbench base (e.g. "/api/workbench/init")
     */
    public void getinit(String path) {
        // No separator is inserted between base and path, so path must start with its own slash.
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getinit(FsHttpUrls.INSTANCE.getWorkbench() + path)
                .enqueue(new Callback<ResponseSlbBean2<FinitBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FinitBean>> call, Response<ResponseSlbBean2<FinitBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<FinitBean> body = response.body();
                        // A non-2xx reply has no body; the screen must still leave its loading state.
                        if (body == null) {
                            getView().OnFinitFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // Boolean.TRUE.equals treats a null flag as false, so a reply without the
                        // flag becomes a failure carrying the server's message instead of an
                        // unboxing error.
                        if (!Boolean.TRUE.equals(body.isSuccess())) {
                            getView().OnFinitFail(body.getMsg());
                            return;
                        }
                        // Success without data is reported apart from failures, through
                        // OnFinitNodata.
                        if (body.getData() == null) {
                            getView().OnFinitNodata(body.getMsg());
                            return;
                        }
                        getView().OnFinitSuccess(body.getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FinitBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // The Throwable is dropped, so for any transport or conversion failure the
                        // view gets only the shared net_tips text.
                        getView().OnFinitFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
