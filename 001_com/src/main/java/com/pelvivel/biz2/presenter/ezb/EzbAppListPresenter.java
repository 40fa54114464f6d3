/*
 * Loads the function list for EzbAppListView in two forms, all functions or common functions, from
 * two paths under the same base address and appcode. Both methods post an empty JSON object and
 * share the same API method and the same three view callbacks. Each echoes the caller's int type
 * back with the result, so the one success callback can tell which list it received. On rejection
 * the server's message field is forwarded, and on success the whole body is handed over rather
 * than an extracted list.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class EzbAppListPresenter extends Presenter<EzbAppListView> {
    /**
     * The body is always {} because nothing is put into the JSON object. Only the queryAllFunction
     * path tells this request apart from getEzbAppList's.
     */
    public void getEzbAllAppList(String appcode, int type) {
        String url = "/api/v1/personal/userFunction/queryAllFunction";
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<FEzbAppListBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbAppList(BuildConfigyewu.SERVER_ISERVICE_NEW2+appcode + url, requestBody);
        call.enqueue(new Callback<FEzbAppListBean>() {
            @Override
            public void onResponse(Call<FEzbAppListBean> call, Response<FEzbAppListBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // success and message are read directly as fields of FEzbAppListBean, not through
                // getters.
                if (!response.body().success) {
                    getView().OnEzbAppListNodata(response.body().message);
                } else {
                    // The anonymous callback captures type from the method argument and returns it
                    // unchanged. For example, a caller passing 1 gets OnEzbAppListSuccess(body,
                    // 1).
                    getView().OnEzbAppListSuccess(response.body(), type);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAppListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAppListFail(errorMsg);
                call.cancel();
            }
        });
    }

    /**
     * Identical to getEzbAllAppList except for the queryCommonFunction path, and it delivers
     * through the same callbacks with the caller's type.
     */
    public void getEzbAppList(String appcode, int type){
        String url = "/api/v1/personal/userFunction/queryCommonFunction";
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<FEzbAppListBean> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbAppList(BuildConfigyewu.SERVER_ISERVICE_NEW2+appcode + url, requestBody);
        call.enqueue(new Callback<FEzbAppListBean>() {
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
                } else {
                    getView().OnEzbAppListSuccess(response.body(), type);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<FEzbAppListBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAppListFail(errorMsg);
                call.cancel();
            }
        });
    }
}
