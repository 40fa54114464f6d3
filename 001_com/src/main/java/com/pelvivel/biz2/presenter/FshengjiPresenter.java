/*
 * Sends a version check for the installed app and routes the answer to FshengjiView. getshengji
 * puts the installed version code and name, the package name, the fingerprint and a fixed terminal
 * value into a JSON object, sends its text to the workbench check path, and reports through one of
 * three callbacks. A missing body, a false or absent success flag, or a transport error gives
 * failure. A reply without data gives no data, and otherwise the returned version data goes to
 * success.
 */
package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.FshengjiBean1;
import com.pelvivel.biz2.view.FshengjiView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the newest app version and reports it to FshengjiView.
 */
public class FshengjiPresenter extends Presenter<FshengjiView> {

    /**
     * @param contextPath       inserted between the workbench base and the check path ("" for none)
     * @param serverVersionCode the installed version code
     * @param serverVersionName the installed version name
     * @param appPackageName    the package name
     * @param md5               the app's fingerprint sent with the check
     */
    public void getshengji(String contextPath, String serverVersionCode, String serverVersionName, String appPackageName, String md5) {
        JSONObject jsonObject = new JSONObject();
        // The terminal is fixed to "android"; only the other four keys come from the caller.
        jsonObject.put("terminal", "android");
        jsonObject.put("versionCode", serverVersionCode);
        jsonObject.put("versionName", serverVersionName);
        jsonObject.put("appPackageName", appPackageName);
        jsonObject.put("md5", md5);
        // The JSON text is the raw request body with a UTF-8 JSON content type, not a set of form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // contextPath sits between the base and the fixed path: "" gives base +
        // "/api/workbench/version/check", and "/v2" gives base +
        // "/v2/api/workbench/version/check".
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getshengji(FsHttpUrls.INSTANCE.getWorkbench() + contextPath + "/api/workbench/version/check", body)
                .enqueue(new Callback<ResponseSlbBean2<FshengjiBean1>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FshengjiBean1>> call, Response<ResponseSlbBean2<FshengjiBean1>> response) {
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<FshengjiBean1> result = response.body();
                        if (result == null) {
                            getView().OnFshengjiFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // A null flag counts as failure here, since Boolean.TRUE.equals never
                        // unboxes it.
                        if (!Boolean.TRUE.equals(result.isSuccess())) {
                            getView().OnFshengjiFail(result.getMsg());
                            return;
                        }
                        // No data means the installed version is the newest one.
                        if (result.getData() == null) {
                            getView().OnFshengjiNodata(result.getMsg());
                            return;
                        }
                        getView().OnFshengjiSuccess(result.getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FshengjiBean1>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Whatever went wrong in transport, the view receives only net_tips; t is
                        // not passed on.
                        getView().OnFshengjiFail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
