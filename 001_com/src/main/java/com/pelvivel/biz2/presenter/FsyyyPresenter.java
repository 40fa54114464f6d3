package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.view.FsyyyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's own apps together with all apps of the workbench and reports them to
 * FsyyyView.
 */
public class FsyyyPresenter extends Presenter<FsyyyView> {

    /**
     * @param path     the app list path, joined onto the workbench base (e.g. "/api/workbench/v2/myandall")
     * @param userId   the signed-in user
     * @param identity the user's identity
     * @param orgId    the user's organisation
     */
    public void getsyyy(String path, String userId, String identity, String orgId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("identity", identity);
        jsonObject.put("orgId", orgId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getsyyy(FsHttpUrls.INSTANCE.getWorkbench() + path, body)
                .enqueue(new Callback<ResponseSlbBean2<BjyyBeanYewu1>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<BjyyBeanYewu1>> call, Response<ResponseSlbBean2<BjyyBeanYewu1>> response) {
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<BjyyBeanYewu1> result = response.body();
                        // A non-2xx reply has no body; the screen must still leave its loading state.
                        if (result == null) {
                            getView().OnsyyyFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        if (!Boolean.TRUE.equals(result.isSuccess())) {
                            getView().OnsyyyFail(result.getMsg());
                            return;
                        }
                        if (result.getData() == null) {
                            getView().OnsyyyNodata(result.getMsg());
                            return;
                        }
                        getView().OnsyyySuccess(result.getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<BjyyBeanYewu1>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnsyyyFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
