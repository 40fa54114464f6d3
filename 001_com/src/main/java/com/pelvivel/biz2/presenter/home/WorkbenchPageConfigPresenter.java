/*
 * Requests the page-module configuration for a workbench page and passes its data list to the
 * WorkbenchPageConfigView. The body always names the same app and page, and id only selects the
 * endpoint path under the workbench base URL rather than the gather base.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean;
import com.pelvivel.biz2.view.home.WorkbenchPageConfigView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class WorkbenchPageConfigPresenter extends Presenter<WorkbenchPageConfigView> {


    public void getWorkbenchPage(String id) {
        JSONObject jsonObject = new JSONObject();
        // These identifiers are fixed, so every call asks for the "recommend" page of "dtapp_v2"
        // whatever id is.
        jsonObject.put("appId", "dtapp_v2");
        jsonObject.put("pageId", "recommend");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The response type is the bean itself rather than a ResponseSlbBean2 envelope, so success
        // and message are read directly from the body.
        Call<WorkbenchPageModuleBean> workbenchPage = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getworkbenchGetPageConfig(FsHttpUrls.INSTANCE.getWorkbench() + id, requestBody);
        workbenchPage.enqueue(new Callback<WorkbenchPageModuleBean>() {
            @Override
            public void onResponse(Call<WorkbenchPageModuleBean> call, Response<WorkbenchPageModuleBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!(response.body().isSuccess())) {
                    getView().onWorkbenchPageConfigFail(response.body().getMessage());
                    return;
                }
                // Only the data list taken from the bean reaches the view; the bean's other fields
                // are not passed on.
                WorkbenchPageModuleBean workbennchbean = response.body();
                getView().onWorkbenchPageConfigSuccess(workbennchbean.getDatalist());
                call.cancel();
            }

            @Override
            public void onFailure(Call<WorkbenchPageModuleBean> call, Throwable throwable) {
                if (!hasView()) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onWorkbenchPageConfigFail(net_tips);
                call.cancel();
            }
        });
    }

}
