package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.Biz1Api;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a navigation level (bottom bar, top tabs, region categories or apps) from the workbench and
 * reports it to FCate1View. The tag passed with a request comes back as the first argument of
 * OnCate1Success, so a screen can tell its requests apart.
 */
public class FCate1Presenter extends Presenter<FCate1View> {

    /**
     * @param path     the navigation path, joined onto the workbench base
     * @param params   extra selection text ("" for none)
     * @param ver      navigation version
     * @param resource resource flag
     * @param code     navigation code (e.g. "regional")
     * @param city     the city the navigation is for
     * @param parentId the parent navigation id ("" for the top level); also the callback tag
     */
    public void getcate1list(String path, String params, String ver, String resource, String code, String city, final String parentId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(query(params, ver, resource, code, city, parentId));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getcate1(FsHttpUrls.INSTANCE.getWorkbench() + path, body)
                .enqueue(new Cate1Callback(parentId));
    }

    /**
     * The same query for one user (e.g. the home page's app area, whose entries depend on who is
     * signed in): userId goes out with the other fields.
     */
    public void getcate1list(String path, String userId, String params, String ver, String resource, String code, String city, final String parentId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(query(params, ver, resource, code, city, parentId));
        jsonObject.put("userId", userId == null ? "" : userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getcate1(FsHttpUrls.INSTANCE.getWorkbench() + path, body)
                .enqueue(new Cate1Callback(parentId));
    }

    /**
     * The same query as {@link #getcate1list}, sent as URL parameters of a GET request.
     */
    public void getcate1list2(String path, String params, String ver, String resource, String code, String city, final String parentId) {
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getcate1ByQuery(FsHttpUrls.INSTANCE.getWorkbench() + path, query(params, ver, resource, code, city, parentId))
                .enqueue(new Cate1Callback(parentId));
    }

    /**
     * The apps of a region.
     *
     * @param path     the app list path, joined onto the workbench base
     * @param code     navigation code (e.g. "regional"); also the callback tag
     * @param city     the city whose apps are listed
     * @param ver      navigation version
     * @param resource resource flag
     */
    public void getapplist(String path, final String code, String city, String ver, String resource) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("city", city);
        jsonObject.put("ver", ver);
        jsonObject.put("resource", resource);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(Biz1Api.class, getIdentifier())
                .getcate1(FsHttpUrls.INSTANCE.getWorkbench() + path, body)
                .enqueue(new Cate1Callback(code));
    }

    private static Map<String, String> query(String params, String ver, String resource, String code, String city, String parentId) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("params", params == null ? "" : params);
        map.put("ver", ver == null ? "" : ver);
        map.put("resource", resource == null ? "" : resource);
        map.put("code", code == null ? "" : code);
        map.put("city", city == null ? "" : city);
        map.put("parentId", parentId == null ? "" : parentId);
        return map;
    }

    private class Cate1Callback implements Callback<ResponseSlbBean2<BjyyBeanYewu4>> {
        private final String tag;

        Cate1Callback(String tag) {
            this.tag = tag;
        }

        @Override
        public void onResponse(Call<ResponseSlbBean2<BjyyBeanYewu4>> call, Response<ResponseSlbBean2<BjyyBeanYewu4>> response) {
            if (!hasView()) {
                return;
            }
            ResponseSlbBean2<BjyyBeanYewu4> result = response.body();
            if (result == null) {
                getView().OnCate1Fail(BanbenUtils.getInstance().net_tips);
                return;
            }
            if (!Boolean.TRUE.equals(result.isSuccess())) {
                getView().OnCate1Fail(result.getMsg());
                return;
            }
            BjyyBeanYewu4 data = result.getData();
            if (data == null || data.getData() == null || data.getData().isEmpty()) {
                getView().OnCate1Nodata(result.getMsg());
                return;
            }
            getView().OnCate1Success(tag, data);
            call.cancel();
        }

        @Override
        public void onFailure(Call<ResponseSlbBean2<BjyyBeanYewu4>> call, Throwable t) {
            if (!hasView()) {
                return;
            }
            getView().OnCate1Fail(BanbenUtils.getInstance().net_tips);
            call.cancel();
        }
    }
}
