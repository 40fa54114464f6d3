/*
 * Requests activity statistics for a branch and a year and passes the result to an
 * EzbActStatisticsView. The one method posts {branchId, year} to a URL built from the gathered
 * base, the caller's url segment and a fixed statistics path. It then calls the view's success,
 * no-data or fail callback, but only while a view is attached.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbActStatisticsPresenter extends Presenter<EzbActStatisticsView> {


    public EzbActStatisticsPresenter() {
        super();
    }


    /**
     * 获取活动数据统计
     */
    public void getEzbActStatistics(String url,String branchId,String year) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("branchId", branchId);
        jsonObject.put("year",year);
        // Both values go into the body as JSON strings exactly as given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The final URL is getGather() + url + the fixed path, so url is a middle segment. It
        // should not end with a slash, because the fixed path already starts with one.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActStatistics(FsHttpUrls.INSTANCE.getGather()+url+"/api/mine/v1/app/meeting/meetingCategoryStatistics", body)
                .enqueue(new Callback<ResponseSlbBean2<FEzbActStatisticsBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbActStatisticsBean>> call, Response<ResponseSlbBean2<FEzbActStatisticsBean>> response) {
                        if (!hasView()){
                            return;
                        }
                        // A null body, which is the case for non-2xx replies, returns without any
                        // callback.
                        if (response.body()==null){
                            return;
                        }
                        // A server-reported failure goes to the no-data callback with the server's
                        // message. The fail callback is kept for transport errors.
                        if (!response.body().isSuccess()){
                            getView().OnEzbActStatisticsNodata(response.body().getMsg());
                            return;
                        }
                        // getData() is handed over unchecked, so the success callback must cope
                        // with a null payload.
                        getView().OnEzbActStatisticsSuccess(response.body().getData());
                        call.cancel();

                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbActStatisticsBean>> call, Throwable t) {
                        if (!hasView()){
                            return;
                        }
                        // Transport errors show the shared network tip from BanbenUtils.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbActStatisticsFail(net_tips);
                        call.cancel();

                    }
                });
    }

}
