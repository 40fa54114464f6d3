/*
 * Declares the Retrofit call shapes for the branch services. Each method returns an unexecuted
 * Call, which the caller runs once with execute or enqueue, and the @Url argument replaces any
 * base address, so the caller builds every endpoint in full. Most methods post a caller-built
 * RequestBody as JSON and read either a ResponseSlbBean2 envelope around a typed payload or a bare
 * bean. Three methods read with GET instead. The methods share no state and have no required call
 * order; Retrofit generates the implementation from these annotations alone.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.ezb.BranchMemberListBean;
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean;
import com.pelvivel.biz2.bean.ezb.EzbBrachEventDict;
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail;
import com.pelvivel.biz2.bean.ezb.EzbCommintShareContentBean;
import com.pelvivel.biz2.bean.ezb.EzbDetailBean;
import com.pelvivel.biz2.bean.ezb.EzbFlowBean;
import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareListBean;
import com.pelvivel.biz2.bean.ezb.EzbStatusBean;
import com.pelvivel.biz2.bean.ezb.EzbStudyResourceDetailListBean;
import com.pelvivel.biz2.bean.ezb.FConferenceDateBean;
import com.pelvivel.biz2.bean.ezb.FEzbActStatisticsBean;
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailListBean;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagListBean;
import com.pelvivel.biz2.bean.ezb.FEzbAnnounceListBean;
import com.pelvivel.biz2.bean.ezb.FEzbAppListBean;
import com.pelvivel.biz2.bean.ezb.FEzbBasicInfoBean;
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict;
import com.pelvivel.biz2.bean.ezb.FEzbBranchDynamicListBean;
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean;
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionDetailBean;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean;
import com.pelvivel.biz2.bean.ezb.FEzbRankBean;
import com.pelvivel.biz2.bean.ezb.FEzbSWGKListBean;
import com.pelvivel.biz2.bean.ezb.FEzbShareListBean;
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean;
import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleDetailListBean;
import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleListBean;
import com.pelvivel.biz2.bean.ezb.FMyScheduleBean;
import com.pelvivel.biz2.bean.ezb.FMyScheduleDetailsBean;
import com.pelvivel.biz2.bean.ezb.HonorDetailBean;
import com.pelvivel.biz2.bean.ezb.LearnRecordShareBean;
import com.pelvivel.biz2.bean.ezb.LearnRecordShareCountBean;
import com.pelvivel.biz2.bean.ezb.LearnRecordShareDetailBean;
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
 * Branch (e-branch) services: branch info, notices, honours, suggestion box, learning-record
 * sharing, meetings and exams. Every call takes its full address through {@code url}.
 */
public interface BizEzbApi {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<String>> addLearningRecordShare(@Url String url, @Body RequestBody body);

    /**
     * The reply is parsed straight into FEzbExamListResponseBean, with no ResponseSlbBean2 layer,
     * so the caller reads everything from that bean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbExamListResponseBean> getEzbExamList(@Url String url, @Body RequestBody body);

    /**
     * The envelope's payload is parsed as HonorDetailBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HonorDetailBean>> getHonorDetail(@Url String url, @Body RequestBody body);

    /**
     * This method is declared with the raw envelope type, so the converter gets no payload type
     * and the caller gets no typed payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2> getEzbAddQpinion(@Url String url, @Body RequestBody body);

    /**
     * This is a bare list bean; getEzbAdvertiseMagDetail reads its detail into a separate bare
     * bean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbAdvertiseMagListBean> getEzbAdvertiseMagList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an EzbBranchEventDetail payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<EzbBranchEventDetail>> getBrachEventDetail(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an EzbBrachEventDict payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<EzbBrachEventDict>> getBrachEventDict(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a BranchMemberListBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BranchMemberListBean>> getPartMembers(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbShareListBean and is not enveloped.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbShareListBean> getEzbShareList(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare EzbFlowBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<EzbFlowBean> getEzbFlow(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an EzbDetailBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<EzbDetailBean>> getBrachDetail(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbAppListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbAppListBean> getEzbAppList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an EzbLearningRecordShareListBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<EzbLearningRecordShareListBean>> getEzbLearningRecordShareList(@Url String url, @Body RequestBody body);

    /**
     * The list is read with a plain GET; the caller puts every parameter into the address.
     */
    @GET
    Call<ResponseSlbBean2<FEzbNoticeListBean>> getEzbNoticeList(@Url String url);

    /**
     * The envelope carries an FEzbBrachDict payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbBrachDict>> getBrachDict(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an FEzbAnnounceListBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbAnnounceListBean>> getEzbAnnouncementList(@Url String url, @Body RequestBody body);

    /**
     * The payload is untyped (Object). This call and queryLearningRecordcollectcancel take the
     * same shape, and only the address and body tell them apart.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> queryLearningRecordcollectadd(@Url String url, @Body RequestBody body);

    /**
     * The counterpart of queryLearningRecordcollectadd, with the same untyped payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> queryLearningRecordcollectcancel(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an FEzbSWGKListBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbSWGKListBean>> getEzbSWGKList(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbBranchDynamicListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbBranchDynamicListBean> getEzbBranchDynamicList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an EzbStatusBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<EzbStatusBean>> getEzbStatus(@Url String url, @Body RequestBody body);

    /**
     * Sent without a body.
     */
    @GET
    Call<ResponseSlbBean2> getSuggestionBoxStatus(@Url String url);

    /**
     * The raw envelope gives no payload type, so the count is not parsed into a typed field here.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2> getNoReadLearningResourceCount(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an EzbCommintShareContentBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<EzbCommintShareContentBean>> commitShareContent(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbSwgkArticleDetailListBean; getEzbSwgkArticleList reads the matching
     * list, also bare.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbSwgkArticleDetailListBean> getEzbSwgkArticleDetail(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare list bean; getEzbQpinionDetail reads one entry inside an envelope
     * instead.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbQpinionListBean> getEzbQpinionList(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbAdvertiseMagDetailListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbAdvertiseMagDetailListBean> getEzbAdvertiseMagDetail(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbStudyListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbStudyListBean> getEzbStudyResourceList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an FEzbBasicInfoBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbBasicInfoBean>> getEzbInfo(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare LearnRecordShareBean; the count and the detail come from the enveloped
     * queryLearningRecordShareCount and queryLearningRecordShareDetail.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LearnRecordShareBean> queryLearningRecordShare(@Url String url, @Body RequestBody body);

    /**
     * The payload type is Void, so the caller learns the outcome only from the envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Void>> setLearningRecordSharePrivate(@Url String url, @Body RequestBody body);

    /**
     * This call has the same Void payload as setLearningRecordSharePrivate, so only the envelope
     * reports the result.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Void>> deleteLearningRecordShare(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a LearnRecordShareCountBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<LearnRecordShareCountBean>> queryLearningRecordShareCount(@Url String url, @Body RequestBody body);

    /**
     * The payload is a JSON array, parsed into a List of FEzbRankBean.ResultBean rather than a
     * whole FEzbRankBean as in getEzbRank.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<List<FEzbRankBean.ResultBean>>> getEzbHonors(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an FEzbActStatisticsBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbActStatisticsBean>> getEzbActStatistics(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare EzbActivityTypesBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<EzbActivityTypesBean> getEzbActivityTypes(@Url String url, @Body RequestBody body);

    /**
     * The like action reads an untyped payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> queryLearningRecordShareLike(@Url String url, @Body RequestBody body);

    /**
     * The meeting id goes out as the conferenceId query parameter.
     */
    @GET
    Call<FMyScheduleDetailsBean> getScheduleDetails(@Url String url, @Query("conferenceId") String conferenceId);

    /**
     * The envelope carries an FEzbQpinionDetailBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbQpinionDetailBean>> getEzbQpinionDetail(@Url String url, @Body RequestBody body);

    /**
     * The whole FEzbRankBean is the payload here, whereas getEzbHonors reads only its ResultBean
     * items as a list.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbRankBean>> getEzbRank(@Url String url, @Body RequestBody body);

    /**
     * This call and getEzbActivitys both read FEzbActivityListBean, but this one expects it inside
     * the envelope and the other expects it bare, so they cannot be swapped for one endpoint.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FEzbActivityListBean>> getEzbActivityList(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbActivityListBean, with no envelope layer.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbActivityListBean> getEzbActivitys(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare EzbStudyResourceDetailListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<EzbStudyResourceDetailListBean> getEzbStudyResourceDetail(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FConferenceDateBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FConferenceDateBean> getConferenceDate(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FMyScheduleBean; getScheduleDetails reads one meeting's details with a
     * GET.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FMyScheduleBean> getMySchedule(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare FEzbSwgkArticleListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<FEzbSwgkArticleListBean> getEzbSwgkArticleList(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a LearnRecordShareDetailBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<LearnRecordShareDetailBean>> queryLearningRecordShareDetail(@Url String url, @Body RequestBody body);
}
