package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.SbbdBean;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.FshengjiBean1;
import com.pelvivel.biz2.bean.HUserInfoBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * App-level gateway calls: configuration, update check, navigation, annual report state and push
 * terminal binding. Every call takes its full address.
 */
public interface Biz1Api {

    /**
     * App configuration (signing keys, login switch, captcha type, annual report settings).
     */
    @Headers({"Accept: application/json"})
    @GET
    Call<ResponseSlbBean2<FinitBean>> getinit(@Url String path);

    /**
     * One configuration group, selected by kind (e.g. "authorized").
     */
    @Headers({"Accept: application/json"})
    @GET
    Call<ResponseSlbBean2<FconfigBean>> getconfig(@Url String path, @Query("kind") String kind);

    /**
     * Update check: the body carries the installed version; the reply describes the newest one.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FshengjiBean1>> getshengji(@Url String path, @Body RequestBody body);

    /**
     * Navigation of one level (bottom bar, top tabs, region apps), selected by the JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BjyyBeanYewu4>> getcate1(@Url String path, @Body RequestBody body);

    /**
     * The user's own apps and all apps of the workbench ("my and all"), for the user, identity and
     * organisation named in the JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BjyyBeanYewu1>> getsyyy(@Url String path, @Body RequestBody body);

    /**
     * The apps the user picked for the home page, in their order, for the user, identity and
     * organisation named in the JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BjyyActFragment251Bean2>> getsyyy2(@Url String path, @Body RequestBody body);

    /**
     * The same navigation query sent as URL parameters.
     */
    @Headers({"Accept: application/json"})
    @GET
    Call<ResponseSlbBean2<BjyyBeanYewu4>> getcate1ByQuery(@Url String path, @QueryMap Map<String, String> params);

    /**
     * Annual report state of one user; data is the state text ("false" while the user has not
     * acted on the report).
     */
    @Headers({"Accept: application/json"})
    @GET
    Call<ResponseSlbBean2<Object>> getnb(@Url String path, @Query("idCardHash") String idCardHash);

    /**
     * Binds or unbinds a push terminal; the reply is passed on as it is.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<Object> get_mob_id(@Url String path, @Body RequestBody body);

    /**
     * App version and device id go out as query parameters.
     */
    @GET
    Call<ResponseSlbBean<HUserInfoBean>> get_userinfo(@Url String url, @Query("version") String version, @Query("imei") String imei, @Query("token") String token);

    /** The user service's encryption settings; a GET without parameters. */
    @GET
    Call<ResponseSlbBean<SbbdBean>> get_version6(@Url String url);
}
