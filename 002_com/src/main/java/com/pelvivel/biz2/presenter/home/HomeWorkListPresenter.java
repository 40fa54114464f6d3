/*
 * Fetches a group work list and delivers it to a HomeWordList view. Both request methods call the
 * same getWorkList endpoint, with the path taken from channelurl, and share identical callback
 * handling. They differ only in the JSON body: getGroupWork sends just the channelId, while
 * getShouyeGroupWork also sends a user id and a uuid. Each callback returns early when hasView()
 * is false. Server failures pass the server msg to onWordListFail, and transport failures pass
 * net_tips.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class HomeWorkListPresenter extends Presenter< HomeWordList > {

    @Override
    public void onDestory() {
        super.onDestory();
    }

    /**
     * Unlike the title presenters, the URL suffix (channelurl) and the channel id are separate
     * arguments here, and the id travels in the request body.
     */
    public void getGroupWork(String channelurl, String channelId) {
        JSONObject obj = new JSONObject();
        // The body carries a single channelId field, so the server filters by the body rather than
        // by the path alone.
        obj.put("channelId", channelId);
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWorkList(FsHttpUrls.INSTANCE.getGather() + channelurl, requestBody11).enqueue(new Callback< ResponseSlbBean2< GroupWordListBean > >() {
            @Override
            public void onResponse(Call< ResponseSlbBean2< GroupWordListBean > > call, Response< ResponseSlbBean2< GroupWordListBean > > response) {
                if (!hasView()) {
                    return;
                }
                // A null body, as Retrofit gives for non-2xx replies, ends the callback with no
                // view call.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onWordListFail(response.body().getMsg());
                    return;
                }
                GroupWordListBean bean = response.body().getData();
                // Only a null result means no data here. An empty list still goes to
                // onWordListSuccess, unlike the title presenters, which treat size 0 as no data.
                if (bean.result == null) {
                    getView().onWordListNodata("");
                } else {
                    getView().onWordListSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call< ResponseSlbBean2< GroupWordListBean > > call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Transport failures use the shared net_tips text instead of the Throwable's
                // message.
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onWordListFail(msg);
                call.cancel();
            }
        });

    }
    /**
     * Has the same endpoint and response handling as getGroupWork. The body adds a user id under
     * the key searchUserId and the uuid under uuid.
     */
    public void getShouyeGroupWork(String channelurl, String channelId,String uuid,String userid) {
        JSONObject obj = new JSONObject();
        obj.put("channelId", channelId);
        // The userid argument is sent under the key searchUserId, not userid.
        obj.put("searchUserId", userid);
        obj.put("uuid", uuid);
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWorkList(FsHttpUrls.INSTANCE.getGather() + channelurl, requestBody11).enqueue(new Callback< ResponseSlbBean2< GroupWordListBean > >() {
            @Override
            public void onResponse(Call< ResponseSlbBean2< GroupWordListBean > > call, Response< ResponseSlbBean2< GroupWordListBean > > response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().onWordListFail(response.body().getMsg());
                    return;
                }
                GroupWordListBean bean = response.body().getData();
                // As in getGroupWork, an empty result list is treated as success, not as no data.
                if (bean.result == null) {
                    getView().onWordListNodata("");
                } else {
                    getView().onWordListSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call< ResponseSlbBean2< GroupWordListBean > > call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                // Network failure reports the net_tips message to the same onWordListFail used by
                // getGroupWork.
                getView().onWordListFail(msg);
                call.cancel();
            }
        });

    }

}
