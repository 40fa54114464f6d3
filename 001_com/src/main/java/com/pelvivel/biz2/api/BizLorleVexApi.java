/*
 * Declares the Retrofit calls for the study centre. Each method posts a caller-built JSON body to
 * the full address in @Url and returns an unexecuted Call. Of the fourteen methods, only
 * studycenter, getPersonalMedal and getHoursCount read a ResponseSlbBean2 envelope; the rest parse
 * the reply straight into their own bean. Several operations come in pairs, a plain one and a
 * Party one, and each half has its own reply bean.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.studycenter.HourDetailBean;
import com.pelvivel.biz2.bean.studycenter.HoursCountBean;
import com.pelvivel.biz2.bean.studycenter.HoursSysBean;
import com.pelvivel.biz2.bean.studycenter.LorleVexMyCerStatisticsBean;
import com.pelvivel.biz2.bean.studycenter.LorlevexCourseBean;
import com.pelvivel.biz2.bean.studycenter.LorlevexCreditRecordBean;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerBean;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerPartyBean;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyClassBean;
import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean;
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean;
import com.pelvivel.biz2.bean.studycenter.PartyMyCerCreateBean;
import com.pelvivel.biz2.bean.studycenter.PersonalMedalBean;
import com.pelvivel.biz2.bean.studycenter.studycenterBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Study-centre services: courses, classes, certificates, subjects, medals and study hours.
 * Callers pass full addresses.
 */
public interface BizLorleVexApi {
    /**
     * Party variant of getMyCourse, with its own reply bean, LorlevexCourseBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorlevexCourseBean> getMyCourseParty(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare HourDetailBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<HourDetailBean> getMyHourDetail(@Url String url, @Body RequestBody body);

    /**
     * The reply type is LorlevexCreditRecordBean, which is not the LorlevexCourseBean read by
     * getMyCourseParty.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorlevexCreditRecordBean> getMyCourse(@Url String url, @Body RequestBody body);

    /**
     * This is one of the three enveloped calls here; its payload is studycenterBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<studycenterBean>> studycenter(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare LorlevexMyClassBean; the Party variant is getMyClassParty.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorlevexMyClassBean> getMyClass(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a PersonalMedalBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<PersonalMedalBean>> getPersonalMedal(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorlevexSpecialBean> getMySpecial(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare LorlevexMyPartyClaseeBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorlevexMyPartyClaseeBean> getMyClassParty(@Url String url, @Body RequestBody body);

    /**
     * Party variant of getMyCerSta; its reply is parsed as PartyMyCerCreateBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<PartyMyCerCreateBean> getMyCerStaParty(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare LorlevexMyCerBean; the Party variant is getMyCerParty.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorlevexMyCerBean> getMyCer(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorleVexMyCerStatisticsBean> getMyCerSta(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare LorlevexMyCerPartyBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LorlevexMyCerPartyBean> getMyCerParty(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare HoursSysBean, while getHoursCount reads its figures inside an envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<HoursSysBean> getHoursSys(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HoursCountBean>> getHoursCount(@Url String url, @Body RequestBody body);
}
