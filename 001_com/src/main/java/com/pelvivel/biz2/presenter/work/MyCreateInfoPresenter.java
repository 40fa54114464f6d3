/*
 * Fetches the detail record for one item by id: getData posts {"id": id} to SERVER_ISERVICE_NEW2
 * plus the caller's ezbUrl and hands the decoded MyCreateListBean to MyCreateView. The reply comes
 * back through an enqueued Retrofit callback, and each path checks hasView before it touches the
 * view. It shares the getMyCreates API method, the reply type and the view with MyCreatePresenter;
 * the request body and the path constant differ.
 */
package com.pelvivel.biz2.presenter.work;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.personalzone.WorkApi;
import com.pelvivel.biz2.bean.work.MyCreateListBean;
import com.pelvivel.biz2.view.work.MyCreateView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 获取我的创建详情
 *
 */
public class MyCreateInfoPresenter extends Presenter<MyCreateView> {
    /**
     * This is the path getData expects in ezbUrl. getData itself appends whatever string it
     * receives, without checking it.
     */
    public static final String url="/gwapi/ezb/api/v1/inter/branchResource/detail";
    /**
     * 获取我的创建详情
     */
    public void getData(String ezbUrl,String id) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        RequestBody rb = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(WorkApi.class, getIdentifier()).getMyCreates(BuildConfigyewu.SERVER_ISERVICE_NEW2+ezbUrl, rb).enqueue(new Callback<MyCreateListBean>() {
            @Override
            public void onFailure(Call<MyCreateListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String str = BanbenUtils.getInstance().net_tips;
                getView().onMyCreateFail(str);
                call.cancel();
            }

            @Override
            public void onResponse(Call<MyCreateListBean> call, Response<MyCreateListBean> response) {
                if (!hasView()) {
                    return;
                }
                // With a null body, such as after a non-2xx reply, the failure callback is
                // reported.
                if (response.body() == null) {
                    getView().onMyCreateFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // A false success flag sends the server's message to onMyCreateNodata, while a
                // true one passes the whole bean to onMyCreateSuccess.
                if (!response.body().success) {
                    getView().onMyCreateNodata(response.body().message);
                } else {
                    getView().onMyCreateSuccess(response.body());
                    call.cancel();
                }
            }
        });
    }
}
