/*
 * Fetches a yearly hours count for a HoursCountView from one of two servers. getHoursCount and
 * getHoursCount1 build the same JSON body of year and userId and post it through
 * BizLorleVexApi.getHoursCount. They differ only in the base address taken from BuildConfigyewu
 * (SERVER_ISERVICE_NEW5 versus SERVER_ISERVICE_NEW1) and in which int they hand back. Both
 * callbacks report to the same three view methods, so the view can tell their replies apart only
 * by the int passed to OnHoursCountSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.HoursCountBean;
import com.pelvivel.biz2.view.studycenter.HoursCountView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HoursCountPresenter extends Presenter<HoursCountView> {

    /**
     * tag is never sent to the server; the callback captures it and returns it unchanged with a
     * successful result, so a caller issuing several requests can match each reply to its request,
     * e.g. tag 2 comes back as OnHoursCountSuccess(data, 2).
     */
    public void getHoursCount(String url, String yearStr, String idCardHash, int tag) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", yearStr);
        // The argument named idCardHash goes out under the key "userId".
        jsonObject.put("userId", idCardHash);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getHoursCount(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<HoursCountBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<HoursCountBean>> call, Response<ResponseSlbBean2<HoursCountBean>> response) {
                        // Returning here keeps any view method from running after the view has
                        // detached.
                        if (!hasView()) {
                            return;
                        }
                        // A null body returns without notifying the view.
                        if (response.body()==null){
                            return;
                        }
                        // A reply whose isSuccess is false counts as no data, and the server's own
                        // message is shown instead of the network tip.
                        if (!response.body().isSuccess()){
                            getView().OnHoursCountNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnHoursCountSuccess(response.body().getData(),tag);

                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<HoursCountBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        // Transport failures ignore t and always show the fixed net_tips text from
                        // BanbenUtils, whatever the cause.
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnHoursCountFail(msg);
                        call.cancel();
                    }
                });
    }

    /**
     * Sends the same request as getHoursCount, but to the SERVER_ISERVICE_NEW1 base. The Nodata
     * and Fail callbacks carry no tag, so when both methods are in flight the view cannot tell
     * which request a failure came from.
     */
    public void getHoursCount1(String url, String yearStr, String idCardHash, int tag1) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", yearStr);
        jsonObject.put("userId", idCardHash);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getHoursCount(BuildConfigyewu.SERVER_ISERVICE_NEW1 + url, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<HoursCountBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<HoursCountBean>> call, Response<ResponseSlbBean2<HoursCountBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body()==null){
                            return;
                        }
                        if (!response.body().isSuccess()){
                            getView().OnHoursCountNodata(response.body().getMsg());
                            return;
                        }
                        // tag1 comes back exactly as tag does in getHoursCount.
                        getView().OnHoursCountSuccess(response.body().getData(),tag1);

                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<HoursCountBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().OnHoursCountFail(msg);
                        call.cancel();
                    }
                });
    }
}
