/*
 * Fetches the list of gifts sent for one terminal and passes it to an attached SendGiftListView.
 * getSearch posts the terminalId as UTF-8 JSON through getSendGiftList to
 * FsHttpUrls.INSTANCE.getGather() joined with the giftExportIssued path. This is the same request
 * shape that BlessGiftListPresenter and BrithdayTipPresenter use. The answer comes back
 * asynchronously, and both callbacks return without effect once hasView() is false.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.biz2.view.politicalbrithday.SendGiftListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class SendGiftListPresenter extends Presenter<SendGiftListView> {

    public void getSearch(String giftExportIssued,String terminalId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("terminalId",terminalId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
        // The path is concatenated without a separator, so base "A/" with giftExportIssued "b"
        // gives "A/b".
        String paths = FsHttpUrls.INSTANCE.getGather()+giftExportIssued;
        callBacks.getSendGiftList(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<SendGiftListBean>>() {
            @Override
            public void onFailure(Call<ResponseSlbBean2<SendGiftListBean>> call, Throwable t) {
                // A transport failure shows the shared net_tips text from BanbenUtils and ignores
                // t.
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().SendGifFail(net_tips);
                call.cancel();

            }

            @Override
            public void onResponse(Call<ResponseSlbBean2<SendGiftListBean>> call, Response<ResponseSlbBean2<SendGiftListBean>> response) {
                if (!hasView()) return;
                // A null body, which Retrofit gives for non-2xx statuses, yields no view call;
                // otherwise isSuccess() chooses SendGifNodata with the server message or
                // SendGifSuccess with the data.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().SendGifNodata(response.body().getMsg());
                } else {
                    getView().SendGifSuccess(response.body().getData());
                    call.cancel();
                }

            }
        });

    }

}
