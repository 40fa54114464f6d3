/*
 * Fetches medal data for one uuid and passes it to a PersonalMedalView. The reply is wrapped in
 * ResponseSlbBean2, so the success flag and message come from isSuccess and getMsg, and the view
 * gets only the unwrapped getData value. The call is queued asynchronously, and each callback
 * returns when the presenter has no view.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.PersonalMedalBean;
import com.pelvivel.biz2.view.studycenter.PersonalMedalView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalMedalPresenter extends Presenter<PersonalMedalView> {
    /**
     * hasRank is a String, so it is sent as a JSON string, not a boolean.
     */
    public void getPersonalMedal(String url,
                                 String uuid,
                                 String hasRank) {
        JSONObject data = new JSONObject();
        data.put("uuid", uuid);
        data.put("hasRank", hasRank);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getPersonalMedal(BuildConfigyewu.SERVER_ISERVICE_NEW5+url, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<PersonalMedalBean>>() {

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<PersonalMedalBean>> call, Response<ResponseSlbBean2<PersonalMedalBean>> response) {
                        if (!hasView()) return;
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().OnPersonalMedalNodata(response.body().getMsg());
                            return;
                        }
                        // Only the payload is passed on; the wrapper and its message are not given
                        // to the view on success.
                        getView().OnPersonalMedalSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<PersonalMedalBean>> call, Throwable t) {
                        if (!hasView()) return;
                        // Transport and parse errors both end up here and show BanbenUtils' shared
                        // tip text.
                        String error_info = BanbenUtils.getInstance().net_tips;
                        getView().OnPersonalMedalFail(error_info);
                        call.cancel();
                    }
                });

    }
}
