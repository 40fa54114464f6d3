package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.HUserInfoBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Device binding for push and the live-app user info.
 */
public interface Biz1Api {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<Object> get_mob_id(@Url String url, @Body RequestBody body);

    /**
     * App version and device id go out as query parameters.
     */
    @GET
    Call<ResponseSlbBean<HUserInfoBean>> get_userinfo(@Url String url, @Query("version") String version, @Query("imei") String imei, @Query("token") String token);
}
