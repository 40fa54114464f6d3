/*
 * Loads a user's collected items and hands them to a CollectView. Both public methods post a JSON
 * body to the same getMyCollect endpoint, at SERVER_ISERVICE_NEW5 plus read_type, and use the same
 * callback. When the success flag is true, the whole MyCollectYeWu body goes to OnCollectSuccess.
 * A false flag and a transport failure both end in OnCollectFail: the first passes the server
 * message, the second the net_tips text. getCollect adds paging fields and getCollect1 sends the
 * same filter without them.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.biz2.view.user.CollectView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectPresenter extends Presenter<CollectView> {

    /**
     * pageNum, pageSize and collectType are ints, so they go out as JSON numbers: a pageNum of 1
     * is written as 1, not "1". idCardHash and title are written as strings.
     */
    public void getCollect(String read_type, int pageNum, int pageSize, int collectType, String idCardHash, String title) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("collectType", collectType);
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("title", title);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        Call<MyCollectYeWu> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).getMyCollect(BuildConfigyewu.SERVER_ISERVICE_NEW5 + read_type, body);
        call.enqueue(new Callback<MyCollectYeWu>() {
            @Override
            public void onResponse(Call<MyCollectYeWu> call, Response<MyCollectYeWu> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) return;
                // This bean exposes success and message as plain fields, not through isSuccess()
                // and getMsg(). Both failure kinds share OnCollectFail, so the view can tell a
                // server refusal from a network error only by the message text.
                if (!response.body().success) {
                    getView().OnCollectFail(response.body().message);
                    return;
                }
                // Unlike the ResponseSlbBean2 presenters, the whole response bean is passed on,
                // not an extracted data part.
                getView().OnCollectSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<MyCollectYeWu> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnCollectFail(errorMsg);
                call.cancel();
            }
        });
    }


    /**
     * Uses the same endpoint and callback as getCollect, but the body holds only collectType,
     * idCardHash and title, with no pageNum or pageSize keys.
     */
    public void getCollect1(String read_type, int collectType, String idCardHash, String title) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("collectType", collectType);
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("title", title);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        Call<MyCollectYeWu> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).getMyCollect(BuildConfigyewu.SERVER_ISERVICE_NEW5 + read_type, body);
        call.enqueue(new Callback<MyCollectYeWu>() {
            @Override
            public void onResponse(Call<MyCollectYeWu> call, Response<MyCollectYeWu> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) return;
                if (!response.body().success) {
                    getView().OnCollectFail(response.body().message);
                    return;
                }
                getView().OnCollectSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<MyCollectYeWu> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // As in getCollect, a transport failure reports the shared net_tips text and
                // ignores t.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnCollectFail(errorMsg);
                call.cancel();
            }
        });
    }
}
