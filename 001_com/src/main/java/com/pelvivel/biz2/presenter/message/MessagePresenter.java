/*
 * Asks the message service for unread counts per module and passes them to the attached
 * MessageView. getMessage posts moduleCodes, targetApp and userId to the unreadmodulescount
 * endpoint. On success it hands the view the data together with the caller's type, moduleCodes and
 * mAppCodes.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class MessagePresenter extends Presenter<MessageView> {
    public void getMessage(String[] mAppCodes,String[] moduleCodes,String receiveUserId,String targetApp,String type){
        JSONObject jsonObject = new JSONObject();
       // mAppCodes and type are not sent; they are only carried through to onMessageSuccess.
       jsonObject.put("moduleCodes",moduleCodes);
        jsonObject.put("targetApp",targetApp);
       jsonObject.put("userId",receiveUserId);
       RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        // The endpoint is the SERVER_ISERVICE_NEW1 base plus a fixed path, not a url supplied by
        // the caller.
        Call<MessageListBean> dzzwTreeDeptMainCall = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getMessage(BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gwapi/ums/api/ums/manage/unreadmodulescount",body);
        dzzwTreeDeptMainCall.enqueue(new Callback<MessageListBean>() {
            @Override
            public void onResponse(Call<MessageListBean> call, Response<MessageListBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body()==null){
                    // Unlike the other presenters here, a null body is reported to the view as a
                    // failure, using the shared net_tips text.
                    getView().onMessageFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // Only an explicit false counts as failure; a null success flag falls through to
                // the success branch.
                if (Boolean.FALSE.equals(response.body().getSuccess())) {
                    getView().onMessageFail(response.body().getMessage());
                } else {
                    getView().onMessageSuccess( type,response.body().getData(),moduleCodes,mAppCodes);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<MessageListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String error = BanbenUtils.getInstance().net_tips;
                getView().onMessageFail(error);
                call.cancel();
            }
        });
    }
}
