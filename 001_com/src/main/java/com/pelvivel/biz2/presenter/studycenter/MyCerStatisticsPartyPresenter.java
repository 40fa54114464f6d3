/*
 * Posts idCardHash and year as JSON to the fixed count path under the given base. The callback
 * passes the whole statistics bean to OnMyCerStatiSuccess, or the bean's message or the net_tips
 * text to the other two view methods.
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

/**
 * Fetches certificate counts from "/api/cert/cert-count". It shares MyCerStatiView and
 * LorleVexMyCerStatisticsBean with MyCerStatisticsPresenter, which uses a different path.
 */
public class MyCerStatisticsPartyPresenter  extends Presenter<MyCerStatiView> {


    /**
     * No paging here: the body holds only idCardHash and year, and a null year is left out of the
     * JSON.
     */
    public void getMyCerStatistics(String url, String idcard, String year) {
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("idCardHash",idcard);
        jsonmap.put("year",year);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonmap.toString());

        // The path is appended directly, so base "B" gives "B/api/cert/cert-count"; passing a base
        // ending in "/" would produce a double slash.
        RetrofitNetNew2.build(BizLorleVexApi.class,getIdentifier()).getMyCerSta(url+"/api/cert/cert-count",requestBody).enqueue(new Callback<LorleVexMyCerStatisticsBean>() {
                    @Override
                    public void onResponse(Call<LorleVexMyCerStatisticsBean> call, Response<LorleVexMyCerStatisticsBean> response) {
                        // The reply can arrive after the view detaches, and then it is ignored.
                        if (!hasView()) return;
                        // For error statuses Retrofit's body() is null, and no view method runs.
                        if (response.body()==null){
                            return;
                        }
                        // Reads the public success field directly, since this bean is not wrapped
                        // in ResponseSlbBean2.
                        if(!response.body().success){
                            getView().OnMyCerStatiNodata(response.body().message);
                            return;
                        }
                        getView().OnMyCerStatiSuccess(response.body());
                        call.cancel();//取消请求
                    }

                    @Override
                    public void onFailure(Call<LorleVexMyCerStatisticsBean> call, Throwable t) {
                        // Skips reporting when no view is attached, just as on the response path.
                        if (!hasView()) return;

                        String errorMsg = BanbenUtils.getInstance().net_tips;
                        getView().OnMyCerStatiFail(errorMsg);
                        call.cancel();//取消请求
                    }
                });


    }
}
