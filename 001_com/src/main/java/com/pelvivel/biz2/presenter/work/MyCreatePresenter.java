/*
 * Loads one page of items tied to an ID-card hash: getData posts the hash with the page number and
 * size to SERVER_ISERVICE_NEW2 plus ezbUrl, then forwards the decoded MyCreateListBean to
 * MyCreateView. The enqueued callback splits the outcome into three view calls. A transport error
 * or a missing body goes to fail, a false success flag goes to nodata with the server's message,
 * and success passes the full bean. Each call stands alone, so any paging state lives with the
 * caller.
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
 * 获取我的创建
 *
 */
public class MyCreatePresenter extends Presenter<MyCreateView> {
    /**
     * This is the path getData expects in ezbUrl for this list query.
     */
    public static final String url="/gwapi/ezb/api/v1/inter/branchResource/queryMyResourceList";
    /**
     * 获取我的创建
     */
    public void getData(String ezbUrl,String idCardHash, int pageNum, int pageSize) {
        JSONObject obj = new JSONObject();
        obj.put("idCardHash", idCardHash);
        // Page values go through unchanged: pageNum 2 and pageSize 20 give
        // {"idCardHash":"…","pageNum":2,"pageSize":20}. No range check is made here.
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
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
                // A missing body ends the call and reports a failure to the view.
                if (response.body() == null) {
                    getView().onMyCreateFail(BanbenUtils.getInstance().net_tips);
                    return;
                }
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
