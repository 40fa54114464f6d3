/*
 * Here url is a base address and the fixed path "/api/cert/list" is appended to it. Page number
 * and size travel as JSON numbers, and the success test reads the bean's public success field.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerPartyBean;
import com.pelvivel.biz2.view.studycenter.MyCerPartyView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * Loads a page of certificates and passes the whole LorlevexMyCerPartyBean to the view.
 */
public class MyCerPartyPresenter extends Presenter<MyCerPartyView> {

    /**
     * pagenum and pagesize are ints sent as "pageNum" and "pageSize", so 1 and 10 become
     * "pageNum":1,"pageSize":10; idcard goes under idCardHash.
     */
    public void getMyCer(String url, String idcard, String year,
                         int pagenum, int pagesize) {
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("idCardHash",idcard);
        jsonmap.put("year",year);
        jsonmap.put("pageNum",pagenum);
        jsonmap.put("pageSize",pagesize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonmap.toString());
        // url must be the base without a trailing slash: "B" yields "B/api/cert/list", while "B/"
        // would yield "B//api/cert/list".
        RetrofitNetNew2.build(BizLorleVexApi.class,getIdentifier()).getMyCerParty(url+"/api/cert/list",requestBody).enqueue(new Callback<LorlevexMyCerPartyBean>() {
            @Override
            public void onFailure(Call<LorlevexMyCerPartyBean> call, Throwable t) {
                // The view may be gone when the failure arrives, so nothing is reported then.
                if (!hasView()) return;

                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnMyCerFail(errorMsg);
                call.cancel();//取消请求
            }

            @Override
            public void onResponse(Call<LorlevexMyCerPartyBean> call, Response<LorlevexMyCerPartyBean> response) {
                if (!hasView()) return;
                // A null body, as Retrofit gives on non-2xx statuses, ends processing with no view
                // call.
                if (response.body()==null){
                    return;
                }
                // success false routes only the bean's message to OnMyCerNodata.
                if(!response.body().success){
                    getView().OnMyCerNodata(response.body().message);
                    return;
                }
                getView().OnMyCerSuccess(response.body());
                call.cancel();//取消请求
            }
        });
    }


}
