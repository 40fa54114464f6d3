/*
 * Drives a per-module message list for one user. getMessage fetches one page of messages for a
 * module, and allRead posts a read-all request for that module. Each method builds its own JSON
 * body and reports to the attached MessageListView through its own pair of success and fail
 * methods. The list query uses the SERVER_ISERVICE_NEW5 base, and the read-all call uses the
 * SERVER_ISERVICE_NEW4 base. Nothing here reloads the list after allRead succeeds, so a caller
 * that wants fresh read states must call getMessage again.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.message.MessageAllReadBean;
import com.pelvivel.biz2.bean.message.MessageTypeBean;
import com.pelvivel.biz2.view.message.MessageListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageTypeListPresenter extends Presenter<MessageListView> {


    public void getMessage(String targetApp, final String moduleCodes, String userId, final int pageNum, final int pageSize) {
        JSONObject regJson = new JSONObject();
        regJson.put("targetApp",targetApp);
        // moduleCodes is a single string, sent under the singular key moduleCode. The user id goes
        // under receiveUserId, not userId.
        regJson.put("moduleCode",moduleCodes);
        regJson.put("receiveUserId",userId);
        // The paging values are put as numbers, not strings: pageNum 2 and pageSize 20 serialise
        // as "pageNum":2,"pageSize":20.
        regJson.put("pageNum",pageNum);
        regJson.put("pageSize",pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        String messageHttp = BuildConfigyewu.SERVER_ISERVICE_NEW5 + "/gwapi/ums/api/ums/manage/querypage";
        Call<MessageTypeBean> call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getMessageList(messageHttp,body);
        call.enqueue(new Callback<MessageTypeBean>() {
            @Override
            public void onResponse(Call<MessageTypeBean> call, Response<MessageTypeBean> response) {
                if (!hasView()) return;
                // A response without a body returns here without calling either list method.
                if(response.body() == null) return;//接口返回错误控制
                if(Boolean.FALSE.equals(response.body().getSuccess())) {
                    getView().onMessageListFail(response.body().getMessage());
                    return;
                }
                // The whole bean is passed rather than an unwrapped data field, so the view
                // receives the full response object.
                getView().onMessageListSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<MessageTypeBean> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onMessageListFail(net_tips);
                call.cancel();
            }
        });
    }

    /**
     * Posts moduleCode and receiveUserId to the readall path. It uses the same key names as the
     * list query, so both calls address the module and user in the same way.
     */
    public void allRead(String moduleCode, String userId) {
        JSONObject regJson = new JSONObject();
        // moduleCode is sent exactly as given; nothing checks it against the module last listed by
        // getMessage.
        regJson.put("moduleCode",moduleCode);
        regJson.put("receiveUserId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        String messageHttp = BuildConfigyewu.SERVER_ISERVICE_NEW4 + "/gwapi/ums/api/ums/manage/readall";
        Call<MessageAllReadBean> call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).allRead(messageHttp,body);
        call.enqueue(new Callback<MessageAllReadBean>() {
            @Override
            public void onResponse(Call<MessageAllReadBean> call, Response<MessageAllReadBean> response) {
                if (!hasView()) return;
                if(response.body() == null) return;//接口返回错误控制
                if(Boolean.FALSE.equals(response.body().getSuccess())) {
                    // A server refusal here goes to onMessageAllReadFail, as a transport failure
                    // does. The two kinds of failure therefore reach the same callback.
                    getView().onMessageAllReadFail(response.body().getMessage());
                    return;
                }
                // The success callback receives the whole MessageAllReadBean; updating whatever
                // list is on screen is left to the view.
                getView().onMessageAllReadSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<MessageAllReadBean> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onMessageAllReadFail(net_tips);
                call.cancel();
            }
        });

    }
}
