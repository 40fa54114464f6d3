package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.local.LocalColumnBeans;
import com.pelvivel.biz2.bean.CityCatalogueBean;
import com.pelvivel.biz2.bean.local.LocalBnannerBeans;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Calls of the local (city) section. Every call takes its full address and a JSON body.
 */
public interface LocalApi {

    /**
     * The catalogue of provinces, cities and counties.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<CityCatalogueBean>> getCityCatalogue(@Url String path, @Body RequestBody body);

    /**
     * The carousel of one city.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<LocalBnannerBeans>> getBanner(@Url String path, @Body RequestBody body);

    /**
     * The local columns of a region: a JSON body with province, city, county, page and, when
     * given, columnIds.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<LocalColumnBeans>> getColumn(@Url String path, @Body RequestBody body);
}
