/*
 * Sends terminal bind and unbind requests as JSON POST bodies through a Retrofit service from
 * RetrofitNetNew2 and handles the replies asynchronously. In the bind flow, a transport failure or
 * a null body goes to the view's OnMobIDFail with the shared network tip text, and a non-null body
 * goes to OnMobIDSuccess as a string. Unbind results reach no view: a failed call shows a long
 * toast and any response is dropped.
 */
package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.view.HMobIDView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class HMobIDPresenter extends Presenter<HMobIDView> {

    /**
     * 注册 绑定操作
     */

    public void get_mob_id(String userName, String userId, String terminalCode, String terminalUniqueId, String terminalBrand, String terminalModel, String orgId, String orgName, String channelCode, boolean delTerminal) {
        // The keys here are the field names the bind endpoint receives, and all ten arguments are
        // put without null checks.
        JSONObject jsonDIYs = new JSONObject();
        jsonDIYs.put("userName", userName);
        jsonDIYs.put("userId", userId);
        jsonDIYs.put("terminalCode", terminalCode);
        jsonDIYs.put("terminalUniqueId", terminalUniqueId);
        jsonDIYs.put("terminalBrand", terminalBrand);
        jsonDIYs.put("terminalModel", terminalModel);
        jsonDIYs.put("orgId", orgId);
        jsonDIYs.put("orgName", orgName);
        jsonDIYs.put("channelCode", channelCode);
        // delTerminal is stored as a Boolean so it is written as a JSON true or false rather than
        // a string.
        jsonDIYs.put("delTerminal", Boolean.valueOf(delTerminal));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonDIYs.toString());
        // The full URL is the configured server base plus a path, so this same service method is
        // used for both bind and unbind.
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .get_mob_id(BuildConfigyewu.SERVER_ISERVICE_NEW1 + "/gwapi/ums/api/ums/terminal/bind", requestBody)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onFailure(Call<Object> call, Throwable e) {
                        // The reply may arrive after the view has detached, and this early return
                        // keeps getView from being called then.
                        if (!hasView()) {
                            return;
                        }
                        // The Throwable is not passed on; the view only receives the shared tip
                        // text.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnMobIDFail(net_tips);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (!hasView()) {
                            return;
                        }
                        // An empty body is reported to the view through OnMobIDFail.
                        if (response.body() == null) {
                            getView().OnMobIDFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // The body is typed as Object, so the view receives its toString form
                        // rather than a parsed result.
                        getView().OnMobIDSuccess(response.body().toString());
                        call.cancel();
                    }

                });

    }

    /**
     * 注销 解绑操作
     */

    public void unBind(String userId, String terminalUniqueId) {
        JSONObject jsonDIYs = new JSONObject();
        jsonDIYs.put("userId", userId);
        jsonDIYs.put("terminalUniqueId", terminalUniqueId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonDIYs.toString());
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .get_mob_id(BuildConfigyewu.SERVER_ISERVICE_NEW1 + "/gwapi/ums/api/ums/terminal/unbind", requestBody)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onFailure(Call<Object> call, Throwable e) {
                        // Unlike binding, there is no hasView check, so the toast shows even
                        // without an attached view.
                        ToastUtils.showLong(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // A null body returns before cancel; a non-null body is ignored and the
                        // call is cancelled.
                        if (response.body() == null) {
                            return;
                        }
                        call.cancel();
                    }

                });
    }
}
