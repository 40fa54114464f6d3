/*
 * Requests the information-dynamics list for a branch and passes the result to an
 * EzbNoticeListView. The request has no body, and its URL is the gather base from FsHttpUrls plus
 * branch plus a fixed path. The callback sends the bean to OnEzbNoticeListSuccess, the server
 * message to OnEzbNoticeListNodata, or the net_tips text to OnEzbNoticeListFail.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean;
import com.pelvivel.biz2.view.ezb.EzbNoticeListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbNoticeListPresenter extends Presenter<EzbNoticeListView> {

    //获取信息动态列表
    public void getEzbNoticeList(String branch, String param1, String param2, String param3, String param4) {
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbNoticeList(FsHttpUrls.INSTANCE.getGather() + branch + "/api/mine/v1/app/getInformationDynamics")
                .enqueue(new Callback<ResponseSlbBean2<FEzbNoticeListBean>>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbNoticeListBean>> call, Response<ResponseSlbBean2<FEzbNoticeListBean>> response) {
                        // Nothing reaches the view if it has been detached or if the reply has no
                        // body.
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnEzbNoticeListNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnEzbNoticeListSuccess(response.body().getData());
                        // Cancellation happens only on the success and failure paths, after the
                        // view has been called.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbNoticeListBean>> call, Throwable t) {
                        if (!hasView()) return;
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbNoticeListFail(net_tip);
                        call.cancel();
                    }
                });
    }
}
