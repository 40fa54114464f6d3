/*
 * Declares the Retrofit calls for the library pages. Each call targets the full address passed in
 * @Url and is sent only when the caller executes or enqueues the returned Call. Every reply is a
 * ResponseSlbBean2 envelope. All methods post JSON except one collect overload, which sends form
 * fields. Java picks between the two collect overloads by their argument lists: a RequestBody
 * selects the JSON form, and two Strings select the form post.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.propaganda.BookColumnYewu;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;
import com.pelvivel.biz2.bean.propaganda.DduResourcesYewu;
import com.pelvivel.biz2.bean.propaganda.DktVideoBean;
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean;
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean;
import com.pelvivel.biz2.bean.propaganda.GoodCourseYwu;
import com.pelvivel.biz2.bean.propaganda.HotBookYeWu;
import com.pelvivel.biz2.bean.propaganda.OpenClassYewu;
import com.pelvivel.biz2.bean.propaganda.RankingYewu;
import com.pelvivel.biz2.bean.propaganda.TeacherYewu;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Digital-library services: banners, selected content, books, courses, rankings, and adding or
 * removing collections. Callers pass full addresses.
 */
public interface BizPropagandadApi {
    /**
     * The envelope carries a DtLibraryBannerBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DtLibraryBannerBean>> getDtBanner(@Url String url, @Body RequestBody body);

    /**
     * This is the raw envelope with no payload type; the JSON collect overload is declared the
     * same way.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2> uncollect(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a TeacherYewu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<TeacherYewu>> getTeachers(@Url String url, @Body RequestBody body);

    /**
     * This call shares the BookYewuN payload with getLibraryBooks, so both replies must have the
     * same shape.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BookYewuN>> getBooks(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a RankingYewu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<RankingYewu>> getRankings(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a GoodCourseYwu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<GoodCourseYwu>> getGoodCourses(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a DduResourcesYewu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DduResourcesYewu>> getDudResources(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an OpenClassYewu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<OpenClassYewu>> getOpenClass(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a DktVideoBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DktVideoBean>> getDktVido(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a BookColumnYewu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BookColumnYewu>> getBookColumn(@Url String url, @Body RequestBody body);

    /**
     * This call reads the same BookYewuN payload as getBooks.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BookYewuN>> getLibraryBooks(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a HotBookYeWu payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HotBookYeWu>> getHotBooks(@Url String url, @Body RequestBody body);

    /**
     * This JSON overload reads a raw envelope, while the form overload types its payload as
     * BookColumnYewu, so the two differ in what the caller gets back.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2> collect(@Url String url, @Body RequestBody body);

    /**
     * Form-encoded variant: the two source ids are sent as form fields instead of a JSON body.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseSlbBean2<BookColumnYewu>> collect(@Url String url, @Field("source") String source, @Field("bSource") String bSource);

    /**
     * The envelope carries a DtLibrarySelectedBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DtLibrarySelectedBean>> getSelectedData(@Url String url, @Body RequestBody body);
}
