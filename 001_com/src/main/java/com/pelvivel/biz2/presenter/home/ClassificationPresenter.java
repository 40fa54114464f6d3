/*
 * Fetches the content list for one owner and passes it to the attached ClassificationView.
 * getClassificationData posts str as belongId and channelTypeId as belongTypeId to the fixed
 * contentList path on the gather base. Server errors go to onClassficationDataNoData, and network
 * errors go to onClassficationDataFail with the shared net_tips text. Any successful reply goes to
 * onClassficationDataSuccess.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz3Api;
import com.pelvivel.biz2.bean.home.ClassificationListBean;
import com.pelvivel.biz2.view.home.ClassificationView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class ClassificationPresenter extends Presenter<ClassificationView> {
    public void getClassificationData(String str, String channelTypeId) {

        JSONObject json = new JSONObject();
        // Here str is the owner id sent as belongId, not a URL path as it is in the other home
        // presenters.
        json.put("belongId", str);
        json.put("belongTypeId", channelTypeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        RetrofitNetNew2.build(Biz3Api.class, getIdentifier())
                .getClassificationList(FsHttpUrls.INSTANCE.getGather() + "/api/business/content/index/contentList", body)
                .enqueue(new Callback<ResponseSlbBean2<ClassificationListBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<ClassificationListBean>> call, Response<ResponseSlbBean2<ClassificationListBean>> response) {
                        // Replies that arrive after the view detaches are discarded. A null body
                        // also ends without any callback.
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // A server-side failure is reported as no data, carrying the server's
                        // message.
                        if (!response.body().isSuccess()) {
                            getView().onClassficationDataNoData(response.body().getMsg());
                            return;
                        }
                        // A successful reply goes straight to the view even if its data is null,
                        // because no empty check is made.
                        getView().onClassficationDataSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<ClassificationListBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String tips = BanbenUtils.getInstance().net_tips;
                        // Connection failures use the shared net_tips text, not the error's
                        // message.
                        getView().onClassficationDataFail(tips);
                        call.cancel();
                    }
                });
    }
}
