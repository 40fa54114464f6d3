/*
 * Serves an audio/visual home page through three views. The MVP-attached DtAudioVisualView
 * receives banner results. DtAudioRecView and DtVideoRecView are injected by setters and receive
 * the audio and video recommendation results. Each request posts a JSON body to the FsHttpUrls
 * gather base plus channelId, then passes the data unwrapped from ResponseSlbBean2 to a success,
 * no-data or failure callback. Results of getAudioRec and getVideoRec reach their views only if
 * the matching setter was called before the response arrives, and onDestory clears both views so
 * that later responses are dropped.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class AudioVisualPresenter extends Presenter<DtAudioVisualView> {
    /**
     * Receives getAudioRec results. It is null until setDtAudioRecView is called and again after
     * onDestory, and while it is null those callbacks return without effect.
     */
    private DtAudioRecView dtAudioRecView;
    /**
     * Receives the results of both getVideoRec and getVideoRec1. A null value drops their
     * responses in the same way.
     */
    private DtVideoRecView dtVideoRecView;

    public void setDtAudioRecView(DtAudioRecView dtAudioRecView) {
        this.dtAudioRecView = dtAudioRecView;
    }

    public void setDtVideoRecView(DtVideoRecView dtVideoRecView) {
        this.dtVideoRecView = dtVideoRecView;
    }

    /**
     * After the base teardown, both extra views are set to null, so pending audio and video
     * callbacks find null and return instead of reaching a destroyed view.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        dtAudioRecView = null;
        dtVideoRecView = null;
    }

    /**
     * The int values page and limit are serialized as JSON numbers. channelId is not put in the
     * body; it only becomes the URL path after the gather base.
     */
    public void getBanner(String channelId,int page, int limit,String searchUserId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        jsonObject.put("searchUserId", searchUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<DtAudioVisualYeWu>> url = service.getAVBanner(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<DtAudioVisualYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<DtAudioVisualYeWu>> call, Response<ResponseSlbBean2<DtAudioVisualYeWu>> response) {
                if (!hasView()) return;
                if (response.body()==null) return;
                // A server-side failure passes the server's own message on to the view, whereas a
                // network failure uses the generic net_tips text.
                if (!response.body().isSuccess()) {
                    getView().onAvBannerFail(response.body().getMsg());
                    return;
                }
                DtAudioVisualYeWu bean = response.body().getData();
                // Only a null list counts as no data. An empty list still goes to
                // onAvBannerSuccess, so the view must handle zero items itself.
                if (bean.list==null) {
                    getView().onAvBannerNodata("");
                    return;
                }
                getView().onAvBannerSuccess(bean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<DtAudioVisualYeWu>> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().onAvBannerFail(msg); ;
                call.cancel();
            }
        });
    }


    /**
     * The body carries type and page, with page as a JSON number. Results go to dtAudioRecView,
     * not to the MVP view.
     */
    public void getAudioRec(String channelId,String type,int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("page", page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<AudioRecYeWu>> url = service.getAudioRec(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<AudioRecYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<AudioRecYeWu>> call, Response<ResponseSlbBean2<AudioRecYeWu>> response) {
                // This checks the injected field instead of hasView, so the result depends only on
                // setDtAudioRecView and onDestory, not on the banner view being attached.
                if (dtAudioRecView==null) return;
                if (response.body()==null) return;
                if (!response.body().isSuccess()) {
                    dtAudioRecView.onAudioRecFail(response.body().getMsg());
                    return;
                }
                AudioRecYeWu bean = response.body().getData();
                // A null result means no data and triggers an empty-string message; an empty
                // result still counts as success.
                if (bean.result==null) {
                    dtAudioRecView.onAudioRecNodata("");
                    return;
                }
                dtAudioRecView.onAudioRecSuccess(bean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<AudioRecYeWu>> call, Throwable t) {
                if (dtAudioRecView==null) return;
                String msg = BanbenUtils.getInstance().net_tips;
                dtAudioRecView.onAudioRecFail(msg); ;
                call.cancel();
            }
        });
    }

    /**
     * The body is an empty JSON object, "{}", so the request is selected only by the channelId
     * appended to the URL.
     */
    public void getVideoRec(String channelId) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<VideoRecYeWu>> url = service.getVideoRec(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<VideoRecYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<VideoRecYeWu>> call, Response<ResponseSlbBean2<VideoRecYeWu>> response) {
                // If setDtVideoRecView was never called, this returns and the response is dropped.
                if (dtVideoRecView==null) return;
                if (response.body()==null) return;
                if (!response.body().isSuccess()) {
                    dtVideoRecView.onVideoRecFail(response.body().getMsg());
                    return;
                }
                VideoRecYeWu bean = response.body().getData();
                if (bean.result==null) {
                    dtVideoRecView.onVideoRecNodata("");
                    return;
                }
                dtVideoRecView.onVideoRecSuccess(bean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<VideoRecYeWu>> call, Throwable t) {
                if (dtVideoRecView==null) return;
                String msg = BanbenUtils.getInstance().net_tips;
                dtVideoRecView.onVideoRecFail(msg); ;
                call.cancel();
            }
        });
    }

    /**
     * This builds the same request as getVideoRec, with the same endpoint, the same empty body and
     * the same callbacks on dtVideoRecView, so the view cannot tell which method produced a
     * result.
     */
    public void getVideoRec1(String channelId) {
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        BizHomeApi service = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier());
        Call<ResponseSlbBean2<VideoRecYeWu>> url = service.getVideoRec(FsHttpUrls.INSTANCE.getGather()+channelId,body);
        url.enqueue(new Callback<ResponseSlbBean2<VideoRecYeWu>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<VideoRecYeWu>> call, Response<ResponseSlbBean2<VideoRecYeWu>> response) {
                if (dtVideoRecView==null) return;
                if (response.body()==null) return;
                if (!response.body().isSuccess()) {
                    dtVideoRecView.onVideoRecFail(response.body().getMsg());
                    return;
                }
                VideoRecYeWu bean = response.body().getData();
                if (bean.result==null) {
                    dtVideoRecView.onVideoRecNodata("");
                    return;
                }
                dtVideoRecView.onVideoRecSuccess(bean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<VideoRecYeWu>> call, Throwable t) {
                if (dtVideoRecView==null) return;
                String msg = BanbenUtils.getInstance().net_tips;
                dtVideoRecView.onVideoRecFail(msg); ;
                call.cancel();
            }
        });
    }




}
