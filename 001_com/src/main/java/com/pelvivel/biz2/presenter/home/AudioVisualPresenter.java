/*
 * Loads three home-screen blocks over Retrofit and hands each result to a different view: the
 * banner to the presenter's attached DtAudioVisualView, audio recommendations to a DtAudioRecView,
 * and video recommendations to a DtVideoRecView. Each request method joins the FsHttpUrls gather
 * base to the caller's path, enqueues an asynchronous call, and routes the reply to a fail,
 * no-data or success callback. The two extra views live in fields that callers fill through the
 * setters before replies arrive. onDestory clears those fields, so later replies for them are
 * dropped. getVideoRec and getVideoRec1 send the same request and report to the same view.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.AudioRecYeWu;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;
import com.pelvivel.biz2.view.home.DtAudioRecView;
import com.pelvivel.biz2.view.home.DtAudioVisualView;
import com.pelvivel.biz2.view.home.DtVideoRecView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class AudioVisualPresenter extends Presenter<DtAudioVisualView> {
    /**
     * Receives audio recommendation results. It is null until setDtAudioRecView is called and
     * again after onDestory, and while it is null every getAudioRec reply is discarded.
     */
    private DtAudioRecView dtAudioRecView;
    /**
     * Receives the results of both video recommendation methods, with the same null rules as
     * dtAudioRecView.
     */
    private DtVideoRecView dtVideoRecView;


    /**
     * 获取首页顶部的banner列表
     */
    public void getBanner(final String str, int pageno, int pagesize, String channelId) {
        // The body carries the page number, the page size, and channelId under the key
        // searchUserId. For example, pageno 1 and pagesize 10 send page 1 and limit 10.
        JSONObject json = new JSONObject();
        json.put("page", pageno);
        json.put("limit", pagesize);
        json.put("searchUserId", channelId);
        RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json.toString());

        // The URL is the gather base joined directly to str with no separator added, so str must
        // supply any slash the base lacks.
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getAVBanner(FsHttpUrls.INSTANCE.getGather() + str, body).enqueue(new Callback<ResponseSlbBean2<DtAudioVisualYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtAudioVisualYeWu>> call, Response<ResponseSlbBean2<DtAudioVisualYeWu>> response) {
                // Drops the reply once the main view is detached, so no callback runs on a screen
                // that has gone.
                if (!hasView()) {
                    return;
                }
                // Retrofit leaves body() null for a non-2xx status. That case ends here silently,
                // and the view gets no callback at all.
                if (response.body() == null) {
                    return;
                }
                // The server answered but flagged failure, so the view shows the server's own
                // message.
                if (!response.body().isSuccess()) {
                    getView().onAvBannerFail( response.body().getMsg());
                    return;
                }
                DtAudioVisualYeWu body = response.body().getData();
                // Only a null list counts as no data. An empty list still goes to
                // onAvBannerSuccess.
                if (body.list==null) {
                    getView().onAvBannerNodata("");
                    return;
                }
                getView().onAvBannerSuccess(body);
                // The call is cancelled only after the view has taken the data, on both the
                // success and the network-failure paths.
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtAudioVisualYeWu>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // Network errors show the shared net_tips text from BanbenUtils rather than the
                // Throwable's message.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().onAvBannerFail( tips);
                call.cancel();
            }
        });
    }

    /**
     * 获取首页音频推荐列表
     */
    public void getAudioRec(final String str, String type, int page) {
        // Only type and page are sent. There is no size key in this body.
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("page", page);
        RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json.toString());

        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getAudioRec(FsHttpUrls.INSTANCE.getGather() + str, body).enqueue(new Callback<ResponseSlbBean2<AudioRecYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<AudioRecYeWu>> call, Response<ResponseSlbBean2<AudioRecYeWu>> response) {
                // Checks the dedicated audio view field instead of hasView(). This reply is
                // therefore delivered even when the main view is gone, as long as the field is
                // set.
                if(dtAudioRecView==null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    dtAudioRecView.onAudioRecFail( response.body().getMsg());
                    return;
                }
                AudioRecYeWu body = response.body().getData();
                // Audio replies are judged by result rather than list. A null result gives
                // onAudioRecNodata with an empty message.
                if (body.result==null) {
                    dtAudioRecView.onAudioRecNodata( "");
                    return;
                }
                dtAudioRecView.onAudioRecSuccess( body);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<AudioRecYeWu>> call, Throwable t) {
                if(dtAudioRecView==null){
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                dtAudioRecView.onAudioRecFail( tips);
                call.cancel();
            }
        });
    }
    /**
     * 获取首页视频推荐列表
     */
    public void getVideoRec(final String str) {
        JSONObject json = new JSONObject();
        json.put("pageNo", "0");
        json.put("pageSize", "3");
        // 请求体已构建，但接口只使用查询参数
        RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json.toString());
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getVideoRec(FsHttpUrls.INSTANCE.getGather() + str,
                "0",
                "4").enqueue(new Callback<ResponseSlbBean2<VideoRecYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<VideoRecYeWu>> call, Response<ResponseSlbBean2<VideoRecYeWu>> response) {
                // Gated on the video view field, so setDtVideoRecView must come before the reply
                // does.
                if(dtVideoRecView==null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    dtVideoRecView.onVideoRecFail(response.body().getMsg());
                    return;
                }
                VideoRecYeWu body = response.body().getData();
                // A null result means no data. An empty one is still passed on as success.
                if (body.result==null) {
                    dtVideoRecView.onVideoRecNodata( "");
                    return;
                }
                dtVideoRecView.onVideoRecSuccess( body);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<VideoRecYeWu>> call, Throwable t) {
                if(dtVideoRecView==null){
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                dtVideoRecView.onVideoRecFail( tips);
                call.cancel();
            }
        });


    }
    /**
     * 获取首页视频推荐列表
     */
    public void getVideoRec1(final String str) {
        JSONObject json = new JSONObject();
        json.put("pageNo", "0");
        json.put("pageSize", "4");
        // 请求体已构建，但接口只使用查询参数
        RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), json.toString());
        // Sends exactly the same arguments as getVideoRec, so both methods deliver the same data
        // to dtVideoRecView.
        RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getVideoRec(FsHttpUrls.INSTANCE.getGather() + str,
                "0",
                "4").enqueue(new Callback<ResponseSlbBean2<VideoRecYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<VideoRecYeWu>> call, Response<ResponseSlbBean2<VideoRecYeWu>> response) {
                if(dtVideoRecView==null){
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    dtVideoRecView.onVideoRecFail(response.body().getMsg());
                    return;
                }
                VideoRecYeWu body = response.body().getData();
                if (body.result==null) {
                    dtVideoRecView.onVideoRecNodata( "");
                    return;
                }
                dtVideoRecView.onVideoRecSuccess( body);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<VideoRecYeWu>> call, Throwable t) {
                if(dtVideoRecView==null){
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                dtVideoRecView.onVideoRecFail( tips);
                call.cancel();
            }
        });
    }



    /**
     * Runs the base teardown first, then drops both extra views so any pending replies for them
     * are ignored.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        dtAudioRecView = null;
        dtVideoRecView = null;
    }

    /**
     * Replaces any earlier audio view. Call it before getAudioRec if its results are wanted.
     */
    public void setDtAudioRecView(DtAudioRecView dtAudioRecView) {
        this.dtAudioRecView = dtAudioRecView;
    }

    /**
     * Replaces any earlier video view. Call it before either video method if their results are
     * wanted.
     */
    public void setDtVideoRecView(DtVideoRecView dtVideoRecView) {
        this.dtVideoRecView = dtVideoRecView;
    }
}
