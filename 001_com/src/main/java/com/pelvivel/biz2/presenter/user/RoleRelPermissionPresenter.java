/*
 * Posts a JSON body listing client IDs with type APP to a fixed permission endpoint and reports
 * the decoded RoleRelPermissionBean to the attached view. The request runs through Retrofit's
 * enqueue, so the result arrives in one of two callbacks after getRoleRelPermissionList has
 * already returned. Each callback checks hasView first, so nothing reaches a view that has gone
 * away. A network failure shows the net_tips text from BanbenUtils, a false success flag shows a
 * fixed message, and success passes the whole bean.
 */
package com.pelvivel.biz2.presenter.user;

import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.RoleRelPermissionBean;
import com.pelvivel.biz2.view.user.RoleRelPermissionView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class RoleRelPermissionPresenter extends Presenter<RoleRelPermissionView> {

    public void getRoleRelPermissionList(List<String> clientId) {

        Map<String, Object> map = new HashMap<>();
        // Gson writes the list as a JSON array, so a clientId of ["a","b"] yields
        // {"clientIds":["a","b"],"type":"APP"}; key order may vary, since HashMap keeps none.
        map.put("clientIds",clientId);
        map.put("type","APP");
        Gson gson = new Gson();
        String json = gson.toJson(map);

        RequestBody rb = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        RetrofitNetNew2.build(BizUserApi.class, getIdentifier()).getRoleRelPermissionList(
                "https://gw.portal.example/gwapi/intersso/sso/api/permission/getRoleRelPermissionList",rb)
                .enqueue(new Callback<RoleRelPermissionBean>() {
                    @Override
                    public void onFailure(Call<RoleRelPermissionBean> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String str = BanbenUtils.getInstance().net_tips;
                        getView().OnRelPermissFail(str);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<RoleRelPermissionBean> call, Response<RoleRelPermissionBean> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            // A fixed message is sent here, not text taken from the response body.
                            getView().OnRelPermissNodata("接口请求失败");
                        } else {
                            getView().OnRelPermissSuccess(response.body());
                            call.cancel();
                        }
                    }
                });
    }
}
