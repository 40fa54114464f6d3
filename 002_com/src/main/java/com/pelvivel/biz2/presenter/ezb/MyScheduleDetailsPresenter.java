/*
 * Fetches the details of one conference and reports the result to the attached view through a
 * success, no-data or failure callback. The URL joins a server base, the datatype path segment and
 * a fixed path, and conferenceId is passed as a separate call argument. The request is enqueued,
 * so the result arrives in the callback after getScheduleDetails has returned.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FMyScheduleDetailsBean;
import com.pelvivel.biz2.view.ezb.MyScheduleDetailsView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyScheduleDetailsPresenter extends Presenter<MyScheduleDetailsView> {

      public void getScheduleDetails(String datatype,String conferenceId) {
          BizEzbApi service = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier());
          Call<FMyScheduleDetailsBean> url = service.getScheduleDetails(BuildConfigyewu.SERVER_ISERVICE_NEW5+datatype+"/grzq/api/v1/inter/meeting/conferenceDetail",conferenceId);
          url.enqueue(new Callback<FMyScheduleDetailsBean>() {
        @Override
        public void onResponse(Call<FMyScheduleDetailsBean> call, Response<FMyScheduleDetailsBean> response) {
        // The response can arrive after the view has been detached, so this guard stops the
        // callback from reaching a view that is gone.
        if (!hasView()) return;
        // A missing body ends the callback with no view method called, so the view hears nothing
        // in this case.
        if (response.body()==null) return;
        // A server-side failure flag goes to the no-data callback with the generic network tip,
        // not a message taken from the response.
        if (!response.body().isSuccess()) {
            getView().OnScheduleDetailsNodata(BanbenUtils.getInstance().net_tips);
            return;
        }
        getView().OnScheduleDetailsSuccess(response.body());
        call.cancel();
        }

        @Override
        public void onFailure(Call<FMyScheduleDetailsBean> call, Throwable t) {
                   if (!hasView()) return;
                   String msg = BanbenUtils.getInstance().net_tips;
                   getView().OnScheduleDetailsFail(msg); ;
                   call.cancel();
        }
    });
        }
}
