/*
 * Posts a year value as JSON to a path under the gather base URL and passes the parsed
 * studycenterBean result to the attached studycenterView. getStudycetenr starts an asynchronous
 * call, and the callback chooses studycenterSuccess with the data, studycenterNodata with the
 * server message, or studycenterFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class StudycetenrPresenter extends Presenter<studycenterView> {
    /**
     * url is joined directly onto FsHttpUrls.INSTANCE.getGather() with nothing between them, so it
     * must supply its own slash. data is sent unchanged as the body {"year": data}.
     */
    public void getStudycetenr(String url,String data){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .studycenter(FsHttpUrls.INSTANCE.getGather() + url, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<studycenterBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<studycenterBean>> call, Response<ResponseSlbBean2<studycenterBean>> response) {
                        if (!hasView()) return;
                        // A null body, which Retrofit gives for non-2xx statuses, returns here
                        // without any view callback.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().studycenterNodata(response.body().getMsg());
                        } else {
                            getView().studycenterSuccess(response.body().getData());
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<studycenterBean>> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is dropped, so the view receives only the shared tip
                        // string whatever went wrong.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().studycenterFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
