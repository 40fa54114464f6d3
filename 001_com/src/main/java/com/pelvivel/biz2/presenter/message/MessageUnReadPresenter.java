/*
 * Fetches a user's total unread message count and passes it to the attached MessageUnreadView.
 * getUnreadMessageNum posts the user id with a fixed targetApp list to the unreadcount endpoint.
 * It delivers the count as a String, or reports the server message or the shared network text
 * through onMessageUnreadFail.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.view.message.MessageUnreadView;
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

public class MessageUnReadPresenter extends Presenter<MessageUnreadView> {
    public void getUnreadMessageNum(String receiveUserId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",receiveUserId);
        // targetApp is a fixed semicolon-separated list of app codes, so callers cannot change
        // which apps are counted; adding one means editing this string.
        jsonObject.put("targetApp","e_zb;development-party-member;party-member-network-college;pelvolin-party-sso");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        // The count is typed as String in the response, so the view receives it unparsed and must
        // convert it if it needs a number.
        Call<ResponseSlbBean2<String>> dzzwTreeDeptMainCall = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).unRead(BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gwapi/ums/api/ums/manage/unreadcount",body);
        dzzwTreeDeptMainCall.enqueue(new Callback<ResponseSlbBean2<String>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<String>> call, Response<ResponseSlbBean2<String>> response) {
                if (!hasView()) {
                    return;
                }
                // A null body ends the callback with no view call at all.
                if (response.body()==null){
                    return;
                }
                // Only an explicit false is a failure; a null flag delivers the data as success.
                if (Boolean.FALSE.equals(response.body().isSuccess())) {
                    getView().onMessageUnreadFail(response.body().getMsg());
                } else {
                    getView().onMessageUnreadSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<String>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String error = BanbenUtils.getInstance().net_tips;
                getView().onMessageUnreadFail(error);
                call.cancel();
            }
        });
    }
}
