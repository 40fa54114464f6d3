/*
 * Loads the detail of one message. getMessageDetail posts the message id and the user id to a
 * fixed getinfo path on the SERVER_ISERVICE_NEW4 base. It then gives either the unwrapped data to
 * onMessageSuccess or an error text to onMessageFail of the attached MessageSingleTypeDetailView.
 * A server refusal carries the server's own message; a transport failure carries the shared
 * network tip from BanbenUtils.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.message.MessageSingleTypeDetailBean;
import com.pelvivel.biz2.view.message.MessageSingleTypeDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageSingleTypeDetailPresenter extends Presenter<MessageSingleTypeDetailView> {


    public void getMessageDetail(String msgId, String userId) {
        JSONObject regJson = new JSONObject();
        // The id is sent under the key msgId; the read-by-id request uses the key id for its
        // message id instead.
        regJson.put("msgId",msgId);
        regJson.put("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        // Each endpoint path is paired with its own base constant; this one uses NEW4, while the
        // unread-count and list queries use NEW5.
        String messageHttp = BuildConfigyewu.SERVER_ISERVICE_NEW4 + "/gwapi/ums/api/ums/manage/getinfo";
        Call<ResponseSlbBean2<MessageSingleTypeDetailBean>> call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getMessageDetail(messageHttp,body);
        call.enqueue(new Callback<ResponseSlbBean2<MessageSingleTypeDetailBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<MessageSingleTypeDetailBean>> call, Response<ResponseSlbBean2<MessageSingleTypeDetailBean>> response) {
                if (!hasView()) return;
                // A response without a body returns here, so neither onMessageSuccess nor
                // onMessageFail fires.
                if(response.body() == null) return;//接口返回错误控制
                // Comparing with Boolean.FALSE leaves a null flag on the success path; for a
                // primitive boolean it is the same as testing for false.
                if(Boolean.FALSE.equals(response.body().isSuccess())) {
                    getView().onMessageFail(response.body().getMsg());
                    return;
                }
                getView().onMessageSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<MessageSingleTypeDetailBean>> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onMessageFail(net_tips);
                call.cancel();
            }
        });
    }
}
