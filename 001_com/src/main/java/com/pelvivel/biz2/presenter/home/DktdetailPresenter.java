/*
 * Fetches one detail record for a given publish month and shows it on the attached
 * DtDktdetailView. Unlike the other home presenters, it uses the gatums base URL. It also reads an
 * unwrapped DktdetailYeWu whose own success flag decides the outcome, and it passes the whole
 * response object to the view.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.DktdetailYeWu;
import com.pelvivel.biz2.view.home.DtDktdetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class DktdetailPresenter extends Presenter<DtDktdetailView> {


    /**
     * 获取详情界面数据
     */
    public void getDktdetail(final String str, String type) {
        JSONObject json = new JSONObject();

        // The type argument is sent under the key publishMonth.
        json.put("publishMonth", type);
        RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json.toString());

        // The two string arguments "0" and "4" are passed alongside the JSON body.
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getDktdetail(FsHttpUrls.INSTANCE.getGatums() + str, "0", "4", body)
                .enqueue(new Callback<DktdetailYeWu>() {
                    @Override
                    public void onResponse(Call<DktdetailYeWu> call, Response<DktdetailYeWu> response) {
                        // Replies after the view detaches, and replies with a null body, end
                        // without any callback.
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // A false success flag is reported as no data with a fixed message,
                        // ignoring any server text. A true flag hands the entire response body to
                        // the view.
                        if (!response.body().success) {
                            getView().onDktdetailNodata("获取数据为空");
                            return;
                        } else {
                            getView().onDktdetailSuccess(response.body());
                            call.cancel();
                        }

                    }

                    @Override
                    public void onFailure(Call<DktdetailYeWu> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Network failures show the shared net_tips text.
                        String tips = BanbenUtils.getInstance().net_tips;
                        getView().onDktdetailFail(tips);
                        call.cancel();
                    }
                });
    }


}
