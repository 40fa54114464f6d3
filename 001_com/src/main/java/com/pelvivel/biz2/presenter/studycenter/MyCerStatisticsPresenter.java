/*
 * Requests certificate statistics from "/api/personal/queryMyCertificateStatisticsInfo" under the
 * given base, with idCardHash and year as the JSON body. It reports through the same
 * MyCerStatiView methods and bean type as MyCerStatisticsPartyPresenter, so the view handles both
 * alike.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorleVexMyCerStatisticsBean;
import com.pelvivel.biz2.view.studycenter.MyCerStatiView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class MyCerStatisticsPresenter  extends Presenter<MyCerStatiView> {


    /**
     * idcard is sent as given under idCardHash; year is a String, so "2023" is sent quoted.
     */
    public void getMyCerStatistics(String url, String idcard, String year) {
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("idCardHash",idcard);
        jsonmap.put("year",year);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonmap.toString());

        // Base "B" gives "B/api/personal/queryMyCertificateStatisticsInfo"; url must not end in a
        // slash to avoid "//".
        RetrofitNetNew2.build(BizLorleVexApi.class,getIdentifier()).getMyCerSta(url+"/api/personal/queryMyCertificateStatisticsInfo",requestBody).enqueue(new Callback<LorleVexMyCerStatisticsBean>() {
            @Override
            public void onFailure(Call<LorleVexMyCerStatisticsBean> call, Throwable t) {
                if (!hasView()) return;

                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnMyCerStatiFail(errorMsg);
                call.cancel();//取消请求
            }

            @Override
            public void onResponse(Call<LorleVexMyCerStatisticsBean> call, Response<LorleVexMyCerStatisticsBean> response) {
                if (!hasView()) return;
                // An error status leaves body() null in Retrofit, and the view then gets no
                // callback.
                if (response.body()==null){
                    return;
                }
                // success false sends only the bean's message to OnMyCerStatiNodata; the counts
                // are not passed on.
                if(!response.body().success){
                    getView().OnMyCerStatiNodata(response.body().message);
                    return;
                }
                getView().OnMyCerStatiSuccess(response.body());
                call.cancel();//取消请求
            }
        });


    }
}
