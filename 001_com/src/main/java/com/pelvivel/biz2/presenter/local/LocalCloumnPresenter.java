/*
 * Fetches content for a set of column ids in one province and city and delivers it to the attached
 * LocalColumnView. getColumn serialises the filter to JSON and posts it under the gather base
 * path. The callback reports to onLocalColumnSuccess or onLocalColumnFail unless the view has been
 * detached.
 */
package com.pelvivel.biz2.presenter.local;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.LocalApi;
import com.pelvivel.biz2.bean.local.LocalColumnBeans;
import com.pelvivel.biz2.view.local.LocalColumnView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class LocalCloumnPresenter extends Presenter<LocalColumnView> {
    public void getColumn(String url,String ackProvince,String code,String[] mColumnids){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("province",ackProvince);
        jsonObject.put("city",code);
        // Unlike province and city, county and page are fixed: county is empty and page is the
        // string "0".
        jsonObject.put("county","");
        jsonObject.put("page","0");
        // fastjson serialises the String array as a JSON array, so {"a","b"} is sent as
        // "columnIds":["a","b"].
        jsonObject.put("columnIds",mColumnids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
        // url is joined to the gather base as is, so it must be given relative to that base.
        Call<ResponseSlbBean2<LocalColumnBeans>> dzzwTreeDeptMainCall = RetrofitNetNew2.build(LocalApi.class, getIdentifier()).getColumn(FsHttpUrls.INSTANCE.getGather() + url,body);
        dzzwTreeDeptMainCall.enqueue(new Callback<ResponseSlbBean2<LocalColumnBeans>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<LocalColumnBeans>> call, Response<ResponseSlbBean2<LocalColumnBeans>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body()==null){
                    return;
                }
                if (!response.body().isSuccess()) {
                    // When the server flag reports failure, its msg text is passed to the view
                    // unchanged.
                    getView().onLocalColumnFail(response.body().getMsg());
                } else {
                    getView().onLocalColumnSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<LocalColumnBeans>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Network errors collapse to the shared net_tips message; the exception itself is
                // not forwarded.
                String error = BanbenUtils.getInstance().net_tips;
                getView().onLocalColumnFail(error);
                call.cancel();
            }
        });
    }
}
