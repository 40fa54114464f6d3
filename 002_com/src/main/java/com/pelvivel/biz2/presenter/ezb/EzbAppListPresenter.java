/*
 * Loads function lists for EzbAppListView. getEzbAllAppList calls the queryAllFunction path and
 * getEzbAppList calls the queryCommonFunction path. Both post an empty JSON object through the
 * same BizEzbApi.getEzbAppList method and use the same callback logic. Both report to the same
 * three view methods, and the caller's type is passed back on success so the view can tell which
 * request a reply belongs to.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbAppListBean;
import com.pelvivel.biz2.view.ezb.EzbAppListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbAppListPresenter extends Presenter<EzbAppListView> {
    /**
     * type is final because the anonymous callback captures it. It is never sent to the server and
     * only comes back through OnEzbAppListSuccess, so a call with type 1 ends in
     * OnEzbAppListSuccess(bean, 1).
     */
    public void getEzbAllAppList(String url,final int type){
        JSONObject object = new JSONObject();
        // fastjson serializes the empty object as "{}", so the request carries nothing beyond the
        // URL.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        // The base here is SERVER_ISERVICE_NEW2, while the other presenters in this package build
        // their URLs on SERVER_ISERVICE_NEW5 or FsHttpUrls.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbAppList(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/api/v1/personal/userFunction/queryAllFunction", body).enqueue(new Callback<FEzbAppListBean>() {
            @Override
            public void onResponse(Call<FEzbAppListBean> call, Response<FEzbAppListBean> response) {
                if (!hasView()) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                // success and message are read as plain fields of the bean. On failure the
                // server's own message is shown, and type is not passed on this path or on the
                // Fail path.
                if (!response.body().success) {
                    getView().OnEzbAppListNodata(response.body().message);
                    return;
                }else {
                    // The whole FEzbAppListBean goes to the view, not just its list, so the view
                    // does the unpacking.
                    getView().OnEzbAppListSuccess(response.body(),type);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAppListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAppListFail(tips);
                call.cancel();
            }
        });
    }
    /**
     * Same flow as getEzbAllAppList except for the path. Any change to the callback has to be made
     * in both methods.
     */
    public void getEzbAppList(String url,final int type){
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbAppList(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/api/v1/personal/userFunction/queryCommonFunction", body).enqueue(new Callback<FEzbAppListBean>() {
            @Override
            public void onResponse(Call<FEzbAppListBean> call, Response<FEzbAppListBean> response) {
                if (!hasView()) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (!response.body().success) {
                    getView().OnEzbAppListNodata(response.body().message);
                    return;
                }else {
                    getView().OnEzbAppListSuccess(response.body(),type);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAppListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAppListFail(tips);
                call.cancel();
            }
        });
    }
}
