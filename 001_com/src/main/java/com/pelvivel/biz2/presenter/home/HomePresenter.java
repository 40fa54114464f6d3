/*
 * Fetches three kinds of home-screen content over Retrofit: headline items, notices and specials.
 * Each result goes to its own view interface rather than to the generic presenter view. Each view
 * is stored in a field through its setter and must be set before its request's answer arrives.
 * onDestory clears all three, so a response landing after teardown is dropped by the null check at
 * the top of each callback. Every request builds a call from the gather base URL plus the id path
 * segment, enqueues it, then routes the outcome to a fail, no-data or success method on the
 * matching view.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.RetrofitNetNew2;

public class HomePresenter extends Presenter<IView> {

    /**
     * Receives headline results from both headline methods. It is null until setDtHeadlinesV is
     * called and again after onDestory, and the headline callbacks return early while it is null.
     */
    private DtHeadlinesView dtHeadlinesV;

    public void setDtHeadlinesV(DtHeadlinesView dtHeadlinesV) {
        this.dtHeadlinesV = dtHeadlinesV;
    }


    /**
     * Target for notice results; it is read only inside the getNotcies callbacks and cleared in
     * onDestory.
     */
    private DtHomeNoticeView dtHomeNoticeView;

    public void setDtHomeNoticeView(DtHomeNoticeView dtHomeNoticeView) {
        this.dtHomeNoticeView = dtHomeNoticeView;
    }

    /**
     * Target for special results; it is read only inside the getSpecials callbacks and cleared in
     * onDestory.
     */
    private DtSpecialView dtSpecialView;

    public void setDtSpecialView(DtSpecialView dtSpecialView) {
        this.dtSpecialView = dtSpecialView;
    }

    //获取市场快讯
    public void getHeadLines(String id, int page, int page2) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", page2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The URL is the gather base with id concatenated directly, so any separator must already
        // be in one of the two. The two trailing arguments are the literal strings "0" and "3".
        Call<ResponseSlbBean2<HomeHeadLinesYeWu>> headLines_call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getHeadLines(FsHttpUrls.INSTANCE.getGather() + id, "0", "3");
        headLines_call.enqueue(new Callback<ResponseSlbBean2<HomeHeadLinesYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HomeHeadLinesYeWu>> call, Response<ResponseSlbBean2<HomeHeadLinesYeWu>> response) {
                // A null view means the screen was never attached or has been torn down, so the
                // response is discarded without any view call.
                if (dtHeadlinesV == null) {
                    return;
                }
                // A null body, which Retrofit gives for a non-2xx status by putting the payload in
                // errorBody instead, ends the callback with no view notified. The view may
                // therefore keep waiting.
                if (response.body() == null) {
                    return;
                }
                // Server-level failure: the envelope's message is forwarded to onHeadlinesFail.
                if (!(response.body().isSuccess())) {
                    dtHeadlinesV.onHeadlinesFail(response.body().getMsg());
                    return;
                }
                HomeHeadLinesYeWu homeHeadLinesYeWu = response.body().getData();
                // Only a missing data object or a null result counts as no data; an empty result
                // still goes to onHeadlinesSuccess.
                if (homeHeadLinesYeWu == null || homeHeadLinesYeWu.result == null) {
                    dtHeadlinesV.onHeadlinesNodata("");
                    return;
                }
                dtHeadlinesV.onHeadlinesSuccess(homeHeadLinesYeWu);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HomeHeadLinesYeWu>> call, Throwable throwable) {
                if (dtHeadlinesV == null) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                dtHeadlinesV.onHeadlinesFail(net_tips);
                call.cancel();
            }
        });
    }

    public void getHeadLinesw(String id, int page, int page2) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", page2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Here page and page2 are sent as their decimal strings, for example page 2 and page2 10
        // become "2" and "10".
        Call<ResponseSlbBean2<HomeHeadLinesYeWu>> headLines_call = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getHeadLines(FsHttpUrls.INSTANCE.getGather() + id, String.valueOf(page), String.valueOf(page2));
        headLines_call.enqueue(new Callback<ResponseSlbBean2<HomeHeadLinesYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HomeHeadLinesYeWu>> call, Response<ResponseSlbBean2<HomeHeadLinesYeWu>> response) {
                if (dtHeadlinesV == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!(response.body().isSuccess())) {
                    dtHeadlinesV.onHeadlinesFail(response.body().getMsg());
                    return;
                }
                HomeHeadLinesYeWu homeHeadLinesYeWu = response.body().getData();
                if (homeHeadLinesYeWu == null || homeHeadLinesYeWu.result == null) {
                    dtHeadlinesV.onHeadlinesNodata("");
                    return;
                }
                dtHeadlinesV.onHeadlinesSuccess(homeHeadLinesYeWu);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HomeHeadLinesYeWu>> call, Throwable throwable) {
                if (dtHeadlinesV == null) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                dtHeadlinesV.onHeadlinesFail(net_tips);
                call.cancel();
            }
        });
    }

    //公告
    public void getNotcies(String id) {
        JSONObject jsonObject = new JSONObject();
        // The posted body is an empty JSONObject serialized as "{}" with a JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        Call<ResponseSlbBean2<HomeNoticeYeWu>> notcie = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getNotices(FsHttpUrls.INSTANCE.getGather() + id, requestBody);
        notcie.enqueue(new Callback<ResponseSlbBean2<HomeNoticeYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<HomeNoticeYeWu>> call, Response<ResponseSlbBean2<HomeNoticeYeWu>> response) {
                if (dtHomeNoticeView == null) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (!(response.body().isSuccess())) {
                    dtHomeNoticeView.onNoticeFail(response.body().getMsg());
                    return;
                }

                HomeNoticeYeWu homeNoticeYeWu = response.body().getData();
                // As with headlines, a null data object or a null result maps to no data, while an
                // empty result is passed on as success.
                if (homeNoticeYeWu == null || homeNoticeYeWu.result == null) {
                    dtHomeNoticeView.onNoticeNodata("");
                    return;
                }

                dtHomeNoticeView.onNoticeSuccess(homeNoticeYeWu);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<HomeNoticeYeWu>> call, Throwable throwable) {
                if (dtHomeNoticeView == null) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                dtHomeNoticeView.onNoticeFail(net_tips);
                call.cancel();
            }
        });
    }

    //专题
    public void getSpecials(String id) {

        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        // Specials arrive as a bare list in the envelope's data, not wrapped in a bean with a
        // result field.
        Call<ResponseSlbBean2<List<DtSpecialYeWu.SpecialBean>>> special = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getSpecial(FsHttpUrls.INSTANCE.getGather() + id, requestBody);
        special.enqueue(new Callback<ResponseSlbBean2<List<DtSpecialYeWu.SpecialBean>>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<List<DtSpecialYeWu.SpecialBean>>> call, Response<ResponseSlbBean2<List<DtSpecialYeWu.SpecialBean>>> response) {
                if (dtSpecialView == null) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (!(response.body().isSuccess())) {
                    dtSpecialView.onSpecialFail(response.body().getMsg());
                    return;
                }

                List<DtSpecialYeWu.SpecialBean> dtSpecialYeWus = response.body().getData();
                // Only null is treated as no data; an empty list is passed to onSpecialSuccess.
                if (dtSpecialYeWus == null) {
                    dtSpecialView.onSpecialNodata("");
                    return;
                }

                dtSpecialView.onSpecialSuccess(dtSpecialYeWus);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<List<DtSpecialYeWu.SpecialBean>>> call, Throwable throwable) {
                if (dtSpecialView == null) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                dtSpecialView.onSpecialFail(net_tips);
                call.cancel();
            }
        });
    }


    @Override
    public void onDestory() {
        super.onDestory();
        dtHeadlinesV = null;
        dtHomeNoticeView = null;
        dtSpecialView = null;
    }
}
