/*
 * Fetches unread message counts per module. getMessage posts the module codes, target app and user
 * id to a fixed unread-count path on the SERVER_ISERVICE_NEW5 base. It passes the outcome to the
 * attached MessageView. appCodes and type are not sent. The callback keeps them, together with
 * moduleCodes, and hands all three back with the data to onMessageSuccess, so the view can match
 * the counts to the request that produced them.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.message.MessageListBean;
import com.pelvivel.biz2.view.message.MessageView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagePresenter extends Presenter<MessageView> {

    public MessagePresenter() {
    }

    public void getMessage(final String[] appCodes, final String[] moduleCodes, String userId, String targetApp, final String type) {
        JSONObject regJson = new JSONObject();
        regJson.put("moduleCodes", moduleCodes);
        regJson.put("targetApp", targetApp);
        regJson.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        // The full URL is fixed here and not supplied by the caller, unlike the gather-based
        // presenters.
        String messageHttp = BuildConfigyewu.SERVER_ISERVICE_NEW5 + "/gwapi/ums/api/ums/manage/unreadmodulescount";
        Call<MessageListBean> call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getMessage(messageHttp,body);
        call.enqueue(new Callback<MessageListBean>() {
            @Override
            public void onResponse(Call<MessageListBean> call, Response<MessageListBean> response) {
                if (!hasView()) return;
                if(response.body() == null) return;//接口返回错误控制
                // Boolean.FALSE.equals matches only an explicit false, so a null success flag
                // falls through to the success branch.
                if(Boolean.FALSE.equals(response.body().getSuccess())) {
                    getView().onMessageFail(response.body().getMessage());
                    return;
                }
                getView().onMessageSuccess(type, response.body().getData(), moduleCodes, appCodes);
                call.cancel();
            }

            @Override
            public void onFailure(Call<MessageListBean> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onMessageFail(net_tips);
                call.cancel();
            }
        });
    }

}
