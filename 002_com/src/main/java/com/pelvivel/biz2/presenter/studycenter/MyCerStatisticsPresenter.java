/*
 * Fetches yearly certificate statistics for a MyCerStatiView from the personal statistics path.
 * getMyCerStatistics posts idCardHash and year to the caller's base url plus
 * "/api/personal/queryMyCertificateStatisticsInfo". It shares its view and bean type with
 * MyCerStatisticsPartyPresenter, so one view can receive either one's results. A null body, a
 * false success flag, a success and a transport failure each map to one view method.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class MyCerStatisticsPresenter extends Presenter<MyCerStatiView> {

    /**
     * 我的证书统计
     */
    public void getMyCerStatistics(String url, String idCardHash, String yearStr) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash",idCardHash);
        jsonObject.put("year",yearStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyCerSta(url+"/api/personal/queryMyCertificateStatisticsInfo", requestBody)
                .enqueue(new Callback<LorleVexMyCerStatisticsBean>() {
                    @Override
                    public void onResponse(Call<LorleVexMyCerStatisticsBean> call, Response<LorleVexMyCerStatisticsBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body, as for non-2xx replies, is reported as a failure.
                        if (response.body()==null){
                            getView().OnMyCerStatiFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // success false means the server answered but has nothing to show; its
                        // message goes to OnMyCerStatiNodata.
                        if (!response.body().success){
                            getView().OnMyCerStatiNodata(response.body().message);
                            return;
                        }
                        getView().OnMyCerStatiSuccess(response.body());

                        // Only the success path reaches this cancel; the two earlier branches
                        // return first.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LorleVexMyCerStatisticsBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Every transport failure shows the same tip, whatever t holds.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnMyCerStatiFail(msg);
                        call.cancel();
                    }
                });
    }

}
