/*
 * Fetches class-hour data for one year and passes it to an FClassHourView. getUserClassHour posts
 * a body holding only the year to a URL built from SERVER_ISERVICE_NEW2, read_type and a fixed
 * class-hour path. The enqueued callback then picks one of three view methods based on the
 * outcome.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FClassHourBean;
import com.pelvivel.biz2.view.user.FClassHourView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FClassHoursPresenter extends Presenter<FClassHourView> {

    /**
     * year goes out as a JSON string. The URL is SERVER_ISERVICE_NEW2 + read_type +
     * "/api/mine/v1/app/class/hour", with no separator added between the first two parts.
     */
    public void getUserClassHour(String read_type, String year) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", year);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2<FClassHourBean>> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).getUserClassHour(BuildConfigyewu.SERVER_ISERVICE_NEW2 + read_type + "/api/mine/v1/app/class/hour", body);
        call.enqueue(new Callback<ResponseSlbBean2<FClassHourBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FClassHourBean>> call, Response<ResponseSlbBean2<FClassHourBean>> response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit leaves body() null for non-2xx statuses, so such a reply ends here
                // without any view call.
                if (response.body() == null) return;
                // A parsed body whose success flag is false goes to OnClassHourNodata with the
                // server message; only a successful one reaches OnClassHourSuccess with getData().
                if (!response.body().isSuccess()) {
                    getView().OnClassHourNodata(response.body().getMsg());
                    return;
                }
                getView().OnClassHourSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FClassHourBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // A transport failure reports net_tips, a shared text read from the BanbenUtils
                // singleton, instead of the Throwable's message.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnClassHourFail(errorMsg);
                call.cancel();
            }
        });
    }
}
