/*
 * Fetches a bless-gift list for one terminal and reports the outcome to an attached
 * BlessGiftListView. getSearch builds a one-field JSON body, creates the BizpoliticalbrithdayApi
 * client and enqueues getBlessGift against FsHttpUrls.INSTANCE.getGather() plus the given path. It
 * returns at once, and Retrofit later runs one of the two callbacks. Each callback first checks
 * hasView() and drops the result when it is false, so a view detached while the request is in
 * flight receives nothing.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.BlessGiftBean;
import com.pelvivel.biz2.view.politicalbrithday.BlessGiftListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class BlessGiftListPresenter extends  Presenter<BlessGiftListView> {

    /**
     * The path is appended to the base with no separator, so a base of "A/" and specialTemplate
     * "b" send the request to "A/b"; the caller supplies any slash.
     */
    public void getSearch(String specialTemplate,String terminalId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("terminalId",terminalId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
        String paths = FsHttpUrls.INSTANCE.getGather()+specialTemplate;
        callBacks.getBlessGift(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<BlessGiftBean>>() {
            @Override
            public void onFailure(Call<ResponseSlbBean2<BlessGiftBean>> call, Throwable t) {
                // Network or conversion errors land here, and the view gets the shared net_tips
                // text from BanbenUtils rather than anything taken from t.
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().BlessGifFail(net_tips);
                call.cancel();

            }

            @Override
            public void onResponse(Call<ResponseSlbBean2<BlessGiftBean>> call, Response<ResponseSlbBean2<BlessGiftBean>> response) {
                if (!hasView()) return;
                // Retrofit gives a null body for non-2xx statuses, so such responses end here with
                // no view call; otherwise isSuccess() picks between the no-data and success
                // callbacks.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().BlessGifNodata(response.body().getMsg());
                } else {
                    getView().BlessGifSuccess(response.body().getData());
                    call.cancel();
                }

            }
        });
    }

}
