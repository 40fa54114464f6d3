/*
 * Loads the yearly study-center summary for a studycenterView through an asynchronous request.
 * getStudycetenr puts year into a JSON body and sends it to the gather base from FsHttpUrls
 * followed by url. The callbacks unwrap ResponseSlbBean2: only the getData payload reaches
 * studycenterSuccess, and the getMsg text reaches studycenterNodata. onFailure gives
 * studycenterFail the BanbenUtils tip text.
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

public class StudycetenrPresenter extends Presenter<studycenterView> {
    public void getStudycetenr(String url, String year) {
        JSONObject data = new JSONObject();
        // year is the only field and is sent as a String.
        data.put("year", year);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .studycenter(FsHttpUrls.INSTANCE.getGather() + url, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<studycenterBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<studycenterBean>> call, Response<ResponseSlbBean2<studycenterBean>> response) {
                        // This guard comes first, so nothing is called on the view when hasView()
                        // is false.
                        if (!hasView()) return;
                        // Retrofit gives a null body for non-2xx statuses, which end here without
                        // notice to the view.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().studycenterNodata(response.body().getMsg());
                            return;
                        }
                        getView().studycenterSuccess(response.body().getData());
                        // Runs only after studycenterSuccess returns, so an exception thrown by
                        // the view skips it.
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
