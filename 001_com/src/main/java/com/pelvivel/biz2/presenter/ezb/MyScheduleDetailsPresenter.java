/*
 * Requests the details of one conference for a tenant and hands the whole FMyScheduleDetailsBean
 * to a MyScheduleDetailsView. No JSON body is built: conferenceId goes straight to the BizEzbApi
 * method as an argument. A failed call and an unsuccessful flag both report BanbenUtils' net_tips
 * text. A missing view or a null body ends the callback without any view call.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FMyScheduleDetailsBean;
import com.pelvivel.biz2.view.ezb.MyScheduleDetailsView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * 日程详情
 */
public class MyScheduleDetailsPresenter extends Presenter<MyScheduleDetailsView> {

    public void getScheduleDetails(String tenant, String conferenceId){

        // The full URL is the configured prefix plus tenant plus the conferenceDetail path, with
        // no separator added between them.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getScheduleDetails(BuildConfigyewu.SERVER_ISERVICE_NEW2 +tenant+"/gwapi/ezb/api/v1/inter/meeting/conferenceDetail",conferenceId).enqueue(new Callback<FMyScheduleDetailsBean>() {
            @Override
            public void onFailure(Call<FMyScheduleDetailsBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnScheduleDetailsFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<FMyScheduleDetailsBean> call, Response<FMyScheduleDetailsBean> response) {
                if (!hasView()) return;
                // A non-2xx status gives a null body in Retrofit, so the view gets no callback in
                // that case.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnScheduleDetailsNodata(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // The whole bean is forwarded, so the view receives all of its fields.
                getView().OnScheduleDetailsSuccess(response.body());
                call.cancel();
            }
        });
    }


}
