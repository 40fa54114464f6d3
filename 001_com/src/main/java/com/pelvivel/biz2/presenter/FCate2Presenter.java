package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.view.FCate2View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the second navigation level (the apps of one region category, or the region's app list)
 * from the workbench and reports it to FCate2View. The tag passed with a request comes back as the
 * first argument of OnCate2Success.
 */
public class FCate2Presenter extends Presenter<FCate2View> {

    /**
     * The apps under one category.
     *
     * @param path     the app list path, joined onto the workbench base
     * @param params   extra selection text ("" for none)
     * @param ver      navigation version
     * @param resource resource flag
     * @param code     navigation code (e.g. "regional")
     * @param city     the city the apps are for
     * @param parentId the category id; also the callback tag
     */
    public void getcate1list(String path, String params, String ver, String resource, String code, String city, final String parentId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("params", params == null ? "" : params);
        jsonObject.put("ver", ver == null ? "" : ver);
        jsonObject.put("resource", resource == null ? "" : resource);
        jsonObject.put("code", code == null ? "" : code);
        jsonObject.put("city", city == null ? "" : city);
        jsonObject.put("parentId", parentId == null ? "" : parentId);
        request(path, jsonObject, parentId);
    }

    /**
     * All apps of a region.
     *
     * @param path     the app list path, joined onto the workbench base
     * @param ver      navigation version
     * @param resource resource flag
     * @param code     navigation code (e.g. "regional"); also the callback tag
     * @param city     the city whose apps are listed
     */
    public void getcate2list(String path, String ver, String resource, final String code, String city) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ver", ver == null ? "" : ver);
        jsonObject.put("resource", resource == null ? "" : resource);
        jsonObject.put("code", code == null ? "" : code);
        jsonObject.put("city", city == null ? "" : city);
        request(path, jsonObject, code);
    }

    private void request(String path, JSONObject query, final String tag) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), query.toString());
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getcate1(FsHttpUrls.INSTANCE.getWorkbench() + path, body)
                .enqueue(new Callback<ResponseSlbBean2<BjyyBeanYewu4>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<BjyyBeanYewu4>> call, Response<ResponseSlbBean2<BjyyBeanYewu4>> response) {
                        if (!hasView()) {
                            return;
                        }
                        ResponseSlbBean2<BjyyBeanYewu4> result = response.body();
                        if (result == null) {
                            getView().OnCate2Fail(BanbenUtils.getInstance().net_tips);
                            return;
                        }
                        if (!Boolean.TRUE.equals(result.isSuccess())) {
                            getView().OnCate2Fail(result.getMsg());
                            return;
                        }
                        BjyyBeanYewu4 data = result.getData();
                        if (data == null || data.getData() == null || data.getData().isEmpty()) {
                            getView().OnCate2Nodata(result.getMsg());
                            return;
                        }
                        getView().OnCate2Success(tag, data);
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<BjyyBeanYewu4>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        getView().OnCate2Fail(BanbenUtils.getInstance().net_tips);
                        call.cancel();
                    }
                });
    }
}
