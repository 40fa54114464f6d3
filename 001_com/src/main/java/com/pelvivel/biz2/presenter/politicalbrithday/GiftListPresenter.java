/*
 * Loads one page of blessing-category gifts and hands it to an attached GiftListView. getGiftList
 * posts category, page and limit as JSON through getGiftList to
 * BuildConfigyewu.SERVER_ISERVICE_NEW2 joined with the given path, not to the getGather() base
 * used by BlessGiftListPresenter. The request runs asynchronously. Its callback returns early when
 * hasView() is false. Otherwise it calls one of GiftLisFail, GiftLisNodata or GiftLisSuccess, or
 * none when the body is null.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListBean;
import com.pelvivel.biz2.view.politicalbrithday.GiftListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class GiftListPresenter extends Presenter<GiftListView> {

        /**
         * The category is fixed, so the caller cannot choose it. page and limit go in as strings
         * exactly as given, so page "2" and limit "10" yield a body holding category BLESSING with
         * page "2" and limit "10" as JSON strings, not numbers.
         */
        public void getGiftList(String giftList,String page,String limit){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category","BLESSING");
            jsonObject.put("page",page);
            jsonObject.put("limit",limit);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
            BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
            String paths = BuildConfigyewu.SERVER_ISERVICE_NEW2+giftList;
            callBacks.getGiftList(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<GiftListBean>>() {
                @Override
                public void onFailure(Call<ResponseSlbBean2<GiftListBean>> call, Throwable t) {
                    if (!hasView()) return;
                    String net_tips = BanbenUtils.getInstance().net_tips;
                    getView().GiftLisFail(net_tips);
                    call.cancel();

                }

                @Override
                public void onResponse(Call<ResponseSlbBean2<GiftListBean>> call, Response<ResponseSlbBean2<GiftListBean>> response) {
                    if (!hasView()) return;
                    // Retrofit returns a null body for non-2xx statuses, so those responses reach
                    // no view method.
                    if (response.body() == null) return;
                    if (!response.body().isSuccess()) {
                        getView().GiftLisNodata(response.body().getMsg());
                    } else {
                        getView().GiftLisSuccess(response.body().getData());
                        call.cancel();
                    }

                }
            });


        }
}
