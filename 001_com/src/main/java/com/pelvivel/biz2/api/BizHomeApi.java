/*
 * Declares the Retrofit calls behind the home page and the message box. Every method takes its
 * full address through @Url and returns a Call that runs only when the caller executes or enqueues
 * it. Three methods are GETs whose paging travels as query parameters; Retrofit appends these to
 * any query already in the address and leaves out any that are null. getDktdetail mixes query
 * paging with a JSON body, and the other methods post JSON. Replies are either a ResponseSlbBean2
 * envelope or a bare bean, as each return type states.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.CityBannerBean;
import com.pelvivel.biz2.bean.CityListBean;
import com.pelvivel.biz2.bean.home.AudioRecYeWu;
import com.pelvivel.biz2.bean.home.DktdetailYeWu;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.biz2.bean.home.DtPartyBean;
import com.pelvivel.biz2.bean.home.DtSpecialYeWu;
import com.pelvivel.biz2.bean.home.EstudyListBean;
import com.pelvivel.biz2.bean.home.GroupWorkBean;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.pelvivel.biz2.bean.home.GroupWordListBean1;
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.bean.home.HotTitlebean;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean;
import com.pelvivel.biz2.bean.message.MessageAllReadBean;
import com.pelvivel.biz2.bean.message.MessageListBean;
import com.pelvivel.biz2.bean.message.MessageSingleTypeDetailBean;
import com.pelvivel.biz2.bean.message.MessageTypeBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Home-page and message-centre services: headlines, notices, hot lists, audio/video
 * recommendations, workbench page config and the unified message box. Callers pass full addresses.
 */
public interface BizHomeApi {
    /**
     * Page number and page size go out as query parameters.
     */
    @GET
    Call<ResponseSlbBean2<HomeHeadLinesYeWu>> getHeadLines(@Url String url, @Query("page") String page, @Query("limit") String limit);

    /**
     * The envelope carries a HomeNoticeYeWu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HomeNoticeYeWu>> getNotices(@Url String url, @Body RequestBody body);

    /**
     * The payload is a JSON array, parsed into a List of DtSpecialYeWu.SpecialBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<List<DtSpecialYeWu.SpecialBean>>> getSpecial(@Url String url, @Body RequestBody body);

    /**
     * Paging goes out in the query, the filter (publishMonth) in the JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<DktdetailYeWu> getDktdetail(@Url String url, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Body RequestBody body);

    /**
     * The reply is a bare EstudyListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<EstudyListBean> getEstudyList(@Url String url, @Body RequestBody body);

    /**
     * This call reads HotListBean inside the envelope, while getHotList3 reads the same bean bare,
     * so each must be paired with an endpoint that replies in its own nesting.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HotListBean>> getHotList(@Url String url, @Body RequestBody body);

    /**
     * The caller's only argument is the page number to load, sent as the pageNum query parameter;
     * the reply is a bare HotListBean.
     */
    @GET
    Call<HotListBean> getHotList3(@Url String url, @Query("pageNum") String pageNum);

    /**
     * The envelope carries a DtPartyBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DtPartyBean>> getPartyList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a DtAudioVisualYeWu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DtAudioVisualYeWu>> getAVBanner(@Url String url, @Body RequestBody body);

    /**
     * Audio recommendations come from a JSON post, unlike getVideoRec, which pages through query
     * parameters.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<AudioRecYeWu>> getAudioRec(@Url String url, @Body RequestBody body);

    /**
     * Page number and page size go out as query parameters.
     */
    @GET
    Call<ResponseSlbBean2<VideoRecYeWu>> getVideoRec(@Url String url, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * The reply is a bare WorkbenchPageModuleBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<WorkbenchPageModuleBean> getworkbenchGetPageConfig(@Url String url, @Body RequestBody body);

    /**
     * The unread figure arrives as a String payload, and the caller converts it if it needs a
     * number.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<String>> unRead(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare MessageListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<MessageListBean> getMessage(@Url String url, @Body RequestBody body);

    /**
     * The payload type is Void, so the caller learns whether the message was marked read only from
     * the envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Void>> readMsgById(@Url String url, @Body RequestBody body);

    /**
     * Despite the name, the reply is a bare MessageTypeBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<MessageTypeBean> getMessageList(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare MessageAllReadBean rather than an envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<MessageAllReadBean> allRead(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a MessageSingleTypeDetailBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<MessageSingleTypeDetailBean>> getMessageDetail(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a CityListBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<CityListBean>> getCityList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a CityBannerBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<CityBannerBean>> getCityBannerList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a GroupWorkBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<GroupWorkBean>> getWordtitle(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a HotTitlebean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HotTitlebean>> getHottitle(@Url String url, @Body RequestBody body);

    /**
     * The channel's grouped content lists (home "wonderful" section, search hot words): a JSON
     * body with channelId and, on the home page, uuid and searchUserId.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<GroupWordListBean>> getWorkList(@Url String url, @Body RequestBody body);

    /**
     * The hot search words: a JSON body with limit (how many) and limitDay (over how many days).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<GroupWordListBean1>> getWorkList1(@Url String url, @Body RequestBody body);
}
