/*
 * Requests one page of records for a receiving user from the Ezb service and hands the resulting
 * list to EzbAdvertiseMagListView. The request combines caller values (organisation, user,
 * organisation path, paging) with constants that fix the module codes and the app code. Reply
 * handling matches the sibling presenters: no callback when the view is detached or the body is
 * null, a fixed literal on an unsuccessful body, and net_tips on transport failure.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class EzbAdvertiseMagListPresenter extends Presenter<EzbAdvertiseMagListView> {


    /**
     * Paging ints are sent as JSON strings: page_no 2 and page_size 20 become "pageNum":"2" and
     * "pageSize":"20". org_code fills orgIdPath and userId fills receiveUserId.
     */
    public void getEzbAdvertiseMagList(String appcode, String org_id, String userId, String org_code, int page_no, int page_size) {
        String url = "/api/v1/personal/ums/busi/user/querypage";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orgId", org_id);
        // moduleCode carries two codes joined by a semicolon in one string. The body's appCode is
        // fixed to e_zb whatever the appcode argument is; that argument only shapes the URL.
        jsonObject.put("moduleCode", "INTERNET;SYS");
        jsonObject.put("orgIdPath", org_code);
        jsonObject.put("appCode", "e_zb");
        jsonObject.put("receiveUserId", userId);
        jsonObject.put("pageNum", String.valueOf(page_no));
        jsonObject.put("pageSize", String.valueOf(page_size));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<FEzbAdvertiseMagListBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbAdvertiseMagList(BuildConfigyewu.SERVER_ISERVICE_NEW2 +appcode+ url, requestBody);
        call.enqueue(new Callback<FEzbAdvertiseMagListBean>() {
            @Override
            public void onResponse(Call<FEzbAdvertiseMagListBean> call, Response<FEzbAdvertiseMagListBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    // A rejected body gets the fixed literal and never the server's message.
                    getView().OnEzbAdvertiseMagListNodata("接口返回错误");
                } else {
                    // Only getDatalist() of the body reaches the view.
                    getView().OnEzbAdvertiseMagListSuccess(response.body().getDatalist());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAdvertiseMagListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAdvertiseMagListFail(errorMsg);
                call.cancel();
            }
        });

    }
}
