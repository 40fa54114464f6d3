/*
 * Marks one message as read for a user and reports the outcome to the attached
 * ReadMessageByIdView. readMsgById posts the id and user to the read endpoint. On success the view
 * receives the Void data together with the pos it passed in; on failure it receives only an error
 * text.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class MessageTypeReadByMsgIdPresenter extends Presenter<ReadMessageByIdView> {
    /**
     * pos is never sent to the server; it is handed back unchanged to onReadMessageByIdSuccess.
     */
    public void readMsgById(String id,String receiveUserId,int pos){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("userId",receiveUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        // The response type is ResponseSlbBean2<Void>, and a Void reference can only be null, so
        // getData never carries a payload.
        Call<ResponseSlbBean2<Void>> dzzwTreeDeptMainCall = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).readMsgById(BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gwapi/ums/api/ums/manage/read",body);
        dzzwTreeDeptMainCall.enqueue(new Callback<ResponseSlbBean2<Void>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<Void>> call, Response<ResponseSlbBean2<Void>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body()==null){
                    return;
                }
                // Only an explicit false flag is a failure; a null flag counts as success.
                if (Boolean.FALSE.equals(response.body().isSuccess())) {
                    getView().onReadMessageByIdFail(response.body().getMsg());
                } else {
                    getView().onReadMessageByIdSuccess(response.body().getData(),pos);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<Void>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String error = BanbenUtils.getInstance().net_tips;
                // The failure callback carries no pos, so on failure the view cannot tell from the
                // call which position it concerned.
                getView().onReadMessageByIdFail(error);
                call.cancel();
            }
        });
    }
}
