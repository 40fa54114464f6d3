/*
 * Declares the Retrofit calls for search. Each posts a caller-built JSON body to the full address
 * in @Url and returns an unexecuted Call. All replies are ResponseSlbBean2 envelopes except
 * getSearchLongurl, which reads its bean bare.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.search.HotWordBean;
import com.pelvivel.biz2.bean.search.LongurlBean;
import com.pelvivel.biz2.bean.search.SearchBean;
import com.pelvivel.biz2.bean.search.SearchtitleBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Search services: search, hot words, history, titles and search logging. Callers pass full
 * addresses.
 */
public interface BizSearchApi {
    /**
     * The envelope carries a SearchBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<SearchBean>> getSearch(@Url String url, @Body RequestBody body);

    /**
     * This call reads the same HotWordBean payload as getHotWord, so history entries and hot words
     * must share one reply shape.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HotWordBean>> getHistory(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<HotWordBean>> getHotWord(@Url String url, @Body RequestBody body);

    /**
     * The call uses the raw envelope, so logging a search gives the caller no typed payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2> getSearchLog(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a SearchtitleBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<SearchtitleBean>> getSearchtitle(@Url String url, @Body RequestBody body);

    /** Turns the body's longUrl into a short link; the reply is not enveloped. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<LongurlBean> getSearchLongurl(@Url String url, @Body RequestBody body);
}
