/*
 * Loads a grouped work list from the gather service and reports it to the HomeWordList view
 * attached through the base presenter. Both request methods post a JSON body to the same
 * getWorkList endpoint and share the same response handling. A missing view or body is ignored, a
 * server failure or network error goes to onWordListFail, absent data goes to onWordListNodata,
 * and anything else goes to onWordListSuccess. Because both methods feed the same view callbacks,
 * the view cannot tell which request produced a given result.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.pelvivel.biz2.view.home.HomeWordList;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class HomeWorkListPresenter extends Presenter<HomeWordList> {

    /**
     * id is the path appended to the gather base URL, and id2 becomes the channelId field of the
     * body.
     */
    public void getGroupWork(String id, String id2) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelId", id2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2<GroupWordListBean>> worklist = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWorkList(FsHttpUrls.INSTANCE.getGather() + id, requestBody);
        worklist.enqueue(new Callback<ResponseSlbBean2<GroupWordListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<GroupWordListBean>> call, Response<ResponseSlbBean2<GroupWordListBean>> response) {
                // hasView is checked first so that a response arriving after the view detaches
                // does nothing.
                if (!hasView()) {
                    return;
                }

                // A null body, as Retrofit gives for a non-2xx status, returns without any view
                // callback.
                if (response.body() == null) {
                    return;
                }

                if (!(response.body().isSuccess())) {
                    getView().onWordListFail(response.body().getMsg());
                    return;
                }

                GroupWordListBean groupWordListBean = response.body().getData();
                // Only a missing data object or a null result maps to no data; an empty
                // result still reaches onWordListSuccess.
                if (groupWordListBean == null || groupWordListBean.result == null) {
                    getView().onWordListNodata("");
                    return;
                }

                getView().onWordListSuccess(groupWordListBean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<GroupWordListBean>> call, Throwable throwable) {
                if (!hasView()) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onWordListFail(net_tips);
                call.cancel();
            }
        });
    }


    /**
     * Uses the same endpoint as getGroupWork, with searchUserId taken from id4 and uuid from id3
     * added to the body. The argument order differs from the field order: id3 is the batch number
     * and id4 is the user id.
     */
    public void getShouyeGroupWork(String id, String id2, String id3, String id4) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelId", id2);
        //用户id
        jsonObject.put("searchUserId", id4);
        //批次号
        jsonObject.put("uuid", id3);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2<GroupWordListBean>> worklist = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWorkList(FsHttpUrls.INSTANCE.getGather() + id, requestBody);
        worklist.enqueue(new Callback<ResponseSlbBean2<GroupWordListBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<GroupWordListBean>> call, Response<ResponseSlbBean2<GroupWordListBean>> response) {
                if (!hasView()) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                // A server-side failure forwards the envelope message to the view.
                if (!(response.body().isSuccess())) {
                    getView().onWordListFail(response.body().getMsg());
                    return;
                }

                GroupWordListBean groupWordListBean = response.body().getData();
                if (groupWordListBean == null || groupWordListBean.result == null) {
                    getView().onWordListNodata("");
                    return;
                }

                getView().onWordListSuccess(groupWordListBean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<GroupWordListBean>> call, Throwable throwable) {
                if (!hasView()) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onWordListFail(net_tips);
                call.cancel();
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
