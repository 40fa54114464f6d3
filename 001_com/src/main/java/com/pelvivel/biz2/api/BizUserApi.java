/*
 * Declares the Retrofit calls for the account and personal-centre gateway. Every method takes its
 * full address through @Url and returns a Call that sends nothing until it is executed or
 * enqueued. Four GETs carry no parameters beyond the address. getlogin2 posts form fields with an
 * explicit Authorization header, userLogout and cancelAccount send only an access_token query
 * parameter, and the rest post JSON. Sign-in replies from getlogin2, getloginWx and getloginWxBind
 * all parse into the same FloginBean payload.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.user.CaptchaCheckIt;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FClassHourBean;
import com.pelvivel.biz2.bean.user.FGetPhoneBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.bean.user.FUserBean;
import com.pelvivel.biz2.bean.user.FUserStateBean;
import com.pelvivel.biz2.bean.user.FUserUrlBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.biz2.bean.user.PersonalQRCodeBean;
import com.pelvivel.biz2.bean.user.RoleRelPermissionBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Account services of the SSO and personal-centre gateway: password and phone handling, scan
 * login, captcha, collections, class hours and user state. Callers pass full addresses.
 */
public interface BizUserApi {
    /**
     * The reply is a bare RoleRelPermissionBean and is not enveloped.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<RoleRelPermissionBean> getRoleRelPermissionList(@Url String url, @Body RequestBody body);

    /**
     * The payload is untyped (Object), so only the envelope is typed.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> userHandle(@Url String url, @Body RequestBody body);

    @GET
    Call<ResponseSlbBean2<FUserStateBean>> getUserState(@Url String url);

    /**
     * The answer arrives as a boxed Boolean payload inside the envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Boolean>> checkTeacher(@Url String url, @Body RequestBody body);

    /**
     * The payload is untyped (Object).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> initGbwl(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a ForgetPwdCaptchaBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<ForgetPwdCaptchaBean>> sendPwdCaptcha(@Url String url, @Body RequestBody body);

    /**
     * This call has the same shape as userScanLogin and userScanCancelLogin, and all three read an
     * untyped payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> userScan(@Url String url, @Body RequestBody body);

    /**
     * This call has an untyped payload; the envelope alone reports the result.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> userScanLogin(@Url String url, @Body RequestBody body);

    /**
     * This call has an untyped payload, like the other two scan calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> userScanCancelLogin(@Url String url, @Body RequestBody body);

    /**
     * The reply is a bare PersonalQRCodeBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<PersonalQRCodeBean> getPersonalQRCode(@Url String url, @Body RequestBody body);

    /**
     * The stored sign-in token is sent as access_token; there is no body.
     */
    @POST
    Call<ResponseSlbBean2<Object>> userLogout(@Url String url, @Query("access_token") String token);

    /**
     * The stored sign-in token is sent as access_token; there is no body.
     */
    @POST
    Call<ResponseSlbBean2<Object>> cancelAccount(@Url String url, @Query("access_token") String token);

    /**
     * The reply is a bare MyCollectYeWu rather than an envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<MyCollectYeWu> getMyCollect(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an FClassHourBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FClassHourBean>> getUserClassHour(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an FGetImageCodeBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FGetImageCodeBean>> getGetImageCode(@Url String url, @Body RequestBody body);

    /**
     * A GET without body or headers; the envelope carries an FUserBean payload.
     */
    @GET
    Call<ResponseSlbBean2<FUserBean>> getUserOtherInfo(@Url String url);

    /** Token sign-in: a form post with the client's Basic authorization. */
    @FormUrlEncoded
    @POST
    Call<ResponseSlbBean2<FloginBean>> getlogin2(@Url String url, @Header("Authorization") String authorization, @FieldMap Map<String, String> params);

    /**
     * A GET without body or headers; the envelope carries an FgrxxBean payload.
     */
    @GET
    Call<ResponseSlbBean2<FgrxxBean>> getUserInfo(@Url String url);

    /** Sign-in with a JSON body (messenger code, SMS code). */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FloginBean>> getloginWx(@Url String url, @Body RequestBody body);

    /**
     * This call reads the same FloginBean payload as getlogin2 and getloginWx, so every sign-in
     * path yields one login bean shape.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FloginBean>> getloginWxBind(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries an FGetPhoneBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<FGetPhoneBean>> getGetPhone(@Url String url, @Body RequestBody body);

    /** The upload address of the signed-in user; a GET without a body. */
    @GET
    Call<ResponseSlbBean2<FUserUrlBean>> getUserUrl(@Url String url);

    /** Checks a sliding-puzzle answer: a JSON body with captchaType, token and pointJson. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<CaptchaCheckIt>> checkCaptcha(@Url String url, @Body RequestBody body);
}
