/*
 * Posts login values to the sso oauth/token/format path and reports the outcome to a FloginView.
 * getlogin2 collects the form values in a string map, passes verification as a separate argument
 * to the API method, and enqueues the call. Before the usual body checks, the callback checks the
 * HTTP status. The view then hears Onlogin2Fail, Onlogin2Nodata or Onlogin2Success.
 */
package com.pelvivel.biz2.presenter.user;

import android.text.TextUtils;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.view.user.FloginView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FloginPresenter extends Presenter<FloginView> {

    public void getlogin2(String read_type, String grant_type, String password, String username, String captchaVerification_parent,
                          String refresh_token, String verification, String verificationCodeToken, String verificationCode,String validateCodeType) {
        // The values go in a Map<String, String> rather than a JSON body; the getlogin2
        // declaration in BizUserApi decides how the map is encoded.
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", grant_type);

        map.put("password", password);
        map.put("username", username);

        map.put("captchaVerification", captchaVerification_parent);

        // refresh_token is added only when TextUtils.isEmpty finds it neither null nor empty.
        // Every other key is put regardless of its value, so a null password still takes up its
        // key.
        if (!TextUtils.isEmpty(refresh_token)) {
            map.put("refresh_token", refresh_token);
        }

        map.put("verificationCodeToken", verificationCodeToken);
        map.put("verificationCode", verificationCode);
        map.put("validateCodeType", validateCodeType);

        // verification is not in the map; it travels as its own argument to getlogin2.
        Call<ResponseSlbBean2<FloginBean>> call = RetrofitNetNew2.build(BizUserApi.class, getIdentifier())
                .getlogin2(read_type + "/sso/oauth/token/format", verification, map);
        call.enqueue(new Callback<ResponseSlbBean2<FloginBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FloginBean>> call, Response<ResponseSlbBean2<FloginBean>> response) {
                if (!hasView()) {
                    return;
                }
                // This check comes before the body check because Retrofit leaves body() null on
                // non-2xx replies. Without it, such a reply would fall into the null-body return
                // and the view would hear nothing. Any status other than exactly 200, including
                // another 2xx, counts as failure and the HTTP reason phrase is shown.
                if (response.code() != 200) {
                    getView().Onlogin2Fail(response.message());
                    return;
                }
                // A null body is still possible on a 200 with an empty body; in that case no view
                // method runs.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().Onlogin2Nodata(response.body().getMsg());
                    return;
                }
                getView().Onlogin2Success(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FloginBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Transport failures also use Onlogin2Fail, with net_tips, so the view gets the
                // same callback for an HTTP status failure and a transport failure.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().Onlogin2Fail(errorMsg);
                call.cancel();
            }
        });
    }
}
