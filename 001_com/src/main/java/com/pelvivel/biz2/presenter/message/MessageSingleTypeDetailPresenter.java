/*
 * Loads one message by id for a user and delivers its detail to the attached
 * MessageSingleTypeDetailView. getMessageDetail posts msgId and userId to the getinfo endpoint.
 * The callback calls onMessageSuccess with the response data or onMessageFail with the server's
 * msg or the shared network text. It does nothing after the view detaches or when the body is
 * null.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class MessageSingleTypeDetailPresenter extends Presenter<MessageSingleTypeDetailView> {
    public void getMessageDetail(String id,String receiveUserId){
        JSONObject jsonObject = new JSONObject();
        // The id parameter is sent under the key msgId.
        jsonObject.put("msgId",id);
        jsonObject.put("userId",receiveUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Call<ResponseSlbBean2<MessageSingleTypeDetailBean>> dzzwTreeDeptMainCall = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getMessageDetail(BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gwapi/ums/api/ums/manage/getinfo",body);
        dzzwTreeDeptMainCall.enqueue(new Callback<ResponseSlbBean2<MessageSingleTypeDetailBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<MessageSingleTypeDetailBean>> call, Response<ResponseSlbBean2<MessageSingleTypeDetailBean>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body()==null){
                    return;
                }
                // Boolean.FALSE.equals makes only an explicit false a failure; if isSuccess yields
                // null, the data is delivered as a success.
                if (Boolean.FALSE.equals(response.body().isSuccess())) {
                    getView().onMessageFail(response.body().getMsg());
                } else {
                    getView().onMessageSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<MessageSingleTypeDetailBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Retrofit calls onFailure for both network and response-processing errors, and
                // since t is ignored, both reach the view as the same net_tips text.
                String error = BanbenUtils.getInstance().net_tips;
                getView().onMessageFail(error);
                call.cancel();
            }
        });
    }
}
