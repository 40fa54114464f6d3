/*
 * Loads one page of the user's own suggestions, filtered by reply status, for an
 * EzbQpinionListView. The body carries the filter and paging values as strings. The response is
 * parsed straight into FEzbQpinionListBean rather than a ResponseSlbBean2 wrapper, so success
 * delivers getDatalist() and server errors carry no message of their own.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbQpinionListPresenter extends Presenter<EzbQpinionListView> {

    //获取我的意见列表
    public void getEzbQpinionList(String branchId, String replayStatus, int pageNo, int pageNum) {
        JSONObject params = new JSONObject();
        params.put("replayStatus", replayStatus);
        // pageNo is sent as pageNum and pageNum is sent as pageSize; for example pageNo 2 and
        // pageNum 10 send "pageNum":"2" and "pageSize":"10".
        params.put("pageNum", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageNum));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbQpinionList(BuildConfigyewu.SERVER_ISERVICE_NEW2 + branchId + "/gwapi/ezb/api/v1/inter/suggestionBox/queryMySuggestion", body)
                .enqueue(new Callback<FEzbQpinionListBean>() {

                    @Override
                    public void onResponse(Call<FEzbQpinionListBean> call, Response<FEzbQpinionListBean> response) {
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // Server errors reach the view as the fixed text 接口返回错误, not as a
                            // message taken from the response.
                            getView().OnEzbQpinionListNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbQpinionListSuccess(response.body().getDatalist());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbQpinionListBean> call, Throwable t) {
                        if (!hasView()) return;
                        // Transport failures use the shared net_tips string instead of the
                        // Throwable.
                        String net_tip = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbQpinionListFail(net_tip);
                        call.cancel();
                    }
                });
    }
}
