/*
 * Asks the gather service for a user's annual report state and routes the reply to FNbView. The
 * URL is the gather base, then contextPath, then the fixed state path, with idCardHash passed to
 * getnb; the callback then picks a failure, no-data or success method of the view.
 */
package com.pelvivel.biz2.presenter;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.view.FNbView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the annual report state of a user and reports it to FNbView.
 */
public class FNbPresenter extends Presenter<FNbView> {

    /**
     * @param contextPath inserted between the gather base and the state path ("" for none)
     * @param idCardHash  the user's id-card hash
     */
    public void getFnb(String contextPath, String idCardHash) {
        // contextPath must be "" rather than null, because string concatenation would put the text
        // "null" into the URL.
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getnb(FsHttpUrls.INSTANCE.getGather() + contextPath + "/api/mine/v1/app/annual/report/state", idCardHash)
                .enqueue(new Callback<ResponseSlbBean2<Object>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Object>> call, Response<ResponseSlbBean2<Object>> response) {
                        // Drops replies arriving once the view is detached, so no FNbView method
                        // runs for a screen that is gone.
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<Object> result = response.body();
                        if (result == null) {
                            getView().OnFNbFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // Boolean.TRUE.equals treats a missing success flag as failure: null or
                        // false both go to OnFNbFail with the server's message.
                        if (!Boolean.TRUE.equals(result.isSuccess())) {
                            getView().OnFNbFail(result.getMsg());
                            return;
                        }
                        // Success with no data is reported as no data, not as failure; the data
                        // itself is passed on untyped as Object.
                        if (result.getData() == null) {
                            getView().OnFNbNodata(result.getMsg());
                            return;
                        }
                        getView().OnFNbSuccess(result.getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Object>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnFNbFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
