/*
 * Pages through gifts received in a given year and reports them to an attached
 * ReceiveGiftListView. receiveGif posts particularYear, page and limit as JSON through
 * getReceiveGiftList to BuildConfigyewu.SERVER_ISERVICE_NEW2 plus the given path. The response
 * decodes to SendGiftListBean, the same type SendGiftListPresenter reads for sent gifts. The
 * callbacks stop early when hasView() is false.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.biz2.view.politicalbrithday.ReceiveGiftListView;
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

public class ReceiveGiftListPresenter extends Presenter<ReceiveGiftListView> {
    /**
     * All three values go in as JSON strings exactly as given, for example page "1" and limit
     * "20". A null value is left out of the body, because fastjson's default toString() skips
     * nulls.
     */
    public void receiveGif(String receGiftListUrl,String particularYear,String page,String limit){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("particularYear",particularYear);
        jsonObject.put("page",page);
        jsonObject.put("limit",limit);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
        String paths = BuildConfigyewu.SERVER_ISERVICE_NEW2+receGiftListUrl;
        callBacks.getReceiveGiftList(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<SendGiftListBean>>() {
            @Override
            public void onFailure(Call<ResponseSlbBean2<SendGiftListBean>> call, Throwable t) {
                // A failed call reports the shared net_tips text from BanbenUtils to
                // ReceiveGifFail.
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().ReceiveGifFail(net_tips);
                call.cancel();

            }

            @Override
            public void onResponse(Call<ResponseSlbBean2<SendGiftListBean>> call, Response<ResponseSlbBean2<SendGiftListBean>> response) {
                if (!hasView()) return;
                // A null body, which Retrofit gives for non-2xx statuses, ends handling without
                // any view call.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().ReceiveGifNodata(response.body().getMsg());
                } else {
                    getView().ReceiveGifSuccess(response.body().getData());
                    call.cancel();
                }

            }
        });

    }
}
