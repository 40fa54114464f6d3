/*
 * Fetches one suggestion-box entry by id and hands the outcome to the attached view.
 * getEzbQpinionDetail wraps the id in a JSON body and posts it through the BizEzbApi interface
 * built by RetrofitNetNew2. The asynchronous callback then routes the reply to one of three view
 * methods: success with the data, no-data with the server's own message, or fail with the shared
 * network tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionDetailBean;
import com.pelvivel.biz2.view.ezb.EzbQpinionDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbQpinionDetailPresenter extends Presenter<EzbQpinionDetailView> {

    public void getEzbQpinionDetail(String api_url,String id) {
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        // The URL is plain concatenation of the NEW2 base, api_url and the fixed path, with no
        // separator added, so api_url "abc" yields base + "abc/grzq/api/v1/...".
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbQpinionDetail(BuildConfigyewu.SERVER_ISERVICE_NEW2+api_url+"/grzq/api/v1/inter/suggestionBox/detail", requestBody)
                .enqueue(new Callback<ResponseSlbBean2<FEzbQpinionDetailBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbQpinionDetailBean>> call, Response<ResponseSlbBean2<FEzbQpinionDetailBean>> response) {
                        // The callback runs after the request completes, when the view may be
                        // gone, so both callbacks check hasView() before any getView() call.
                        if (!hasView()) return;
                        // Retrofit gives a null body for a non-2xx status, and that case ends here
                        // without any view callback.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // An unsuccessful body forwards the server's getMsg() text to the
                            // no-data handler.
                            getView().OnEzbQpinionDetailNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnEzbQpinionDetailSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbQpinionDetailBean>> call, Throwable t) {
                        if (!hasView()) return;
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbQpinionDetailFail(err);
                        call.cancel();
                    }
                });
    }
}
