/*
 * Loads three home-page sections for a channel: headlines, notices and specials. Each section
 * reports to its own listener, which is injected through a setter; getView() is never used. Each
 * request method posts a JSON body with no fields to the gather base plus the channelId, and each
 * callback checks its own listener field when it runs. onDestory clears all three listeners, so
 * any response that lands afterwards is dropped. A listener must be set before its request
 * completes, or that request's result is silently ignored.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.DtSpecialYeWu;
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;
import com.pelvivel.biz2.view.home.DtHeadlinesView;
import com.pelvivel.biz2.view.home.DtHomeNoticeView;
import com.pelvivel.biz2.view.home.DtSpecialView;
import com.pelvivel.libutils.libmvp.IView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends Presenter< IView > {
    /**
     * Listener for getHeadLines results; while it is null, both headline callback paths return
     * without doing anything.
     */
    private DtHeadlinesView dtHeadlinesV;
    /**
     * Listener for getNotcies results; a null value drops notice responses.
     */
    private DtHomeNoticeView dtHomeNoticeView;
    /**
     * Listener for getSpecials results; a null value drops special responses.
     */
    private DtSpecialView dtSpecialView;

    public void setDtHeadlinesV(DtHeadlinesView dtHeadlinesV) {
        this.dtHeadlinesV = dtHeadlinesV;
    }

    public void setDtHomeNoticeView(DtHomeNoticeView dtHomeNoticeView) {
        this.dtHomeNoticeView = dtHomeNoticeView;
    }

    public void setDtSpecialView(DtSpecialView dtSpecialView) {
        this.dtSpecialView = dtSpecialView;
    }


    @Override
    public void onDestory() {
        // Clearing the listeners matters because in-flight callbacks read these fields only when
        // they run. Without this step, a late response would still reach a listener after
        // destruction.
        super.onDestory();
        this.dtHeadlinesV = null;
        this.dtHomeNoticeView = null;
        this.dtSpecialView = null;
    }

    /**
     * Requests headlines for the channel and reports the outcome to dtHeadlinesV, which is read
     * when the response arrives, not when the request is sent.
     */
    public void getHeadLines(String channelId) {
        JSONObject obj = new JSONObject();
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getHeadLines(FsHttpUrls.INSTANCE.getGather() + channelId, requestBody11).enqueue(new Callback< ResponseSlbBean2< HomeHeadLinesYeWu > >() {
            @Override
            public void onResponse(Call< ResponseSlbBean2< HomeHeadLinesYeWu > > call, Response< ResponseSlbBean2< HomeHeadLinesYeWu > > response) {
                if (dtHeadlinesV == null) {
                    return;
                }
                // A null body, which Retrofit gives for non-2xx replies, produces no listener
                // callback.
                if (response.body() == null) {
                    return;
                }
                // A reply the server marks unsuccessful forwards the server's own msg to
                // onHeadlinesFail.
                if (!response.body().isSuccess()) {
                    dtHeadlinesV.onHeadlinesFail(response.body().getMsg());
                    return;
                }
                HomeHeadLinesYeWu bean = response.body().getData();
                // Only a missing bean or null result means no data here. An empty list still goes to
                // onHeadlinesSuccess, whereas the hot-title and work-title presenters treat an
                // empty list as no data.
                if (bean == null || bean.result == null) {
                    dtHeadlinesV.onHeadlinesNodata("");
                } else {
                    dtHeadlinesV.onHeadlinesSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call< ResponseSlbBean2< HomeHeadLinesYeWu > > call, Throwable t) {
                if (dtHeadlinesV == null) {
                    return;
                }
                // Network or parse failures show the shared net_tips text rather than the
                // Throwable's message.
                String msg = BanbenUtils.getInstance().net_tips;
                dtHeadlinesV.onHeadlinesFail(msg);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as getHeadLines, but the endpoint is getNotices and the results go to
     * dtHomeNoticeView.
     */
    public void getNotcies(String channelId) {
        JSONObject obj = new JSONObject();
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getNotices(FsHttpUrls.INSTANCE.getGather() + channelId, requestBody11).enqueue(new Callback< ResponseSlbBean2< HomeNoticeYeWu > >() {
            @Override
            public void onResponse(Call< ResponseSlbBean2< HomeNoticeYeWu > > call, Response< ResponseSlbBean2< HomeNoticeYeWu > > response) {
                if (dtHomeNoticeView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    dtHomeNoticeView.onNoticeFail(response.body().getMsg());
                    return;
                }
                HomeNoticeYeWu bean = response.body().getData();
                // As with headlines, only a missing bean or a null result means no data, so an
                // empty list reaches onNoticeSuccess.
                if (bean == null || bean.result == null) {
                    dtHomeNoticeView.onNoticeNodata("");
                } else {
                    dtHomeNoticeView.onNoticeSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call< ResponseSlbBean2< HomeNoticeYeWu > > call, Throwable t) {
                if (dtHomeNoticeView == null) {
                    return;
                }
                // Notice failures also use the net_tips text.
                String msg = BanbenUtils.getInstance().net_tips;
                dtHomeNoticeView.onNoticeFail(msg);
                call.cancel();
            }
        });
    }

    /**
     * Unlike the other two sections, the data here is a bare list of SpecialBean with no wrapping
     * result field.
     */
    public void getSpecials(String channelId) {
        JSONObject obj = new JSONObject();
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getSpecial(FsHttpUrls.INSTANCE.getGather() + channelId, requestBody11).enqueue(new Callback< ResponseSlbBean2< List< DtSpecialYeWu.SpecialBean > > >() {
            @Override
            public void onResponse(Call< ResponseSlbBean2< List< DtSpecialYeWu.SpecialBean > > > call, Response< ResponseSlbBean2< List< DtSpecialYeWu.SpecialBean > > > response) {
                if (dtSpecialView == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    dtSpecialView.onSpecialFail(response.body().getMsg());
                    return;
                }
                List< DtSpecialYeWu.SpecialBean > bean = response.body().getData();
                // Only a null list counts as no data. An empty list is passed to onSpecialSuccess,
                // which must handle zero items.
                if (bean == null) {
                    dtSpecialView.onSpecialNodata("");
                } else {
                    dtSpecialView.onSpecialSuccess(bean);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call< ResponseSlbBean2< List< DtSpecialYeWu.SpecialBean > > > call, Throwable t) {
                if (dtSpecialView == null) {
                    return;
                }
                String msg = BanbenUtils.getInstance().net_tips;
                // Transport failures for specials report net_tips to onSpecialFail.
                dtSpecialView.onSpecialFail(msg);
                call.cancel();
            }
        });
    }

}
