/*
 * Sends a paged query for a user within an organisation and passes the result to the attached
 * EzbAdvertiseMagListView. getEzbAdvertiseMagList puts the filters into a JSON body and posts it
 * asynchronously through the BizEzbApi built by RetrofitNetNew2. The callback then calls one of
 * three view methods. OnEzbAdvertiseMagListSuccess gets the data list, OnEzbAdvertiseMagListNodata
 * runs when the server flags failure, and OnEzbAdvertiseMagListFail runs on a transport error.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagListBean;
import com.pelvivel.biz2.view.ezb.EzbAdvertiseMagListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbAdvertiseMagListPresenter extends Presenter<EzbAdvertiseMagListView> {
    /**
     * pageNum and pageSize are sent as decimal strings, so 1 and 20 go out as "1" and "20". The
     * full URL is SERVER_ISERVICE_NEW5, then appUrl, then the fixed querypage path.
     */
    public void getEzbAdvertiseMagList(String appUrl,String orgId, String receiveUserId, String orgIdPath, int pageNum,int pageSize){
        JSONObject object = new JSONObject();
        object.put("orgId", orgId);
        // moduleCode and appCode are fixed values, and every other field comes from the caller.
        object.put("moduleCode","INTERNET;SYS" );
        object.put("orgIdPath",orgIdPath);
        object.put("appCode", "e_zb");
        object.put("receiveUserId", receiveUserId);
        object.put("pageNum",String.valueOf(pageNum));
        object.put("pageSize",String.valueOf(pageSize) );
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbAdvertiseMagList(BuildConfigyewu.SERVER_ISERVICE_NEW5 + appUrl +"/api/v1/personal/ums/busi/user/querypage", body).enqueue(new Callback<FEzbAdvertiseMagListBean>() {
            @Override
            public void onResponse(Call<FEzbAdvertiseMagListBean> call, Response<FEzbAdvertiseMagListBean> response) {
                // The reply arrives asynchronously, so each callback checks hasView() before it
                // touches getView().
                if (!hasView()) {
                    return;
                }

                // Retrofit leaves body() null for a non-2xx reply. That case ends here without
                // calling any view method.
                if (response.body() == null) {
                    return;
                }

                if (!response.body().isSuccess()) {
                    // A fixed message is sent here, not any text from the server.
                    getView().OnEzbAdvertiseMagListNodata("接口返回错误");
                    return;
                } else {

                    getView().OnEzbAdvertiseMagListSuccess(response.body().getDatalist());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAdvertiseMagListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The shared net_tips text is shown, not the Throwable's message, so the user sees
                // the same tip for every network failure.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAdvertiseMagListFail(tips);
                call.cancel();
            }
        });


    }
}
