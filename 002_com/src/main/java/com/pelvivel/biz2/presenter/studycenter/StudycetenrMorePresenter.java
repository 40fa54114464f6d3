/*
 * Asks the study-center endpoint for one year's summary and routes the reply to a studycenterView.
 * The address is FsHttpUrls.INSTANCE.getGather() followed by the caller's url, and the body's only
 * field is year. The response wraps a studycenterBean in ResponseSlbBean2. A false isSuccess sends
 * getMsg to studycenterNodata, and a true one sends getData to studycenterSuccess. A transport or
 * parse failure sends the shared tip text to studycenterFail.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.studycenterBean;
import com.pelvivel.biz2.view.studycenter.studycenterView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudycetenrMorePresenter extends Presenter<studycenterView> {
    /**
     * Returns at once, and the result arrives later through the view callbacks.
     */
    public void getStudycetenr(String url, String year) {
        JSONObject data = new JSONObject();
        data.put("year", year);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .studycenter(FsHttpUrls.INSTANCE.getGather() + url, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<studycenterBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<studycenterBean>> call, Response<ResponseSlbBean2<studycenterBean>> response) {
                        if (!hasView()) return;
                        // A non-2xx status gives a null body here, and the view is not told.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().studycenterNodata(response.body().getMsg());
                            return;
                        }
                        getView().studycenterSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<studycenterBean>> call, Throwable t) {
                        if (!hasView()) return;
                        String error_info = BanbenUtils.getInstance().net_tips;
                        getView().studycenterFail(error_info);
                        call.cancel();
                    }
                });
    }
}
