/*
 * Reports one message as read. readMsgById posts the message id and the user id to a fixed read
 * path on the SERVER_ISERVICE_NEW4 base. It then tells the attached ReadMessageByIdView whether
 * the request worked. The list position pos is not sent: the callback keeps it and hands it back
 * on success, so the view knows which row the reply belongs to.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.view.message.ReadMessageByIdView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageTypeReadByMsgIdPresenter extends Presenter<ReadMessageByIdView> {


    public void readMsgById(String id, String userId,final int pos) {
        JSONObject regJson = new JSONObject();
        // The message id goes under the key id, unlike the msgId key used by the detail request.
        regJson.put("id",id);
        regJson.put("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        String messageHttp = BuildConfigyewu.SERVER_ISERVICE_NEW4 + "/gwapi/ums/api/ums/manage/read";
        // The payload type is Void, so getData() can only be null, and pos is the only useful
        // value the success callback receives.
        Call<ResponseSlbBean2<Void>> call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).readMsgById(messageHttp,body);
        call.enqueue(new Callback<ResponseSlbBean2<Void>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<Void>> call, Response<ResponseSlbBean2<Void>> response) {
                if (!hasView()) return;
                // A response without a body returns here; neither read callback runs, and the row
                // at pos is not reported either way.
                if(response.body() == null) return;//接口返回错误控制
                // Only an explicit false counts as a refusal. Its message goes to
                // onReadMessageByIdFail, and a transport failure sends the shared tip to the same
                // method.
                if(Boolean.FALSE.equals(response.body().isSuccess())) {
                    getView().onReadMessageByIdFail(response.body().getMsg());
                    return;
                }
                getView().onReadMessageByIdSuccess(response.body().getData(),pos);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<Void>> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onReadMessageByIdFail(net_tips);
                call.cancel();
            }
        });
    }

}
