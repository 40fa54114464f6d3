/*
 * Fetches the honor-roll ranking for an EzbRankView from the gather host given by FsHttpUrls, not
 * from SERVER_ISERVICE_NEW2. getEzbRank posts a JSON body with a branchId field. The callback
 * delivers the whole FEzbRankBean on success, the server message when isSuccess is false, or the
 * net_tips string on a transport failure.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbRankBean;
import com.pelvivel.biz2.view.ezb.EzbRankView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbRankPresenter extends Presenter<EzbRankView> {

    //获取荣誉榜排行
    public void getEzbRank(String branch, String param1) {
        JSONObject params = new JSONObject();
        // param1 fills the body's branchId, while branch becomes the URL segment: branch "b1"
        // gives getGather() + "b1/api/mine/v1/app/honorRoll/getInfo".
        params.put("branchId", param1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbRank(FsHttpUrls.INSTANCE.getGather() + branch + "/api/mine/v1/app/honorRoll/getInfo", body)
                .enqueue(new Callback<ResponseSlbBean2<FEzbRankBean>>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbRankBean>> call, Response<ResponseSlbBean2<FEzbRankBean>> response) {
                        // Both checks drop the reply without notice: either the view is gone, or
                        // the body is null, which Retrofit gives for a non-2xx status.
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnEzbRankNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnEzbRankSuccess(response.body().getData());
                        // The call is cancelled only once the view has received the ranking.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbRankBean>> call, Throwable t) {
                        if (!hasView()) return;
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbRankFail(net_tip);
                        call.cancel();
                    }
                });
    }
}
