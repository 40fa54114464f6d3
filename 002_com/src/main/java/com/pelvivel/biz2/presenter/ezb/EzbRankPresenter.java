/*
 * Requests honor-roll information for a branch and delivers it to the view. The base comes from
 * FsHttpUrls.INSTANCE.getGather() rather than a BuildConfigyewu constant, and userId is spliced
 * between that base and the path. The reply is wrapped in ResponseSlbBean2. On success the view
 * gets getData(), and on a server-side failure it gets getMsg(). Transport errors show the shared
 * network tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbRankPresenter extends Presenter<EzbRankView> {

    /**
     * userId only shapes the URL, and the JSON body holds just branchId.
     */
    public void getEzbRank(String userId,String branchId) {
        JSONObject jo = new JSONObject();
        jo.put("branchId", branchId);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbRank(FsHttpUrls.INSTANCE.getGather()+userId+"/api/mine/v1/app/honorRoll/getInfo", requestBody)
                .enqueue(new Callback<ResponseSlbBean2<FEzbRankBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbRankBean>> call, Response<ResponseSlbBean2<FEzbRankBean>> response) {
                        // All view work is skipped once hasView() is false, since the reply can
                        // arrive after the view is gone.
                        if (!hasView()) return;
                        // A null body (non-2xx status) returns with no view callback at all.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnEzbRankNodata(response.body().getMsg());
                            return;
                        }
                        getView().OnEzbRankSuccess(response.body().getData());
                        // Cancellation comes after the data has been handed over, so it does not
                        // change what the view received.
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbRankBean>> call, Throwable t) {
                        if (!hasView()) return;
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbRankFail(err);
                        call.cancel();
                    }
                });
    }
}
