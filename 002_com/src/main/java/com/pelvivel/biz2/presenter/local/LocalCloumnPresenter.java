/*
 * Loads column content for a province and city. getColumn sends the province, the city and the
 * list of column ids in one JSON body to the gather base plus the given path. It passes the
 * outcome to the attached LocalColumnView. If the view has detached or the body is empty, the
 * callback ends without notifying anyone. A false success flag reports the server's message, and a
 * transport error reports the shared network tip.
 */
package com.pelvivel.biz2.presenter.local;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class LocalCloumnPresenter extends Presenter<LocalColumnView> {


    public void getColumn(String url, String province, String city, String[] columnIds) {
        JSONObject regJson = new JSONObject();
        regJson.put("province", province);
        regJson.put("city", city);
        // County is always empty and page is always the string "1", so the caller cannot choose
        // them.
        regJson.put("county", "");
        regJson.put("page", "1");
        // fastjson writes the Java array as a JSON array, so new String[]{"a","b"} becomes
        // "columnIds":["a","b"] and several columns are requested in one call.
        regJson.put("columnIds", columnIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), regJson.toString());
        Call<ResponseSlbBean2<LocalColumnBeans>> call = RetrofitNetNew2.build(LocalApi.class, getIdentifier()).getColumn(FsHttpUrls.INSTANCE.getGather() + url, body);

        call.enqueue(new Callback<ResponseSlbBean2<LocalColumnBeans>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<LocalColumnBeans>> call, Response<ResponseSlbBean2<LocalColumnBeans>> response) {
                if (!hasView()) return;
                if (response.body() == null) return;  //接口返回错误控制
                if (!response.body().isSuccess()) {
                    getView().onLocalColumnFail(response.body().getMsg());
                    return;
                }
                getView().onLocalColumnSuccess(response.body().getData());
                // cancel runs only after the view has received the data; the early-return branches
                // above skip it.
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<LocalColumnBeans>> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onLocalColumnFail(net_tips);
                call.cancel();
            }
        });
    }
}
