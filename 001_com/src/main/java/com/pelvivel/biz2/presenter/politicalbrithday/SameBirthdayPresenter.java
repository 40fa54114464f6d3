/*
 * Asks the server for same-birthday member data and reports it to an attached SameBirthdayView.
 * getSamenumber posts an empty JSON object through SamebirthdayNum to
 * BuildConfigyewu.SERVER_ISERVICE_NEW2 joined with the given path, so the path alone selects what
 * comes back. Results arrive asynchronously. Each callback returns at once when hasView() is false
 * and otherwise makes at most one of SameBirthdayFail, SameBirthdayNodata or SameBirthdaySuccess.
 */
package com.pelvivel.biz2.presenter.politicalbrithday;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdaySameMumberBean;
import com.pelvivel.biz2.view.politicalbrithday.SameBirthdayView;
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

public class SameBirthdayPresenter extends Presenter<SameBirthdayView> {
        public void getSamenumber(String birthdayPlaymateSort){
            // No fields are added, so the body is always {}, and the POST still carries a JSON
            // content type with UTF-8 charset.
            JSONObject jsonObject = new JSONObject();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
            BizpoliticalbrithdayApi callBacks = RetrofitNetNew2.build(BizpoliticalbrithdayApi.class, getIdentifier());
            String paths = BuildConfigyewu.SERVER_ISERVICE_NEW2+birthdayPlaymateSort;
            callBacks.SamebirthdayNum(paths,requestBody).enqueue(new Callback<ResponseSlbBean2<BirthdaySameMumberBean>>() {
                @Override
                public void onFailure(Call<ResponseSlbBean2<BirthdaySameMumberBean>> call, Throwable t) {
                    if (!hasView()) return;
                    String net_tips = BanbenUtils.getInstance().net_tips;
                    getView().SameBirthdayFail(net_tips);
                    call.cancel();

                }

                @Override
                public void onResponse(Call<ResponseSlbBean2<BirthdaySameMumberBean>> call, Response<ResponseSlbBean2<BirthdaySameMumberBean>> response) {
                    // A null body, which Retrofit gives for non-2xx statuses, produces no view
                    // call; after that, isSuccess() routes either the server message or the data.
                    if (!hasView()) return;
                    if (response.body() == null) return;
                    if (!response.body().isSuccess()) {
                        getView().SameBirthdayNodata(response.body().getMsg());
                    } else {
                        getView().SameBirthdaySuccess(response.body().getData());
                        call.cancel();
                    }

                }
            });


        }
}
