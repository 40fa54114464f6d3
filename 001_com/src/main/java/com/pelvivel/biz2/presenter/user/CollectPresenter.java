/*
 * Fetches the user's collected items as a MyCollectYeWu and passes them to the attached
 * CollectView. Two entry points post to the same SERVER_ISERVICE_NEW2 plus url endpoint:
 * getCollect sends paging fields and getCollect1 sends only the filter fields. Both callbacks read
 * the success flag and message directly off the body and hand the whole body, not a data field, to
 * OnCollectSuccess. Server failures and transport failures both go to OnCollectFail.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.biz2.view.user.CollectView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class CollectPresenter  extends Presenter<CollectView> {
    /**
     * Parameter names differ from the JSON keys they fill: type becomes pageNum, pag_size becomes
     * pageSize, cart_type becomes collectType, id_enc becomes idCardHash and biz_type becomes
     * title. For example, getCollect(url, 2, 10, ...) sends pageNum 2 and pageSize 10.
     */
    public  void getCollect(String  url,int type,int pag_size,int cart_type,String id_enc,String biz_type){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum",type);
        jsonObject.put("pageSize",pag_size);
        jsonObject.put("collectType",cart_type);
        jsonObject.put("idCardHash",id_enc);
        jsonObject.put("title",biz_type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .getMyCollect(BuildConfigyewu.SERVER_ISERVICE_NEW2+url,requestBody)
                .enqueue(new Callback<MyCollectYeWu>() {
                    @Override
                    public void onResponse(Call<MyCollectYeWu> call, Response<MyCollectYeWu> response) {
                        if (!hasView())return;
                        // A null body, as Retrofit gives for non-2xx statuses, ends the callback
                        // without notifying the view.
                        if (response.body() == null) return;
                        if (!response.body().success) {
                            getView().OnCollectFail(response.body().message);
                        } else {
                            getView().OnCollectSuccess(response.body());
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyCollectYeWu> call, Throwable t) {
                        if (!hasView())return;
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnCollectFail(net_tips);
                        call.cancel();
                    }
                });
    }

    /**
     * Sends the same collectType, idCardHash and title keys as getCollect but no pageNum or
     * pageSize. Here type fills collectType rather than pageNum, and the response is handled
     * exactly as in getCollect.
     */
    public  void getCollect1(String  url,int type,String id_enc,String biz_type){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("collectType",type);
        jsonObject.put("idCardHash",id_enc);
        jsonObject.put("title",biz_type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .getMyCollect(BuildConfigyewu.SERVER_ISERVICE_NEW2+url,requestBody)
                .enqueue(new Callback<MyCollectYeWu>() {
                    @Override
                    public void onResponse(Call<MyCollectYeWu> call, Response<MyCollectYeWu> response) {
                        if (!hasView())return;
                        if (response.body() == null) return;
                        if (!response.body().success) {
                            getView().OnCollectFail(response.body().message);
                        } else {
                            getView().OnCollectSuccess(response.body());
                            call.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyCollectYeWu> call, Throwable t) {
                        // The Throwable is not passed on. The view receives the shared tip text
                        // through the same OnCollectFail method that it uses for server messages.
                        if (!hasView())return;
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnCollectFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
