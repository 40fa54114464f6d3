/*
 * Posts a paged query to the dynamic/queryAll path with organisation, app and identity filters,
 * and passes the returned list to EzbBranchDynamicListView. getEzbBranchDynamicList builds the
 * JSON body and enqueues the call through RetrofitNetNew2. The callback checks that the view is
 * still present, then sends the reply to Success, Nodata or Fail.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbBranchDynamicListPresenter extends Presenter<EzbBranchDynamicListView> {

    /**
     * Every string argument goes into the JSON as given. isIndex is a String, so the caller picks
     * its text form. fastjson leaves out keys whose value is null by default, so a null argument
     * drops that key from the body.
     */
    public void getEzbBranchDynamicList(String appUrl,String orgId, String orgCode, String orgIdPath, String umsAppCode,String  idCardHash,String isIndex,int pageNum,int pageSize) {
        JSONObject object = new JSONObject();
        object.put("orgId", orgId);
        object.put("orgCode",orgCode);
        object.put("orgIdPath", orgIdPath);
        object.put("umsAppCode", umsAppCode);
        object.put("idCardHash", idCardHash);
        object.put("isIndex", isIndex);
        // Page numbers become strings, so pageNum 2 and pageSize 10 are sent as "2" and "10".
        object.put("pageNum",String.valueOf(pageNum));
        object.put("pageSize",String.valueOf(pageSize) );
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        // The URL is SERVER_ISERVICE_NEW5, then appUrl, then a path that starts with /grzq.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbBranchDynamicList(BuildConfigyewu.SERVER_ISERVICE_NEW5 + appUrl +"/grzq/api/v1/inter/polymerization/dynamic/queryAll", body).enqueue(new Callback<FEzbBranchDynamicListBean>() {
            @Override
            public void onResponse(Call<FEzbBranchDynamicListBean> call, Response<FEzbBranchDynamicListBean> response) {
                if (!hasView()) {
                    return;
                }

                // With a null body (for example a non-2xx reply), no view method is called and the
                // view stays as it was.
                if (response.body() == null) {
                    return;
                }

                if (!response.body().isSuccess()) {
                    // A fixed message is sent whatever the server reported.
                    getView().OnEzbBranchDynamicListNodata("接口返回错误");
                    return;
                } else {

                    getView().OnEzbBranchDynamicListSuccess(response.body().getDatalist());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbBranchDynamicListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The shared net_tips text replaces the Throwable's details.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbBranchDynamicListFail(tips);
                call.cancel();
            }
        });
    }
}
