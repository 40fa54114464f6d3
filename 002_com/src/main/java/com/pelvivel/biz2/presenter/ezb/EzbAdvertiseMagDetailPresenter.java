/*
 * Loads a detail record for an EzbAdvertiseMagDetailView through two methods. Both send the same
 * {id, userId} body and share one API call, one response type and one set of view callbacks. They
 * differ only in host and path: one uses SERVER_ISERVICE_NEW5 with a personal ums path, the other
 * SERVER_ISERVICE_NEW1 with a gwapi path. Because both report through the same callbacks, a view
 * that issues both cannot tell which request answered.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbAdvertiseMagDetailPresenter   extends Presenter<EzbAdvertiseMagDetailView> {


    public EzbAdvertiseMagDetailPresenter() {
        super();
    }


    //获取广告管理详情列表
    public void getEzbAdvertiseMagDetail( String url, String Id, String userId) {
        // Both values are sent as JSON strings as given; for example Id "7" and userId "u1" give
        // the members "id":"7" and "userId":"u1".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",Id);
        jsonObject.put("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The caller's url is inserted between the base and the fixed path. For example, url
        // "/svc" gives SERVER_ISERVICE_NEW5 + "/svc/api/v1/personal/ums/manage/get".
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbAdvertiseMagDetail(BuildConfigyewu.SERVER_ISERVICE_NEW5+url+"/api/v1/personal/ums/manage/get", body)
                .enqueue(new Callback<FEzbAdvertiseMagDetailListBean>() {
                    @Override
                    public void onResponse(Call<FEzbAdvertiseMagDetailListBean> call, Response<FEzbAdvertiseMagDetailListBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body, which is the case for non-2xx replies, returns without any
                        // callback.
                        if (response.body() == null) {
                            return;
                        }
                        // A server failure maps to the no-data callback with a fixed message
                        // rather than the server's text.
                        if (!response.body().isSuccess()) {
                            getView().OnEzbAdvertiseMagDetailNodata("接口返回错误");
                            return;
                        }
                        // getData() is passed unchecked, so the success callback may receive null.
                        getView().OnEzbAdvertiseMagDetailSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbAdvertiseMagDetailListBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport errors show the shared network tip rather than the exception
                        // text.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbAdvertiseMagDetailFail(net_tips);
                        call.cancel();
                    }
                });
    }

    //获取广告管理详情列表(BuildConfigyewu.SERVER_ISERVICE_NEW1)
    public void getEzbstatus( String url, String Id, String userId) {
        // The body is built exactly as in getEzbAdvertiseMagDetail, with id and userId as strings.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",Id);
        jsonObject.put("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // This is the same API call as above but against SERVER_ISERVICE_NEW1 with the gwapi path,
        // so url again acts as a middle segment.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbAdvertiseMagDetail(BuildConfigyewu.SERVER_ISERVICE_NEW1+url+"/gwapi/ums/api/ums/manage/get", body)
                .enqueue(new Callback<FEzbAdvertiseMagDetailListBean>() {
                    @Override
                    public void onResponse(Call<FEzbAdvertiseMagDetailListBean> call, Response<FEzbAdvertiseMagDetailListBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        // The failure and success handling mirrors the method above, so both
                        // requests land in the same view callbacks.
                        if (!response.body().isSuccess()) {
                            getView().OnEzbAdvertiseMagDetailNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbAdvertiseMagDetailSuccess(response.body().getData());
                        call.cancel();

                    }

                    @Override
                    public void onFailure(Call<FEzbAdvertiseMagDetailListBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport errors use the same network tip and fail callback as the first
                        // method.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbAdvertiseMagDetailFail(net_tips);
                        call.cancel();

                    }
                });
    }
}
