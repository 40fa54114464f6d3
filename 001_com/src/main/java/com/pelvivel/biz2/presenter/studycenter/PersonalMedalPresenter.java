/*
 * Loads the user's medal data for a PersonalMedalView. getPersonalMedal posts uuid and hasRank as
 * JSON, and the response is wrapped in ResponseSlbBean2. The callback unwraps it: transport errors
 * go to OnPersonalMedalFail, isSuccess() false goes to OnPersonalMedalNodata with getMsg(), and
 * otherwise getData() goes to OnPersonalMedalSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class PersonalMedalPresenter extends Presenter<PersonalMedalView> {

    /**
     * s is the whole path appended to BuildConfigyewu.SERVER_ISERVICE_NEW2, with nothing added
     * after it. hasRank is a String, so it is written as a JSON string, not a boolean.
     */
    public void getPersonalMedal(String s, String uuid, String hasRank) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", uuid);
        jsonObject.put("hasRank", hasRank);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizLorleVexApi studyApi = RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier());
        /**
         * 查询用户勋章数据
         */
        Call<ResponseSlbBean2<PersonalMedalBean>> call = studyApi.getPersonalMedal(BuildConfigyewu.SERVER_ISERVICE_NEW2 + s, requestbody);
        call.enqueue(new Callback<ResponseSlbBean2<PersonalMedalBean>>() {
            @Override
            public void onFailure(Call<ResponseSlbBean2<PersonalMedalBean>> call, Throwable t) {
                if(!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnPersonalMedalFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<ResponseSlbBean2<PersonalMedalBean>> call, Response<ResponseSlbBean2<PersonalMedalBean>> response) {
                if(!hasView()) {
                    return;
                }
                // A null body returns without any view callback.
                if(response.body()==null){
                    return;
                }
                // The wrapper is read through isSuccess() and getMsg() instead of the public
                // success and message fields that the other presenters read.
                if(!response.body().isSuccess()){
                    getView().OnPersonalMedalNodata(response.body().getMsg());
                    return;
                }
                // Only getData() is passed on; the wrapper itself and its message do not reach the
                // view on success.
                getView().OnPersonalMedalSuccess(response.body().getData());
                call.cancel();
            }
        });
    }
}
