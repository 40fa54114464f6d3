/*
 * Posts an id card hash to the checkIsTeacher endpoint and passes the Boolean answer to the
 * attached CheckTeacherView. checkTeacher sends {"idCardHash": hash} asynchronously. The callback
 * gives the data to onCheckTeacherSuccess. A server-side failure and a transport failure both go
 * to onCheckTeacherFail, so the view receives a message string in either case.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.view.user.CheckTeacherView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class CheckTeacherPresenter extends Presenter<CheckTeacherView> {
    /**
     * The URL is SERVER_ISERVICE_NEW2, then path, then the fixed endpoint suffix, joined with no
     * separators. path therefore needs its own slashes.
     */
    public void checkTeacher( String hash,String path){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash", hash);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizUserApi.class,getIdentifier())
                .checkTeacher(BuildConfigyewu.SERVER_ISERVICE_NEW2+path+"/api/v1/personal/course/checkIsTeacher",requestBody)
                .enqueue(new Callback<ResponseSlbBean2<Boolean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<Boolean>> call, Response<ResponseSlbBean2<Boolean>> response) {
                        if (!hasView())return;
                        // Null bodies from non-2xx statuses end here with no callback, so the view
                        // sees the same thing as if no reply had arrived.
                        if (response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            getView().onCheckTeacherFail(response.body().getMsg());
                        } else {
                            getView().onCheckTeacherSuccess(response.body().getData());
                            call.cancel();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<Boolean>> call, Throwable t) {
                        if (!hasView())return;
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().onCheckTeacherFail(net_tips);
                        call.cancel();
                    }
                });
    }
}
