/*
 * Posts a branch id and year to a meeting-category statistics endpoint and reports the statistics
 * bean to the attached EzbActStatisticsView. A server-declared failure goes to the Nodata callback
 * with the server message, and a transport failure goes to the Fail callback with the shared
 * network tip. Both callbacks return early when hasView() is false or the body is null.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbActStatisticsBean;
import com.pelvivel.biz2.view.ezb.EzbActStatisticsView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * @description: 用于获取活动的相应统计
 */
public class EzbActStatisticsPresenter extends Presenter<EzbActStatisticsView> {
    /**
     * The final URL is gather base + url + "/api/mine/v1/app/meeting/meetingCategoryStatistics".
     * For example, url "/m" gives base + "/m/api/mine/v1/app/meeting/meetingCategoryStatistics",
     * so url must not end with a slash or the path gets "//".
     */
    public void getEzbActStatistics(String url, String branchId, String year) {
        JSONObject obj = new JSONObject();
        obj.put("branchId", branchId);;
        // branchId and year are put into the body even when null or empty.
        obj.put("year", year);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        retrofit2.Call<ResponseSlbBean2<FEzbActStatisticsBean>> fEzbActStatisticsBeanCall = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActStatistics(FsHttpUrls.INSTANCE.getGather() + url + "/api/mine/v1/app/meeting/meetingCategoryStatistics", body);

        fEzbActStatisticsBeanCall.enqueue(new Callback<ResponseSlbBean2<FEzbActStatisticsBean>>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseSlbBean2<FEzbActStatisticsBean>> call, Response<ResponseSlbBean2<FEzbActStatisticsBean>> response) {
                if (!hasView()) return;
                if (null == response.body()) return;

                // A server-declared failure is reported as no data with the server's msg, not
                // through OnEzbActStatisticsFail.
                if (!response.body().isSuccess()) {
                    getView().OnEzbActStatisticsNodata(response.body().getMsg());
                } else {
                    // getData() is passed through unchecked, so the view's success method can
                    // receive null.
                    getView().OnEzbActStatisticsSuccess(response.body().getData());
                    call.cancel();

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseSlbBean2<FEzbActStatisticsBean>> call, Throwable t) {
                if (!hasView()) return;
                // Only transport failures reach OnEzbActStatisticsFail, with the net_tips text.
                String failtip = BanbenUtils.getInstance().net_tips;
                getView().OnEzbActStatisticsFail(failtip);
                call.cancel();
            }
        });


    }
}
