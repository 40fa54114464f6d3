/*
 * Loads information dynamics for EzbNoticeListView. Unlike the other presenters in this package,
 * it builds no request body and takes its base URL from FsHttpUrls.INSTANCE.getGather(). The
 * callback checks the view, then calls Success with the unwrapped FEzbNoticeListBean, Nodata with
 * the server message, or Fail with the shared tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbNoticeListPresenter extends Presenter<EzbNoticeListView> {
   public void getEzbNoticeList(String appUrl,String orgId, String orgIdPath, String page,String size) {
       // The URL is getGather(), then appUrl, then the fixed path. getEzbNoticeList receives only
       // that URL.
       RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbNoticeList(FsHttpUrls.INSTANCE.getGather()+appUrl + "/api/mine/v1/app/getInformationDynamics").enqueue(new Callback<ResponseSlbBean2<FEzbNoticeListBean>>() {
           @Override
           public void onResponse(Call<ResponseSlbBean2<FEzbNoticeListBean>> call, Response<ResponseSlbBean2<FEzbNoticeListBean>> response) {
               if (!hasView()) {
                   return;
               }

               // A null body ends the callback with no view update.
               if (response.body() == null) {
                   return;
               }

               // The wrapper's getMsg() text goes to the Nodata callback.
               if (!response.body().isSuccess()) {
                   getView().OnEzbNoticeListNodata(response.body().getMsg());
                   return;
               } else {

                   // The view receives the unwrapped FEzbNoticeListBean.
                   getView().OnEzbNoticeListSuccess(response.body().getData());
                   call.cancel();
               }
           }

           @Override
           public void onFailure(Call<ResponseSlbBean2<FEzbNoticeListBean>> call, Throwable t) {
               if (!hasView()) {
                   return;
               }
               // The shared net_tips text replaces the error detail.
               String tips = BanbenUtils.getInstance().net_tips;
               getView().OnEzbNoticeListFail(tips);
               call.cancel();
           }
       });
   }
}
