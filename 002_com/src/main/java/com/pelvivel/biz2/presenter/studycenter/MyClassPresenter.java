/*
 * Loads one page of classes for a MyClassView. getMyClass posts idCardHash, year, status, name and
 * paging fields to the caller's base url plus "/api/personal/queryMyTbtps", and reads the reply as
 * a LorlevexMyClassBean. A null body and a transport failure both reach OnMyClassFail with the
 * same network tip. A false success flag reaches OnMyClassNodata with the server message, and a
 * success passes the whole bean to OnMyClassSuccess.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyClassBean;
import com.pelvivel.biz2.view.studycenter.MyClassView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyClassPresenter extends Presenter<MyClassView> {

    /**
     * 我的班级
     */
    public void getMyClass(String url, String idCardHash, String yearStr, String status,String name, int pagenum, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardHash",idCardHash);
        jsonObject.put("year",yearStr);
        // status and name are sent as given, with no check for null or empty values.
        jsonObject.put("status",status);
        jsonObject.put("name",name);
        // The page number goes out under the lowercase key "pagenum", unlike the "pageNum" key in
        // MyClassPartyPresenter.
        jsonObject.put("pagenum",pagenum);
        jsonObject.put("pageSize",pageSize);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyClass(url+"/api/personal/queryMyTbtps", requestBody)
                .enqueue(new Callback<LorlevexMyClassBean>() {
                    @Override
                    public void onResponse(Call<LorlevexMyClassBean> call, Response<LorlevexMyClassBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        // A null body, as for non-2xx replies, is reported to the view as a failure.
                        if (response.body()==null){
                            getView().OnMyClassFail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        // When success is false, the server's message goes to OnMyClassNodata and
                        // the call is not cancelled.
                        if (!response.body().success){
                            getView().OnMyClassNodata(response.body().message);
                            return;
                        }
                        getView().OnMyClassSuccess(response.body());

                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<LorlevexMyClassBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String msg = BanbenUtils.getInstance().net_tips;
                        // The cause in t is dropped, so every transport error shows the same text.
                        getView().OnMyClassFail(msg);
                        call.cancel();
                    }
                });
    }

}
