/*
 * Fetches one module's messages for a user a page at a time, and can mark all of a module's
 * messages as read, reporting both to the attached MessageListView. getMessage posts targetApp,
 * the module code, the user and paging values to querypage and delivers the whole MessageTypeBean.
 * allRead posts the module code and user to readall and delivers the MessageAllReadBean. The two
 * requests are independent, each with its own success and failure callbacks. Both treat only an
 * explicit false success flag as a failure.
 */
package com.pelvivel.biz2.presenter.message;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class MessageTypeListPresenter extends Presenter<MessageListView> {
    /**
     * type goes out as moduleCode and userId as receiveUserId, so callers pass the module code in
     * the type slot.
     */
    public void getMessage(String targetApp,String type,String userId,int pages,int rows){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("targetApp",targetApp);
        jsonObject.put("moduleCode",type);
        jsonObject.put("receiveUserId",userId);
        // pages and rows are sent as JSON numbers, not strings; for example, pages 2 and rows 20
        // produce "pageNum":2,"pageSize":20.
        jsonObject.put("pageNum",pages);
        jsonObject.put("pageSize",rows);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Call<MessageTypeBean> dzzwTreeDeptMainCall = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getMessageList(BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gwapi/ums/api/ums/manage/querypage",body);
        dzzwTreeDeptMainCall.enqueue(new Callback<MessageTypeBean>() {
            @Override
            public void onResponse(Call<MessageTypeBean> call, Response<MessageTypeBean> response) {
                if (!hasView()) {
                    return;
                }
                // A null body is dropped without a view callback, so the caller gets neither a
                // list nor a failure.
                if (response.body()==null){
                    return;
                }
                // A null success flag is not equal to Boolean.FALSE, so it reaches
                // onMessageListSuccess.
                if (Boolean.FALSE.equals(response.body().getSuccess())) {
                    getView().onMessageListFail(response.body().getMessage());
                } else {
                    // The whole response bean is passed on, leaving the view to read the list and
                    // any paging fields from it.
                    getView().onMessageListSuccess(response.body());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<MessageTypeBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String error = BanbenUtils.getInstance().net_tips;
                getView().onMessageListFail(error);
                call.cancel();
            }
        });
    }
    /**
     * The appCode parameter is sent under moduleCode, the same key getMessage uses for its type
     * argument.
     */
    public void allRead(String appCode,String receiveUserId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("moduleCode",appCode);
        jsonObject.put("receiveUserId",receiveUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        Call<MessageAllReadBean> dzzwTreeDeptMainCall = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).allRead(BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gwapi/ums/api/ums/manage/readall",body);
        dzzwTreeDeptMainCall.enqueue(new Callback<MessageAllReadBean>() {
            @Override
            public void onResponse(Call<MessageAllReadBean> call, Response<MessageAllReadBean> response) {
                if (!hasView()) {
                    return;
                }
                // As in getMessage, a null body produces no callback at all.
                if (response.body()==null){
                    return;
                }
                if (Boolean.FALSE.equals(response.body().getSuccess())) {
                    getView().onMessageAllReadFail(response.body().getMessage());
                } else {
                    getView().onMessageAllReadSuccess(response.body());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<MessageAllReadBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Failure details are dropped here too; the view only sees the shared net_tips
                // text.
                String error = BanbenUtils.getInstance().net_tips;
                getView().onMessageAllReadFail(error);
                call.cancel();
            }
        });
    }
}
