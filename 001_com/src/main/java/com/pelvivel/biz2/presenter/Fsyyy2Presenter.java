/*
 * Loads the user's chosen home-page apps, one request per getsyyy2 call. The three identifying
 * values become a JSON body, the workbench base from FsHttpUrls is joined to the caller's path,
 * and the reply goes to at most one Fsyyy2View callback. It builds the same body as FsyyyPresenter
 * and differs only in the Biz1Api method and the bean the reply is read into.
 */
package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.biz2.view.Fsyyy2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the apps the user picked for the home page ("my apps"), in their order, from the
 * workbench service.
 */
public class Fsyyy2Presenter extends Presenter<Fsyyy2View> {

    /**
     * Posts userId, identity and orgId as JSON to the workbench path. A reply without success
     * reports the failure, one without data the no-data case.
     */
    public void getsyyy2(String path, String userId, String identity, String orgId) {
        // The caller's values go in unchanged; no check is made for empty or null ids.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("identity", identity);
        jsonObject.put("orgId", orgId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The path is appended to the workbench base with no separator added, so it carries its
        // own leading slash.
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getsyyy2(FsHttpUrls.INSTANCE.getWorkbench() + path, body)
                .enqueue(new Callback<ResponseSlbBean2<BjyyActFragment251Bean2>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<BjyyActFragment251Bean2>> call, Response<ResponseSlbBean2<BjyyActFragment251Bean2>> response) {
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<BjyyActFragment251Bean2> result = response.body();
                        if (result == null) {
                            getView().Onsyyy2Fail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // Failure is checked before data, so an unsuccessful reply that still
                        // carries data goes to Onsyyy2Fail, not Onsyyy2Success.
                        if (!Boolean.TRUE.equals(result.isSuccess())) {
                            getView().Onsyyy2Fail(result.getMsg());
                            return;
                        }
                        if (result.getData() == null) {
                            getView().Onsyyy2Nodata(result.getMsg());
                            return;
                        }
                        // The data object is passed as returned, and its contents are not checked
                        // here, unlike ClassificationByPagePresenter, which also treats an empty
                        // inner list as no data.
                        getView().Onsyyy2Success(result.getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<BjyyActFragment251Bean2>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // A transport or conversion failure gives the shared net_tips text, and
                        // the Throwable is not forwarded.
                        getView().Onsyyy2Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
