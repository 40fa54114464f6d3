/*
 * Loads one page of the user's suggestion-box submissions, filtered by reply status, and passes
 * the list to the view. The request body carries the filter and the paging values. The callback
 * sends getDatalist() to the success handler, a fixed message to the no-data handler when
 * isSuccess() is false, and the shared network tip when the transport fails. Unlike the detail
 * lookup, it targets the NEW5 base, and its response type is the list bean itself rather than a
 * ResponseSlbBean2 wrapper.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean;
import com.pelvivel.biz2.view.ezb.EzbQpinionListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbQpinionListPresenter extends Presenter<EzbQpinionListView> {

    public void getEzbQpinionList(String api_url, String replayStatus,int pageNum,int pageSize) {
        JSONObject jo = new JSONObject();
        jo.put("replayStatus", replayStatus);
        // Page values go into the JSON as strings, not numbers, so pageNum 2 and pageSize 20
        // become "pageNum":"2" and "pageSize":"20".
        jo.put("pageNum", String.valueOf(pageNum));
        jo.put("pageSize", String.valueOf(pageSize));
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbQpinionList(BuildConfigyewu.SERVER_ISERVICE_NEW5+api_url+"/grzq/api/v1/inter/suggestionBox/queryMySuggestion", requestBody)
                .enqueue(new Callback<FEzbQpinionListBean>() {
                    @Override
                    public void onResponse(Call<FEzbQpinionListBean> call, Response<FEzbQpinionListBean> response) {
                        if (!hasView()) return;
                        // A null body from a non-2xx status stops here, and the view receives no
                        // callback for this request.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // The server's message is not read here, so every unsuccessful body
                            // yields the same fixed text.
                            getView().OnEzbQpinionListNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbQpinionListSuccess(response.body().getDatalist());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbQpinionListBean> call, Throwable t) {
                        if (!hasView()) return;
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbQpinionListFail(err);
                        call.cancel();
                    }
                });
    }
}
