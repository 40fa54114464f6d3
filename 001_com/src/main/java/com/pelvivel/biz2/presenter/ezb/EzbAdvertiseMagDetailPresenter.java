/*
 * Fetches one detail record by id and userId for EzbAdvertiseMagDetailView through two variants
 * that differ only in base address and path. getEzbAdvertiseMagDetail posts to
 * SERVER_ISERVICE_NEW2 with the personal ums path, and getEzbstatus posts to SERVER_ISERVICE_NEW1
 * with the gwapi ums path. Both use the same API method, bean and view callbacks, so a callback
 * does not reveal which variant answered. A detached view or a null body means no callback. An
 * unsuccessful body yields a fixed literal message, and a network failure yields net_tips.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailListBean;
import com.pelvivel.biz2.view.ezb.EzbAdvertiseMagDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class EzbAdvertiseMagDetailPresenter extends Presenter<EzbAdvertiseMagDetailView> {
    /**
     * Sends {id, userId} as UTF-8 JSON, and a successful body's getData() is handed to the view
     * unchanged.
     */
    public void getEzbAdvertiseMagDetail(String appcode, String id, String userId) {
        String url = "/api/v1/personal/ums/manage/get";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<FEzbAdvertiseMagDetailListBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbAdvertiseMagDetail(BuildConfigyewu.SERVER_ISERVICE_NEW2 + appcode + url, requestBody);
        call.enqueue(new Callback<FEzbAdvertiseMagDetailListBean>() {
            @Override
            public void onResponse(Call<FEzbAdvertiseMagDetailListBean> call, Response<FEzbAdvertiseMagDetailListBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    // The server's message is not forwarded here. The view receives the same fixed
                    // literal for every rejection, so different server errors look alike to it.
                    getView().OnEzbAdvertiseMagDetailNodata("接口返回错误");
                } else {
                    getView().OnEzbAdvertiseMagDetailSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAdvertiseMagDetailListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Transport errors are reduced to the shared net_tips text, and t is not passed
                // on.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAdvertiseMagDetailFail(errorMsg);
                call.cancel();
            }
        });
    }

    /**
     * Sends the same payload as getEzbAdvertiseMagDetail, but to SERVER_ISERVICE_NEW1 + appcode +
     * the gwapi path. A change to the reply handling has to be made in both copies.
     */
    public void getEzbstatus(String appcode, String id, String userId) {
        String url = "/gwapi/ums/api/ums/manage/get";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        // The complete URL string is built here and passed as an argument to the shared detail API
        // method.
        Call<FEzbAdvertiseMagDetailListBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbAdvertiseMagDetail(BuildConfigyewu.SERVER_ISERVICE_NEW1 + appcode + url, requestBody);
        call.enqueue(new Callback<FEzbAdvertiseMagDetailListBean>() {
            @Override
            public void onResponse(Call<FEzbAdvertiseMagDetailListBean> call, Response<FEzbAdvertiseMagDetailListBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnEzbAdvertiseMagDetailNodata("接口返回错误");
                } else {
                    getView().OnEzbAdvertiseMagDetailSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAdvertiseMagDetailListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAdvertiseMagDetailFail(errorMsg);
                call.cancel();
            }
        });
    }

}
