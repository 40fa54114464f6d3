/*
 * Loads region tree levels and saves a chosen province/city/region/street selection through
 * BizRegionApi, sending each request as a JSON body built with fastjson. Tree lookups report to
 * the presenter's attached RegionTreeView and are skipped once hasView() is false. Save results go
 * instead to a separate SaveTreeView, which must be attached with setSaveTreeView before save is
 * called; while it is null, the callbacks drop the result. onDestory clears that second view, so
 * save responses that arrive after teardown are ignored.
 */
package com.pelvivel.biz2.presenter;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class RegionPresenter extends Presenter<RegionTreeView> {

    /**
     * Second listener, used only by save. The base Presenter does not manage it, so its lifetime
     * is handled by setSaveTreeView and onDestory.
     */
    private SaveTreeView saveTreeView;

    /**
     * Requests one tree level. The body carries treeClientId from code plus amdId, and urlName is
     * appended to the gather host, so the same method serves different tree endpoints.
     */
    public void getTree(String urlName, String code, String amdId) {

        JSONObject obj = new JSONObject();
        obj.put("treeClientId", code);
        obj.put("amdId", amdId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizRegionApi.class, getIdentifier())
                .getTree(FsHttpUrls.INSTANCE.getGather() + urlName, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<RegionBean>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<RegionBean>> call, Throwable t) {
                        //View离开流程了,不做任何事情
                        if (!hasView()) return;
                        String errMsg = BanbenUtils.getInstance().net_tips;
                        getView().onTreeFail(errMsg);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<RegionBean>> call, Response<ResponseSlbBean2<RegionBean>> response) {
                        //View离开流程了,不做任何事情
                        if (!hasView()) return;
                        // With no body, the HTTP status message is shown instead. For example, an
                        // error status with an empty body still reaches onTreeFail rather than
                        // being ignored.
                        if (response.body() == null) {
                            getView().onTreeFail(response.message());
                        } else {
                            // Success is decided by the wrapper's isSuccess flag, not by a numeric
                            // code as in the user info presenter.
                            if (!response.body().isSuccess()) {
                                getView().onTreeFail(response.body().getMsg());
                            } else {
                                getView().onTreeSuccess(response.body().getData());
                                call.cancel();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        // The base teardown runs first, and then the save listener is released, so no save
        // callback can reach a destroyed screen.
        super.onDestory();
        saveTreeView = null;
    }

    /**
     * Province is a root node, while city, region and street are tree nodes. Region and street may
     * be null, e.g. when the selection stops at city level.
     */
    public void save(String urlName, String userId, RegionBean.RootBean province,
                     RegionBean.TreeBean city, RegionBean.TreeBean region, RegionBean.TreeBean street) {

        JSONObject obj = new JSONObject();
        obj.put("userId", userId);
        obj.put("province", province);
        obj.put("city", city);

        // The conditional passes the value through unchanged, so a null node is put into the
        // object as it is.
        obj.put("region", region == null ? null : region);
        obj.put("street", street == null ? null : street);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizRegionApi.class, getIdentifier())
                .save(FsHttpUrls.INSTANCE.getGather() + urlName, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<SaveRegionYewu>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<SaveRegionYewu>> call, Throwable t) {
                        //View离开流程了,不做任何事情
                        if (saveTreeView == null) return;
                        // Network failures show the shared net_tips text rather than the
                        // Throwable's message.
                        String errMsg = BanbenUtils.getInstance().net_tips;
                        saveTreeView.onSaveTreeFail(errMsg);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<SaveRegionYewu>> call, Response<ResponseSlbBean2<SaveRegionYewu>> response) {
                        //View离开流程了,不做任何事情
                        if (saveTreeView == null) return;
                        if (response.body() == null) {
                            saveTreeView.onSaveTreeFail(response.message());
                        } else {
                            if (!response.body().isSuccess()) {
                                saveTreeView.onSaveTreeFail(response.body().getMsg());
                            } else {
                                saveTreeView.onSaveTreeSuccess(response.body().getData());
                                call.cancel();
                            }
                        }
                    }
                });

    }

    /**
     * Variant of the tree request that also sends userId. The arguments map to keys as
     * currentTreeClientId to treeClientId, treeClientIdIsCity to amdId and treeClientIdIsProvince
     * to userId, so callers must pass them in that order.
     */
    public void getTree(String url, String treeClientIdIsProvince, String treeClientIdIsCity, String currentTreeClientId) {

        JSONObject obj = new JSONObject();
        obj.put("treeClientId", currentTreeClientId);
        obj.put("amdId", treeClientIdIsCity);
        obj.put("userId", treeClientIdIsProvince);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizRegionApi.class, getIdentifier())
                .getTree(FsHttpUrls.INSTANCE.getGather() + url, requestBody)
                .enqueue(new Callback<ResponseSlbBean2<RegionBean>>() {
                    @Override
                    public void onFailure(Call<ResponseSlbBean2<RegionBean>> call, Throwable t) {
                        //View离开流程了,不做任何事情
                        if (!hasView()) return;
                        String errMsg = BanbenUtils.getInstance().net_tips;
                        getView().onTreeFail(errMsg);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ResponseSlbBean2<RegionBean>> call, Response<ResponseSlbBean2<RegionBean>> response) {
                        //View离开流程了,不做任何事情
                        if (!hasView()) return;
                        if (response.body() == null) {
                            getView().onTreeFail(response.message());
                        } else {
                            if (!response.body().isSuccess()) {
                                getView().onTreeFail(response.body().getMsg());
                            } else {
                                getView().onTreeSuccess(response.body().getData());
                                call.cancel();
                            }
                        }
                    }
                });
    }

    /**
     * Must be called before save. Passing null detaches the listener, and later save responses are
     * then silently dropped.
     */
    public void setSaveTreeView(SaveTreeView saveTreeView) {
        this.saveTreeView = saveTreeView;
    }
}
