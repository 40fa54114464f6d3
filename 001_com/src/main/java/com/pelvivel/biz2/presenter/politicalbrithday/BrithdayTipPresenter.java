/*
 * Requests the birthday tip for one terminal and passes the result to an attached BirthdaytipView.
 * getSearch posts the terminalId as UTF-8 JSON through getbirthdaytip to
 * FsHttpUrls.INSTANCE.getGather() joined with the given path. It then returns at once, and the
 * outcome arrives later in the Retrofit callback. Both callbacks return early when hasView() is
 * false, and each calls at most one of TipFail, TipNodata or TipSuccess.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdayTipBean;
import com.pelvivel.biz2.view.politicalbrithday.BirthdaytipView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class BrithdayTipPresenter extends Presenter<BirthdaytipView> {

    public void getSearch(String categoryBygoodsList,String terminalId){
        JSONObject jsonObject = new JSONObject();
        // fastjson leaves null values out of toString() by default, so a null terminalId sends {}
        // instead of a null field.
        jsonObject.put("terminalId",terminalId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
        String paths = FsHttpUrls.INSTANCE.getGather()+categoryBygoodsList;
        callBacks.getbirthdaytip(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<BirthdayTipBean>>() {
            @Override
            public void onFailure(Call<ResponseSlbBean2<BirthdayTipBean>> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                // The view gets the shared net_tips string from BanbenUtils, not any detail from
                // t.
                getView().TipFail(net_tips);
                call.cancel();

            }

            @Override
            public void onResponse(Call<ResponseSlbBean2<BirthdayTipBean>> call, Response<ResponseSlbBean2<BirthdayTipBean>> response) {
                if (!hasView()) return;
                if (response.body() == null) return;
                // A false isSuccess() forwards the server's getMsg() text; a true one forwards
                // getData(), which is passed on without a null check.
                if (!response.body().isSuccess()) {
                    getView().TipNodata(response.body().getMsg());
                } else {
                    getView().TipSuccess(response.body().getData());
                    call.cancel();
                }

            }
        });


    }
}
