/*
 * Submits a birthday gift and reports the server's answer to an attached SendBirthdayGiftView.
 * getSearch serializes the whole SendGiftApply with GsonUtils rather than building a fastjson
 * object field by field. It posts the result through sendbirthdayGift to
 * BuildConfigyewu.SERVER_ISERVICE_NEW2 plus the given path and returns before the reply. The reply
 * decodes to BirthdayTipBean, the same type BrithdayTipPresenter reads.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdayTipBean;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftApply;
import com.pelvivel.biz2.view.politicalbrithday.SendBirthdayGiftView;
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

public class SendBirthdayGiftPresenter extends Presenter<SendBirthdayGiftView> {
    public void getSearch(String sendBirthdayGift, SendGiftApply sendGiftApply){

        // The JSON keys follow Gson's mapping of SendGiftApply, so renaming its fields can change
        // what the server receives.
        String jsonObject = GsonUtils.toJson(sendGiftApply);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject);
        BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
        String paths = BuildConfigyewu.SERVER_ISERVICE_NEW2+sendBirthdayGift;
        callBacks.sendbirthdayGift(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<BirthdayTipBean>>() {
            @Override
            public void onFailure(Call<ResponseSlbBean2<BirthdayTipBean>> call, Throwable t) {
                // When hasView() is false the result is dropped, so a detached view never learns
                // whether the send went through.
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().SendBirthdayFail(net_tips);
                call.cancel();

            }

            @Override
            public void onResponse(Call<ResponseSlbBean2<BirthdayTipBean>> call, Response<ResponseSlbBean2<BirthdayTipBean>> response) {
                if (!hasView()) return;
                // Non-2xx statuses give a null body in Retrofit and end here with no view call;
                // otherwise isSuccess() picks SendBirthdayNodata with getMsg() or
                // SendBirthdaySuccess with getData().
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().SendBirthdayNodata(response.body().getMsg());
                } else {
                    getView().SendBirthdaySuccess(response.body().getData());
                    call.cancel();
                }

            }
        });

    }
}
