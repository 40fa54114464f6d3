/*
 * Requests one page of party-list data and passes the result to DtPartyView. The body holds page,
 * pageSize and the type argument, while the channelId argument becomes the URL path after the
 * gather base. The call is enqueued, and the response is routed to a success, no-data or failure
 * callback. The presenter keeps no state between calls.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.biz2.view.home.DtPartyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DtPartyPresenter extends Presenter<DtPartyView> {
    /**
     * page is sent as a JSON string and pageSize as a JSON number, because their Java types
     * differ.
     */
    public void getPartyList(String channelId,String page,int pageSize,String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("pageSize", pageSize);
        // The type argument is stored under the key "channelId". For example,
        // getPartyList("x","1",10,"7") posts {"page":"1","pageSize":10,"channelId":"7"} to the
        // gather base plus "x".
        jsonObject.put("channelId", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<DtPartyBean>> url = service.getPartyList(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<DtPartyBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtPartyBean>> call, Response<ResponseSlbBean2<DtPartyBean>> response) {
                if (!hasView()) return;
                if (response.body()==null) return;
                // A server-side failure goes to OnParty1Nodata with the server's message. Only
                // transport errors reach OnPartyFail.
                if (!response.body().isSuccess()) {
                    getView().OnParty1Nodata(response.body().getMsg());
                    return;
                }
                // The data is passed on without a null or empty check, unlike the home presenters
                // that test a list field first.
                getView().OnPartySuccess(response.body().getData());
                call.cancel();
            }
            @Override
            public void onFailure(Call<ResponseSlbBean2<DtPartyBean>> call, Throwable t) {
                if (!hasView()) return;
                // On a network failure the view gets the generic tip text instead of any detail
                // from the throwable.
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnPartyFail(msg); ;
                call.cancel();
            }
        });
    }
}
