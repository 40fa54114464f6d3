/*
 * Fetches one page of dynamic entries for an organisation and forwards the resulting list to
 * EzbBranchDynamicListView. A single asynchronous call posts the organisation, app, identity and
 * paging values as UTF-8 JSON. A detached view or a null body ends the reply silently, an
 * unsuccessful body yields a fixed literal, and a transport failure yields the shared net_tips
 * text.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbBranchDynamicListBean;
import com.pelvivel.biz2.view.ezb.EzbBranchDynamicListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class EzbBranchDynamicListPresenter extends Presenter<EzbBranchDynamicListView> {
    /**
     * Two app codes arrive here. appcode goes into the URL between the base address and the path,
     * while appCode goes into the body as umsAppCode, so the two may differ. isIndex is passed
     * through as a string untouched.
     */
    public void getEzbBranchDynamicList(String appcode, String orgId, String orgCode,
                                        String orgIdPath, String appCode, String idCardHash, String isIndex, int page_no, int page_size) {
        String url = "/gwapi/ezb/api/v1/inter/polymerization/dynamic/queryAll";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orgId", orgId);
        jsonObject.put("orgCode", orgCode);
        jsonObject.put("orgIdPath", orgIdPath);
        jsonObject.put("umsAppCode", appCode);
        jsonObject.put("idCardHash", idCardHash);
        jsonObject.put("isIndex", isIndex);
        // Page values go through String.valueOf, so page_no 1 is sent as "1".
        jsonObject.put("pageNum", String.valueOf(page_no));
        jsonObject.put("pageSize", String.valueOf(page_size));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<FEzbBranchDynamicListBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbBranchDynamicList(BuildConfigyewu.SERVER_ISERVICE_NEW2+appcode + url, requestBody);
        call.enqueue(new Callback<FEzbBranchDynamicListBean>() {
            @Override
            public void onResponse(Call<FEzbBranchDynamicListBean> call, Response<FEzbBranchDynamicListBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    // A rejected body gets a fixed literal instead of the server's message.
                    getView().OnEzbBranchDynamicListNodata("接口返回错误");
                } else {
                    // Only the list from getDatalist() is delivered, and the bean itself is not
                    // handed to the view.
                    getView().OnEzbBranchDynamicListSuccess(response.body().getDatalist());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbBranchDynamicListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The throwable is dropped, and every transport failure shows the shared net_tips
                // text.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbBranchDynamicListFail(errorMsg);
                call.cancel();
            }
        });
    }
}
