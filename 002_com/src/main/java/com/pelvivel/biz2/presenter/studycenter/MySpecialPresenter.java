/*
 * Requests one page of the user's subject list, filtered by status and name, and forwards the
 * reply to a MySpecialView. getMySepc turns its arguments into a JSON body, queues the call and
 * returns nothing. When the reply comes back, a missing view or a null body ends the callback and
 * the view is not told. If success is false, OnMySpecialNodata gets the server message; if it is
 * true, OnMySpecialSuccess gets the full bean.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean;
import com.pelvivel.biz2.view.studycenter.MySpecialView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySpecialPresenter extends Presenter<MySpecialView> {
    /**
     * status is a boolean and is sent as JSON true or false, and the paging key is pagenum. With
     * url "X" the request goes to "X/api/subject/queryMySubject".
     */
    public void getMySepc(String url, String idCardHash, boolean status, String name, int pagenum, int pageSize) {
        JSONObject data = new JSONObject();
        data.put("idCardHash", idCardHash);
        data.put("status", status);
        data.put("name", name);
        data.put("pagenum", pagenum);
        data.put("pageSize", pageSize);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMySpecial(url + "/api/subject/queryMySubject", requestBody)
                .enqueue(new Callback<LorlevexSpecialBean>() {
                    @Override
                    public void onResponse(Call<LorlevexSpecialBean> call, Response<LorlevexSpecialBean> response) {
                        if (!hasView()) return;
                        // A non-2xx status reaches here with a null body and produces no view
                        // callback.
                        if (response.body() == null) return;
                        if (!response.body().success) {
                            getView().OnMySpecialNodata(response.body().message);
                            return;
                        }
                        getView().OnMySpecialSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LorlevexSpecialBean> call, Throwable t) {
                        if (!hasView()) return;
                        // Any cause of onFailure, whether transport or parse, shows the same
                        // BanbenUtils tip text.
                        String error_info = BanbenUtils.getInstance().net_tips;
                        getView().OnMySpecialFail(error_info);
                        call.cancel();
                    }

                });
    }
}
