/*
 * Fetches one named configuration group from the workbench and routes the reply to Fconfig1View.
 * The URL is the workbench base, then contextPath, then the fixed config path, and kind goes both
 * into the request and back out with the result, so one view can load several groups and tell the
 * replies apart. Replies are sorted into failure, no data or success in that order.
 */
package com.pelvivel.biz2.presenter;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.biz2.view.Fconfig1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads one configuration group from the workbench and reports it to Fconfig1View, with the kind
 * as the first argument of Onconfig2Success.
 */
public class Fconfig1Presenter extends Presenter<Fconfig1View> {

    /**
     * @param contextPath inserted between the workbench base and the config path ("" for none)
     * @param kind        the configuration group (e.g. "authorized")
     */
    public void getconfig1(String contextPath, final String kind) {
        // A null contextPath would become the text "null" in the URL, so pass "" when there is
        // none.
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getconfig(FsHttpUrls.INSTANCE.getWorkbench() + contextPath + "/api/workbench/config", kind)
                .enqueue(new Callback<ResponseSlbBean2<FconfigBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FconfigBean>> call, Response<ResponseSlbBean2<FconfigBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<FconfigBean> result = response.body();
                        if (result == null) {
                            getView().Onconfig2Fail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // Example: a success flag of null or false sends Onconfig2Fail with the
                        // server's message, since Boolean.TRUE.equals(null) is false.
                        if (!Boolean.TRUE.equals(result.isSuccess())) {
                            getView().Onconfig2Fail(result.getMsg());
                            return;
                        }
                        // With success true but data null the view gets Onconfig2Nodata instead,
                        // so Onconfig2Success never receives a null FconfigBean.
                        if (result.getData() == null) {
                            getView().Onconfig2Nodata(result.getMsg());
                            return;
                        }
                        getView().Onconfig2Success(kind, result.getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FconfigBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // A transport failure shows the same generic net_tips text as a reply with
                        // no body.
                        getView().Onconfig2Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
