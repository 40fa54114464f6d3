/*
 * The caller gives a base address, and the fixed path "/api/personal/queryMyCertificateList" is
 * added to it. The body carries idCardHash, year and two paging ints. The callback checks
 * hasView(), then the body, then the bean's success field before calling the view.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerBean;
import com.pelvivel.biz2.view.studycenter.MyCerView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * Loads a page of certificates from the personal query path and hands the whole LorlevexMyCerBean
 * to the view.
 */
public class MyCerPresenter  extends Presenter<MyCerView> {

    /**
     * idcard is stored under idCardHash exactly as passed; both paging values are ints and so
     * appear as JSON numbers.
     */
    public void getMyCer(String url, String idcard, String year,
                         int pagenum, int pagesize) {
        JSONObject jsonmap = new JSONObject();
        jsonmap.put("idCardHash",idcard);
        jsonmap.put("year",year);
        jsonmap.put("pagenum",pagenum);
        jsonmap.put("pageSize",pagesize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonmap.toString());
        // For a base "B" the request goes to "B/api/personal/queryMyCertificateList"; a trailing
        // slash on url would double the separator.
        RetrofitNetNew2.build(BizLorleVexApi.class,getIdentifier()).getMyCer(url+"/api/personal/queryMyCertificateList",requestBody).enqueue(new Callback<LorlevexMyCerBean>() {
                    @Override
                    public void onResponse(Call<LorlevexMyCerBean> call, Response<LorlevexMyCerBean> response) {
                        if (!hasView()) return;
                        // Retrofit returns a null body for error statuses, and this branch then
                        // leaves the view without any callback.
                        if (response.body()==null){
                            return;
                        }
                        // The server's message field is what OnMyCerNodata shows when success is
                        // false.
                        if(!response.body().success){
                            getView().OnMyCerNodata(response.body().message);
                            return;
                        }
                        getView().OnMyCerSuccess(response.body());
                        call.cancel();//取消请求
                    }

                    @Override
                    public void onFailure(Call<LorlevexMyCerBean> call, Throwable t) {
                        // Stops before getView() when the view has detached.
                        if (!hasView()) return;

                        String errorMsg = BanbenUtils.getInstance().net_tips;
                        // Every failure, network or parsing, shows the same net_tips text.
                        getView().OnMyCerFail(errorMsg);
                        call.cancel();//取消请求
                    }
                });
    }


}
