/*
 * Declares the Retrofit calls made after a QR code is scanned. Each call posts a JSON body to the
 * full address in @Url and reads a ResponseSlbBean2 envelope. The two status-style calls leave
 * their payload untyped, and the three fixed-code lookups each parse their payload into their own
 * bean.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.qr.DtdktQrfixedBean;
import com.pelvivel.biz2.bean.qr.DywlxyQrfixedBean;
import com.pelvivel.biz2.bean.qr.GbwlxyQrfixedBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Scanned-QR services: fixed-code lookups and the SSO scan-login status. Callers pass full
 * addresses.
 */
public interface BizQrApi {
    /**
     * The payload is untyped (Object), so the converter gives the caller only a generic structure.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> getSsoLoginStstusRr(@Url String url, @Body RequestBody body);

    /**
     * This call has the same untyped payload as getSsoLoginStstusRr.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<Object>> getJcdxRr(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DywlxyQrfixedBean>> getDywlxyQrfixed(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<GbwlxyQrfixedBean>> getGbwlxyQrfixed(@Url String url, @Body RequestBody body);

    /**
     * The envelope carries a DtdktQrfixedBean payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<DtdktQrfixedBean>> getDtdktRr(@Url String url, @Body RequestBody body);
}
