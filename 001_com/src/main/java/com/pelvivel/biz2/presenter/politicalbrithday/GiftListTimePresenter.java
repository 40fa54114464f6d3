/*
 * Queries gift-list time data for a caller-chosen category and reports it to an attached
 * GiftListTimeView. getSearch posts the category as UTF-8 JSON through getGiftListTime to
 * BuildConfigyewu.SERVER_ISERVICE_NEW2 followed by the recieved path. The answer comes back
 * asynchronously. Each callback does nothing once hasView() is false, so a screen whose view is
 * gone is not touched.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListTime;
import com.pelvivel.biz2.view.politicalbrithday.GiftListTimeView;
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

public class GiftListTimePresenter extends Presenter<GiftListTimeView> {

    /**
     * recieved is the path suffix, not a flag, and is concatenated straight onto the base, so base
     * "A/" and recieved "b" give "A/b".
     */
    public void getSearch(String recieved,String category){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("category",category);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
        String paths = BuildConfigyewu.SERVER_ISERVICE_NEW2+recieved;
        callBacks.getGiftListTime(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<GiftListTime>>() {
            @Override
            public void onFailure(Call<ResponseSlbBean2<GiftListTime>> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                // Any transport failure shows the fixed net_tips text, and t is not inspected.
                getView().GiftListTimeFail(net_tips);
                call.cancel();

            }

            @Override
            public void onResponse(Call<ResponseSlbBean2<GiftListTime>> call, Response<ResponseSlbBean2<GiftListTime>> response) {
                if (!hasView()) return;
                if (response.body() == null) return;
                // isSuccess() on the decoded body separates server-side refusals, shown with
                // getMsg(), from data passed to GiftListTimeSuccess; a null body from a non-2xx
                // status was already dropped above.
                if (!response.body().isSuccess()) {
                    getView().GiftListTimeNodata(response.body().getMsg());
                } else {
                    getView().GiftListTimeSuccess(response.body().getData());
                    call.cancel();
                }

            }
        });

    }
}
