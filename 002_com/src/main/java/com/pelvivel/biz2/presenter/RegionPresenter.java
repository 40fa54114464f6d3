/*
 * Loads region tree levels for a tree client and saves the user's chosen province, city, district
 * and street. Tree loads report to the primary RegionTreeView through getView. save reports to a
 * separate SaveTreeView held in a field, which must be set with setSaveTreeView before save's
 * response arrives and is cleared in onDestory. The two getTree overloads differ only in whether
 * userId is added, and all three methods post UTF-8 JSON to the gather base plus a url from the
 * caller.
 */
package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizRegionApi;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.bean.region.SaveRegionYewu;
import com.pelvivel.biz2.view.RegionTreeView;
import com.pelvivel.biz2.view.SaveTreeView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择业务区域
 */
public class RegionPresenter extends Presenter<RegionTreeView> {

    /**
     * Must be called before save, or the null check in the save callback drops its results.
     */
    public void setSaveTreeView(SaveTreeView saveTreeView) {
        this.saveTreeView = saveTreeView;
    }

    private SaveTreeView saveTreeView;

    /**
     * Clearing the secondary view here is what stops save callbacks after destruction, because
     * they check this field instead of hasView.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        saveTreeView=null;
    }

    /**
     * 获取区域树
     *
     * @param url      接口地址
     * @param treeName treeClientId
     * @param amdId    父级ID
     */

    public void getTree(String url, String treeName, String amdId) {

        // The body sends treeName as treeClientId and amdId as given, with no userId.
        JSONObject j = new JSONObject();
        j.put("treeClientId", treeName);
        j.put("amdId", amdId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), j.toString());
        RetrofitNetNew2.build(BizRegionApi.class, getIdentifier()).getTree(FsHttpUrls.INSTANCE.getGather() + url, body).enqueue(new Callback<ResponseSlbBean2<RegionBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<RegionBean>> call, Response<ResponseSlbBean2<RegionBean>> response) {
                if (!hasView()) {
                    return;
                }
                // Unlike the city presenters, a null body is reported as a failure with the HTTP
                // status message, so an attached view gets a callback in every branch.
                if (response.body() == null) {
                    getView().onTreeFail(response.message());
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onTreeFail(response.body().getMsg());
                    return;
                }
                getView().onTreeSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<RegionBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onTreeFail(msg);
                call.cancel();

            }
        });


    }

    /**
     * 获取区域树（带用户ID）
     *
     * @param url              接口地址
     * @param personClientId   userId
     * @param administrativeId amdId
     * @param treeName         treeClientId
     */
    public void getTree(String url, String personClientId, String administrativeId, String treeName) {
        // Same request as the three-argument overload plus userId. Mind the argument order:
        // personClientId comes second and treeName last, while the other overload takes treeName
        // second.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("treeClientId", treeName);
        jsonObject.put("amdId", administrativeId);
        jsonObject.put("userId", personClientId);

        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizRegionApi.class, getIdentifier())
                .getTree(FsHttpUrls.INSTANCE.getGather() + url, requestBodyJson)
                .enqueue(new Callback<ResponseSlbBean2<RegionBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<RegionBean>> call, Response<ResponseSlbBean2<RegionBean>> response) {
                        if (!hasView()) {
                            return;
                        }
                        if (response.body() == null) {
                            getView().onTreeFail(response.message());
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            getView().onTreeFail(response.body().getMsg());
                            return;
                        }
                        // Success delivers the same RegionBean type as the other overload, so the
                        // view cannot tell which overload produced it.
                        getView().onTreeSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<RegionBean>> call, Throwable t) {
                        if (!hasView()) {
                            return;
                        }
                        String msg = BanbenUtils.getInstance().net_tips;
                        getView().onTreeFail(msg);
                        call.cancel();

                    }
                });

    }


    /**
     * 保存行政区域选择
     *
     * @param url      接口地址
     * @param userId   用户ID
     * @param gsonPro  省
     * @param gsonCity 市
     * @param gsonDis  区
     * @param gsonStr  街道
     */

    public void save(String url, String userId, RegionBean.RootBean gsonPro, RegionBean.TreeBean gsonCity, RegionBean.TreeBean gsonDis, RegionBean.TreeBean gsonStr) {
        // The region beans are put as objects and serialized by fastjson when toString runs, so
        // their getters decide the JSON shape of each level.
        JSONObject j = new JSONObject();
        j.put("userId", userId);
        j.put("province", gsonPro);
        j.put("city", gsonCity);
        // District and street are optional; passing null stores a null entry for those keys.
        j.put("region", gsonDis == null ? null : gsonDis);
        j.put("street", gsonStr == null ? null : gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), j.toString());
        RetrofitNetNew2.build(BizRegionApi.class, getIdentifier()).save(FsHttpUrls.INSTANCE.getGather() + url, body).enqueue(new Callback<ResponseSlbBean2<SaveRegionYewu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<SaveRegionYewu>> call, Response<ResponseSlbBean2<SaveRegionYewu>> response) {
                // Checks saveTreeView instead of hasView, so save results go only to the secondary
                // view and are dropped when none is set.
                if (saveTreeView==null) {
                    return;
                }
                // A null body reports the HTTP message through onSaveTreeFail.
                if (response.body() == null) {
                    saveTreeView.onSaveTreeFail(response.message());
                    return;
                }
                if (!response.body().isSuccess()) {
                    saveTreeView.onSaveTreeFail(response.body().getMsg());
                    return;
                }
                saveTreeView.onSaveTreeSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<SaveRegionYewu>> call, Throwable t) {
                if (saveTreeView==null) {
                    return;
                }
                // Network failures show the shared tip instead of the throwable's message.
                String msg = BanbenUtils.getInstance().net_tips;
                saveTreeView.onSaveTreeFail(msg);
                call.cancel();

            }
        });
    }

}
